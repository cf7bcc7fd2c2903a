package app.ads;

import app.signin.TextResolver;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Follows a shown interstitial: once shown, AdManager's slots count as used; when it closes or fails to
 * show, the caller continues.
 */
public final class AdStateCallback extends FullScreenContentCallback {
    public final AdManager manager;
    public final TextResolver callback;

    public AdStateCallback(AdManager manager, TextResolver callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        manager.flag = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (callback != null) {
            callback.proceed();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        if (callback != null) {
            callback.proceed();
        }
    }
}
