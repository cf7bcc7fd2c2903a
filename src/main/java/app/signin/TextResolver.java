package app.signin;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * What the ad code calls back: proceed() once an interstitial has closed or none could be shown, and
 * onNativeAdLoaded/onAdFailed for a native ad. Each subclass overrides the calls it uses.
 */
public abstract class TextResolver {
    public TextResolver(int kind) {
    }

    public void proceed() {
    }

    public void onNativeAdLoaded(NativeAd ad) {
    }

    public void onAdFailed() {
    }
}
