/*
 * Immutable snapshot of an enabled flag and of the status read from a UmpResponse at construction.
 */
package app.consent;

import app.ump.UmpResponse;

public final class ConsentSettings {

  public ConsentSettings(boolean enabled, UmpResponse response) {
    this.enabled = enabled;
    this.status = response.status;
  }

  public final boolean enabled;
  public final int status;
}
