/*
 * Sends the closing of the consent form on to ad start-up. A form error is only logged with its
 * code and message, and initAds() runs whether or not there was an error.
 */
package activity.callbacks;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import mint.woman.female.workout.activity.SplashActivity;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final SplashActivity activity;

    public ConsentFormDismissListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        SplashActivity splashActivity = this.activity;
        if (formError != null) {
            Log.w("SplashActivity", formError.getErrorCode() + ": " + formError.getMessage());
        }
        splashActivity.initAds();
    }
}
