package activity.callbacks;

import B6.a_2;
import B6.b_2;

import com.google.android.gms.ads.LoadAdError;

import mint.woman.female.workout.activity.SplashActivity;

/**
 * kind picks which of the three loader slots on SplashActivity a result fills.
 */
public final class InterstitialLoadCallback extends b_2 {
    public final SplashActivity activity;
    public final int kind;

    public InterstitialLoadCallback(SplashActivity splashActivity, int kind) {
        this.kind = kind;
        this.activity = splashActivity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // Every failure counts toward retryCount, and CallbackTask stops waiting once it reaches
        // 3.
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
    public final void onAdLoaded(Object obj) {
        // The loaded object is only stored; CallbackTask shows it on a later tick.
        switch (kind) {
            case 0:
                a_2 firstAd = (a_2) obj;
                this.activity.firstAdLoader = firstAd;
                break;
            case 1:
                a_2 secondAd = (a_2) obj;
                this.activity.secondAdLoader = secondAd;
                break;
            default:
                a_2 thirdAd = (a_2) obj;
                this.activity.thirdAdLoader = thirdAd;
                break;
        }
    }
}
