/*
 * One-method callback that receives a float value.
 */
package dialog;

public interface OnValueChangedListener
{
    void onValueChanged(float value);
}
