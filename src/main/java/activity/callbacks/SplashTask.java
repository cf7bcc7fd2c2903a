/*
 * Delayed splash steps for SplashActivity, picked by kind. Kinds 0, 4 and 5 dismiss the dialog and
 * then show the first, second or third interstitial, unless the activity has already navigated or
 * is finishing or destroyed. Kind 1 runs loadAdsAndNavigate, and kinds 2 and 3 call navigateNext.
 * Any other kind acts as a timeout that calls initAds only if consent loading has not completed.
 */
package activity.callbacks;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import mint.woman.female.workout.activity.SplashActivity;

public final class SplashTask implements Runnable {
    public final SplashActivity activity;
    public final int kind;

    public SplashTask(SplashActivity splashActivity, int kind) {
        this.kind = kind;
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        SplashActivity splashActivity = activity;
        switch (kind) {
            case 0:
                // The dialog is dismissed before the guard, so it goes away even when the ad is
                // then skipped.
                splashActivity.dismissConsentDialog();
                if (splashActivity.navigated || splashActivity.isFinishing() || splashActivity.isDestroyed()) {
                    return;
                }
                InterstitialAd firstAd = splashActivity.firstAdLoader;
                // The slot is read again when this runs; if it is null then, nothing is shown and
                // this task does not navigate.
                if (firstAd != null) {
                    firstAd.show(splashActivity);
                    return;
                }
                return;
            case 1:
                splashActivity.loadAdsAndNavigate();
                return;
            case 2:
                splashActivity.navigateNext();
                return;
            case 3:
                splashActivity.navigateNext();
                return;
            case 4:
                splashActivity.dismissConsentDialog();
                if (splashActivity.navigated || splashActivity.isFinishing() || splashActivity.isDestroyed()) {
                    return;
                }
                InterstitialAd secondAd = splashActivity.secondAdLoader;
                if (secondAd != null) {
                    secondAd.show(splashActivity);
                    return;
                }
                return;
            case 5:
                splashActivity.dismissConsentDialog();
                if (splashActivity.navigated || splashActivity.isFinishing() || splashActivity.isDestroyed()) {
                    return;
                }
                InterstitialAd thirdAd = splashActivity.thirdAdLoader;
                if (thirdAd != null) {
                    thirdAd.show(splashActivity);
                    return;
                }
                return;
            default:
                // ConsentInfoListener sets loadCompleted on both of its outcomes, so after a
                // consent result this timeout does not start ads a second time.
                if (splashActivity.loadCompleted) {
                    return;
                }
                splashActivity.initAds();
                return;
        }
    }
}
