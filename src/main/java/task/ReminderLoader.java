package task;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.exercise.ProgressSummary;
import app.reminder.ReminderSettings;
import reminder.ReminderRepository;

/**
 * Reads the reminder settings: weekly goal, first day of week and daily reminder time from the default
 * preferences, whether any saved reminder is on, the snooze length (an hour) and when a reminder was last sent.
 */
public final class ReminderLoader {
    public static ReminderSettings load(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        ReminderSettings settings = new ReminderSettings();
        settings.goal = prefs.getInt("GOAL_OF_WEEK", 5);
        settings.firstDayOfWeek = prefs.getInt("FIRST_DAY_OF_WEEK", 0);
        String[] time = prefs.getString("TIME_REMIND_DAILY", "20:00").split(":");
        settings.hour = Integer.parseInt(time[0]);
        settings.minute = Integer.parseInt(time[1]);
        for (ProgressSummary reminder : ReminderRepository.getInstance(context).getReminders()) {
            if (reminder.seconds == 1) settings.enabled = true;
        }
        settings.snoozeMinutes = 60;
        settings.lastShownAt = prefs.getLong("LAST_NOTIFICATION_TIME", 0L);
        return settings;
    }
}
