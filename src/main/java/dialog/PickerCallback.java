/*
 * One-method callback receiving two ints and a unit string.
 */
package dialog;

public interface PickerCallback {
    void onValuesPicked(int sub, int sup, String unit);
}
