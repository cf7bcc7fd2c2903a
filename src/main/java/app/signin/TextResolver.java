package app.signin;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * What the ad code calls back: proceed() once an interstitial has closed or none could be shown, and
 * onNativeAdLoaded/onAdFailed for a native ad. Each subclass overrides the calls it uses.
 */
public abstract class TextResolver {
    private static TextResolver instance;

    public TextResolver(int kind) {
    }

    public static synchronized TextResolver getInstance() {
        if (instance == null) {
            instance = new TextResolver(0) {
            };
        }
        return instance;
    }

    /** The exercise's video link. */
    public String resolve(int exerciseId) {
        return videoUrlFor(exerciseId);
    }

    /** The shipped content holds no video links, so every exercise gets an empty one. */
    public static String videoUrlFor(int exerciseId) {
        return "";
    }

    public void proceed() {
    }

    public void onNativeAdLoaded(NativeAd ad) {
    }

    public void onAdFailed() {
    }
}
