/*
 * Mutable pair of a display label and its nullable Boolean selection.
 */
package dialog;

public final class CheckableItem {

    public String label;

    public Boolean selected;
}
