/*
 * Immutable error value that holds a numeric code and a message.
 */
package app.consent;

public final class FormError {

  public FormError(int code, String message) {
    this.code = code;
    this.message = message;
  }

  public final int code;
  public final String message;
}
