/*
 * Handles the outcome of the consent-information update for SplashActivity. Both outcomes set
 * loadCompleted and remove the pending timeoutRunnable from mainHandler. Failure logs and goes
 * straight to initAds(). Success does nothing more if adsInitStarted is set. Otherwise it reaches
 * initAds() through ConsentFormDismissListener, at once when ads can already be requested, or
 * after the consent form closes.
 */
package activity.callbacks;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import mint.woman.female.workout.activity.SplashActivity;

public final class ConsentInfoListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final SplashActivity activity;

    public ConsentInfoListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        SplashActivity splashActivity = this.activity;
        // SplashTask's timeout kind checks loadCompleted and skips its own initAds() call once
        // this is set.
        splashActivity.loadCompleted = true;
        splashActivity.mainHandler.removeCallbacks(splashActivity.timeoutRunnable);
        Log.w("SplashActivity", "consent requestConsentError ".concat(formError.getErrorCode() + ": " + formError.getMessage()));
        splashActivity.initAds();
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        SplashActivity splashActivity = this.activity;
        splashActivity.loadCompleted = true;
        splashActivity.mainHandler.removeCallbacks(splashActivity.timeoutRunnable);
        if (splashActivity.adsInitStarted) {
            return;
        }
        ConsentFormDismissListener consentFormDismissListener = new ConsentFormDismissListener(splashActivity);
        if (UserMessagingPlatform.getConsentInformation(splashActivity).canRequestAds()) {
            // A null error means nothing is logged and only initAds() runs.
            consentFormDismissListener.onConsentFormDismissed(null);
        } else {
            // The library shows the form only when it is required; in both cases the dismiss
            // listener then calls initAds().
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(splashActivity, consentFormDismissListener);
        }
    }
}
