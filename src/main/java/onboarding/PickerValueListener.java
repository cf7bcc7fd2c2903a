/*
 * Copies a NumberPicker's new value into the ReminderSetupFragment's view model: mode 0 writes
 * hour and any other mode writes minute. The value is stored as given, so its range comes only
 * from the picker's own limits.
 */
package onboarding;

import android.widget.NumberPicker;

public final class PickerValueListener implements NumberPicker.OnValueChangeListener {
    public final int mode;
    public final ReminderSetupFragment fragment;

    public PickerValueListener(ReminderSetupFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onValueChange(NumberPicker view, int oldVal, int newVal) {
        switch (mode) {
            case 0:
                fragment.viewModel.hour = newVal;
                break;

            default:
                fragment.viewModel.minute = newVal;
                break;
        }
    }
}
