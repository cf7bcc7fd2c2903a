/*
 * Handles the edit and delete taps of a reminder row. Kind 0 opens a 24-hour TimePickerDialog with
 * this object as its listener, so the chosen time comes back to onTimeSet on the same instance.
 * onTimeSet builds an edited copy and passes it to the fragment's showReminderDialog. Any other
 * kind cancels the reminder's alarms, deletes its row by id and removes it from the adapter's
 * list.
 */
package reminder;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TimePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.badge.BadgeListAdapter;
import app.exercise.ProgressSummary;
import mint.woman.female.workout.activity.ui.reminder.ReminderFragment;
import mint.woman.female.workout.receiver.AlarmReceiver;

/**
 * Kind 0 edits a reminder (a new one when reminder is null): pick the time, then the weekdays. Kind 1 deletes it.
 */
public final class ReminderClickListener implements View.OnClickListener, TimePickerDialog.OnTimeSetListener {
    public final BadgeListAdapter adapter;
    public final ProgressSummary reminder;
    public final int kind;

    public ReminderClickListener(BadgeListAdapter adapter, ProgressSummary reminder, int kind) {
        this.adapter = adapter;
        this.reminder = reminder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ReminderFragment fragment = (ReminderFragment) adapter.owner;
        // Every kind other than 0 takes the delete path, which needs a non-null reminder.
        if (kind == 0) {
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            int minute = Calendar.getInstance().get(Calendar.MINUTE);
            if (reminder != null) {
                // name holds "HH:mm", so "07:30" gives hour 7 and minute 30. A name without a
                // colon or with non-digits throws here.
                String[] time = reminder.name.split(":");
                hour = Integer.parseInt(time[0]);
                minute = Integer.parseInt(time[1]);
            }
            new TimePickerDialog(fragment.requireContext(), this, hour, minute, true).show();
        } else {
            // The alarms are cancelled before the row is deleted and the list entry removed.
            AlarmReceiver.cancelAlarms(fragment.requireContext(), reminder);
            fragment.reminderHelper.delete(reminder.sets);
            ((ArrayList) adapter.items).remove(reminder);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // A copy, so the row keeps its saved time when the weekday dialog is cancelled.
        ProgressSummary edited = new ProgressSummary();
        // 127 sets all seven weekday bits, so a new reminder repeats every day. An existing
        // reminder keeps its id, weekdays and enabled flag instead.
        edited.reps = 127;
        if (reminder != null) {
            edited.sets = reminder.sets;
            edited.reps = reminder.reps;
            edited.seconds = reminder.seconds;
        }
        // Zero padding gives "09:05" for 9 and 5. onClick splits this form back into numbers, and
        // getReminders relies on it to sort by text.
        edited.name = String.format(Locale.US, "%02d:%02d", hourOfDay, minute);
        ((ReminderFragment) adapter.owner).showReminderDialog(edited);
    }
}
