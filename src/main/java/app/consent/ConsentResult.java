/*
 * Wraps a session Result and casts its value to ConsentSettings; a value of any other type throws
 * ClassCastException.
 */
package app.consent;

import app.session.Result;

public final class ConsentResult {

  public ConsentResult(Result result) {
    this.settings = (ConsentSettings) result.value;
  }

  public final ConsentSettings settings;
}
