/*
 * Three states for whether consent is needed: unknown, not required or required.
 */
package app.consent;

public enum ConsentRequirement {
  UNKNOWN,
  NOT_REQUIRED,
  REQUIRED,
}
