/*
 * Declares a callback that receives the ConsentForm once it has loaded.
 */
package app.consent;

public interface FormLoadSuccessListener {

  void onConsentFormLoadSuccess(ConsentForm form);
}
