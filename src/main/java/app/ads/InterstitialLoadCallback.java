package app.ads;

import app.signin.TextResolver;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Fills one of AdManager's three interstitial slots when its load succeeds: slot 0 (entry) for the
 * load made with the caller's callback, 1 (state) and 2 (owner) for the others.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdManager manager;
    public final int slot;
    public final TextResolver callback;

    public InterstitialLoadCallback(AdManager manager, TextResolver callback) {
        this.manager = manager;
        this.slot = 0;
        this.callback = callback;
    }

    public InterstitialLoadCallback(AdManager manager, int slot) {
        this.manager = manager;
        this.slot = slot;
        this.callback = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        if (slot == 0) {
            manager.entry = ad;
        } else if (slot == 1) {
            manager.state = ad;
        } else {
            manager.owner = ad;
        }
    }
}
