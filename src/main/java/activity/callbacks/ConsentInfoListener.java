package activity.callbacks;

import android.util.Log;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzbo;
import com.google.android.gms.internal.consent_sdk.zzbp;
import com.google.android.gms.internal.consent_sdk.zzbq;
import com.google.android.gms.internal.consent_sdk.zzcz;
import com.google.android.ump.ConsentInformation;
import app.consent.FormError;

import mint.woman.female.workout.activity.SplashActivity;

/**
 * Both outcomes set loadCompleted and cancel timeoutRunnable before doing anything else.
 */
public final class ConsentInfoListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final SplashActivity activity;

    public ConsentInfoListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        SplashActivity splashActivity = this.activity;
        splashActivity.loadCompleted = true;
        splashActivity.mainHandler.removeCallbacks(splashActivity.timeoutRunnable);
        Log.w("SplashActivity", "consent requestConsentError ".concat(formError.a + ": " + formError.b));
        // A failed update still starts ads, without showing a form.
        splashActivity.initAds();
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        SplashActivity splashActivity = this.activity;
        splashActivity.loadCompleted = true;
        splashActivity.mainHandler.removeCallbacks(splashActivity.timeoutRunnable);
        // Returns early once ads have started, so no form is shown afterwards.
        if (splashActivity.adsInitStarted) {
            return;
        }
        ConsentFormDismissListener consentFormDismissListener = new ConsentFormDismissListener(splashActivity);
        zza consentComponents = zza.zza(splashActivity);
        // If ads can already be requested, the dismiss listener runs at once with no error.
        // Otherwise the form path reports to that same listener.
        if (consentComponents.zzb().canRequestAds()) {
            consentFormDismissListener.onConsentFormDismissed(null);
        } else {
            consentComponents.zzd().zzc();
            zzbq formLoader = consentComponents.zzc();
            zzcz.zza();
            formLoader.zzb(new zzbo(splashActivity, consentFormDismissListener), new zzbp(consentFormDismissListener), true);
        }
    }
}
