/*
 * A splash poll that reposts itself: each run adds one to SplashActivity's second counter. Once
 * the splash is not locked and any of the three interstitial slots holds an ad, it shows a loading
 * dialog and has SplashTask show that ad 800 ms later. With no ad, it reposts itself on
 * delayHandler every 1000 ms until six ticks have passed or three loads have failed, then
 * navigates on. navigationScheduled is cleared on every path that stops the polling.
 */
package activity.callbacks;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import android.os.Handler;

import mint.woman.female.workout.activity.SplashActivity;

/**
 * kind 0 is a splash poll on SplashActivity that reposts itself every 1000 ms. (The other kind, a
 * library's overlay clean-up merged into this class, is left out: nothing in the app creates it.)
 */
public final class CallbackTask implements Runnable {
    /**
     * Cast to SplashActivity when kind is 0, so for that kind it must be one.
     */
    public final Object target;
    /**
     * Picks the branch in run(); any value other than 0 makes run() return at once.
     */
    public final int kind;

    public CallbackTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                SplashActivity splashActivity = (SplashActivity) this.target;
                // The counter goes up before any check, so the first run sees 1 and the sixth run
                // sees 6, which ends polling below if no ad has arrived.
                int seconds = splashActivity.countdownSeconds + 1;
                splashActivity.countdownSeconds = seconds;
                boolean hasAd = false;
                // An ad counts only while the splash is not locked and at least one of the three
                // slots is non-null.
                if (!splashActivity.splashLocked && (splashActivity.firstAdLoader != null || splashActivity.secondAdLoader != null || splashActivity.thirdAdLoader != null)) {
                    hasAd = true;
                }
                if (hasAd) {
                    splashActivity.navigationScheduled = false;
                    if (!splashActivity.splashLocked) {
                        InterstitialAd firstAd = splashActivity.firstAdLoader;
                        if (firstAd != null || splashActivity.secondAdLoader != null || splashActivity.thirdAdLoader != null) {
                            Handler handler = splashActivity.mainHandler;
                            // Slots are tried in the order first, second, third, and only the
                            // first filled one is used. Its SplashTask kind (0, 4 or 5) reads the
                            // same slot again when it runs, and adFlowHelper is attached as the
                            // full-screen callback before showing.
                            if (firstAd != null) {
                                splashActivity.showLoadingDialog();
                                splashActivity.firstAdLoader.setFullScreenContentCallback(splashActivity.adFlowHelper);
                                // The ad is shown 800 ms later on mainHandler, after the loading
                                // dialog has been shown, and polling stops here because nothing is
                                // reposted.
                                handler.postDelayed(new SplashTask(splashActivity, 0), 800L);
                                return;
                            } else {
                                InterstitialAd secondAd = splashActivity.secondAdLoader;
                                if (secondAd != null) {
                                    secondAd.setFullScreenContentCallback(splashActivity.adFlowHelper);
                                    splashActivity.showLoadingDialog();
                                    handler.postDelayed(new SplashTask(splashActivity, 4), 800L);
                                    return;
                                } else {
                                    InterstitialAd thirdAd = splashActivity.thirdAdLoader;
                                    if (thirdAd != null) {
                                        thirdAd.setFullScreenContentCallback(splashActivity.adFlowHelper);
                                        splashActivity.showLoadingDialog();
                                        handler.postDelayed(new SplashTask(splashActivity, 5), 800L);
                                    } else {
                                        splashActivity.navigateNext();
                                    }
                                    return;
                                }
                            }
                        }
                    }
                    splashActivity.navigateNext();
                    return;
                }
                // Example: with no ad ever loaded, ticks 1 to 5 repost and tick 6 navigates, about
                // six seconds. Three failed loads (retryCount 3) end it on an earlier tick.
                if (seconds >= 6 || splashActivity.retryCount >= 3) {
                    splashActivity.navigationScheduled = false;
                    splashActivity.navigateNext();
                    return;
                } else {
                    // Reposts this same instance, so the counter keeps growing on one object.
                    splashActivity.delayHandler.postDelayed(this, 1000L);
                    return;
                }
            default:
                return;
        }
    }
}
