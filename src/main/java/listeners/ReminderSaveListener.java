package listeners;

import android.content.DialogInterface;

import java.util.ArrayList;

import app.exercise.ProgressSummary;
import mint.woman.female.workout.activity.ui.reminder.ReminderFragment;
import mint.woman.female.workout.receiver.AlarmReceiver;

/**
 * OK of the reminder dialog: stores the reminder with the chosen weekdays (a new one gets an id), turns it on,
 * re-arms its alarms and reloads the list.
 */
public final class ReminderSaveListener implements DialogInterface.OnClickListener {
    public final ReminderFragment fragment;
    public final ProgressSummary reminder;

    public ReminderSaveListener(ReminderFragment fragment, ProgressSummary reminder) {
        this.fragment = fragment;
        this.reminder = reminder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (reminder.sets > 0) {
            AlarmReceiver.cancelAlarms(fragment.requireContext(), reminder);
        }
        reminder.reps = fragment.repeatDays;
        reminder.seconds = 1;
        if (reminder.sets > 0) {
            fragment.reminderHelper.update(reminder);
        } else {
            reminder.sets = fragment.reminderHelper.insert(reminder);
        }
        AlarmReceiver.scheduleAlarms(fragment.requireContext(), reminder);
        ArrayList items = (ArrayList) fragment.adapter.items;
        items.clear();
        items.addAll(fragment.reminderHelper.getReminders());
        fragment.adapter.notifyDataSetChanged();
    }
}
