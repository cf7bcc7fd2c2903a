/*
 * Declares a no-argument callback for a successful consent info update.
 */
package app.consent;

public interface ConsentInfoSuccessListener {

  void onConsentInfoUpdateSuccess();
}
