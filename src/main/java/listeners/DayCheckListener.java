package listeners;

import android.widget.CompoundButton;

import mint.woman.female.workout.activity.ui.reminder.ReminderFragment;

/**
 * A weekday box of the reminder dialog: sets or clears bit day of the fragment's repeatDays.
 */
public final class DayCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ReminderFragment fragment;
    public final int day;

    public DayCheckListener(ReminderFragment fragment, int day) {
        this.fragment = fragment;
        this.day = day;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            fragment.repeatDays |= 1 << day;
        } else {
            fragment.repeatDays &= ~(1 << day);
        }
    }
}
