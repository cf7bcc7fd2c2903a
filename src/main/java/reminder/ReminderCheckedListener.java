/*
 * Keeps a reminder's switch, its saved row and its alarms in step. The checked state becomes the
 * reminder's enabled flag (seconds), the fragment's helper writes that flag to the row whose id is
 * in sets, and then the alarms are armed or cancelled.
 */
package reminder;

import android.widget.CompoundButton;

import app.badge.BadgeListAdapter;
import app.exercise.ProgressSummary;
import mint.woman.female.workout.activity.ui.reminder.ReminderFragment;
import mint.woman.female.workout.receiver.AlarmReceiver;

/**
 * A reminder's on/off switch: stores the state and arms or cancels its alarms.
 */
public final class ReminderCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final BadgeListAdapter adapter;
    public final ProgressSummary reminder;

    public ReminderCheckedListener(BadgeListAdapter adapter, ProgressSummary reminder) {
        this.adapter = adapter;
        this.reminder = reminder;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The adapter's owner must be a ReminderFragment that is still attached, because
        // requireContext is called below.
        ReminderFragment fragment = (ReminderFragment) adapter.owner;
        // Checked gives 1 and unchecked gives 0, the values that getReminderText and
        // ReminderLoader test against 1.
        reminder.seconds = isChecked ? 1 : 0;
        // The row is written before the alarms change, so the stored flag follows the switch even
        // if scheduling fails.
        fragment.reminderHelper.updateEnabled(reminder.sets, reminder.seconds);
        if (isChecked) {
            AlarmReceiver.scheduleAlarms(fragment.requireContext(), reminder);
        } else {
            AlarmReceiver.cancelAlarms(fragment.requireContext(), reminder);
        }
    }
}
