/*
 * Load callback for one of SplashActivity's three interstitial slots, chosen by kind: 0 fills
 * firstAdLoader, 1 fills secondAdLoader and any other value fills thirdAdLoader. Every failed
 * load, whatever the kind, adds one to the shared retryCount, and CallbackTask's poll gives up
 * once that count reaches 3.
 */
package activity.callbacks;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.google.android.gms.ads.LoadAdError;

import mint.woman.female.workout.activity.SplashActivity;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final SplashActivity activity;
    public final int kind;

    public InterstitialLoadCallback(SplashActivity splashActivity, int kind) {
        this.kind = kind;
        this.activity = splashActivity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        switch (kind) {
            case 0:
                this.activity.retryCount++;
                break;
            case 1:
                this.activity.retryCount++;
                break;
            default:
                this.activity.retryCount++;
                break;
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd obj) {
        switch (kind) {
            case 0:
                // The poll picks up the stored ad on its next tick; a later load for the same slot
                // replaces it.
                this.activity.firstAdLoader = obj;
                break;
            case 1:
                this.activity.secondAdLoader = obj;
                break;
            default:
                this.activity.thirdAdLoader = obj;
                break;
        }
    }
}
