package app.ads;

import app.signin.TextResolver;
import com.google.android.gms.ads.nativead.NativeAd;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One of three native loaders started together: the first ad that arrives goes to the callback and
 * the later ones are dropped. The shared counter holds the index of the loader that won, -1 until then.
 */
public final class NativeAdGuardCallback implements NativeAd.OnNativeAdLoadedListener {
    public final AtomicInteger winner;
    public final TextResolver callback;
    public final int index;

    public NativeAdGuardCallback(AtomicInteger winner, TextResolver callback, int index) {
        this.winner = winner;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        if (winner.compareAndSet(-1, index)) {
            callback.onNativeAdLoaded(ad);
        } else {
            ad.destroy();
        }
    }
}
