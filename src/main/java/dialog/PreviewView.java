/*
 * Marker type for whatever receives unlock-dialog actions; it declares no methods.
 */
package dialog;

public interface PreviewView {}
