/*
 * Declares a form that is shown on an activity and reports its dismissal through the UMP listener.
 */
package app.consent;

import android.app.Activity;

public interface ConsentForm {

  void show(Activity activity, com.google.android.ump.ConsentForm.OnConsentFormDismissedListener listener);
}
