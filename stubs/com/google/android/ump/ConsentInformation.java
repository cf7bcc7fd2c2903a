// Stand-in for the User Messaging Platform consent SDK (not served): on this machine consent is not required,
// so an update succeeds at once and ads may be requested.
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {
    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    static final ConsentInformation INSTANCE = new ConsentInformation();

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
        activity.runOnUiThread(success::onConsentInfoUpdateSuccess);
    }

    public boolean canRequestAds() {
        return true;
    }
}
