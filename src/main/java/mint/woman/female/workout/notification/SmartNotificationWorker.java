/*
 * A WorkManager job that decides whether to post an engagement notification and which one. It
 * exits early, with success and nothing shown, before the first app open, while the app is
 * visible, or outside local hours 5 to 22. Otherwise it picks one message from the loaded reminder
 * settings through a fixed-order chain and posts it on the smart_practice_high channel. Every path
 * returns success, so WorkManager never retries a run.
 */
package mint.woman.female.workout.notification;

import prefs.PreferenceStore;

import app.plan.PlanManager;

import task.ReminderLoader;

import app.notification.NotificationContent;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.reminder.ReminderSettings;
import app.reminder.NotificationHelper;

import mint.woman.female.workout.R;

import hashing.HashMixer;

public class SmartNotificationWorker extends Worker {

    public SmartNotificationWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public final Result doWork() {
        Context context = getApplicationContext();

        PreferenceStore prefs = PreferenceStore.getInstance(context);
        // The flag defaults to true, so a device with no stored value is treated as a first open
        // and skipped.
        if (prefs.sharedPreferences.getBoolean("IS_FIRST_OPEN", true)) {
            return Result.success();
        }

        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(appProcessInfo);
        // Lower importance numbers mean more visible, so foreground and visible processes both
        // count; a notification is posted only when the app is in neither state.
        boolean isAppInForeground = appProcessInfo.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;

        if (isAppInForeground) {
            return Result.success();
        }

        NotificationHelper.createChannel(context);

        ReminderSettings reminderSettings = ReminderLoader.load(context);
        Calendar calendar = Calendar.getInstance();
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);

        // Hours 5 through 22 inclusive pass: 22:59 still notifies, while 23:00 and 04:59 do not.
        if (currentHour < 5 || currentHour > 22) {
            return Result.success();
        }

        NotificationContent notiContent = null;

        // Branch order is the priority: once a condition matches, later ones are not checked, so
        // hour at 6 or more wins over the streak check whatever goal holds. When enabled is true,
        // nothing is posted.
        if (reminderSettings.enabled) {
            return Result.success();

        } else if (reminderSettings.hour >= 6) {
            notiContent = new NotificationContent(
                    3,
                    context.getString(R.string.noti_recovery_title),
                    context.getString(R.string.noti_recovery_message),
                    "app://practice/recovery"
            );

        } else if (reminderSettings.goal >= 3 && currentHour >= 18 && currentHour <= 21) {
            // Needs goal of at least 3 and a current hour from 18 to 21; goal is also formatted
            // into the title.
            notiContent = new NotificationContent(
                    2,
                    context.getString(R.string.noti_streak_title, reminderSettings.goal),
                    context.getString(R.string.noti_streak_message),
                    "app://practice/quick"
            );

        } else if (reminderSettings.minute == 1) {
            notiContent = new NotificationContent(
                    4,
                    context.getString(R.string.noti_comeback_title),
                    context.getString(R.string.noti_comeback_message),
                    "app://practice/comeback"
            );

        } else if (reminderSettings.minute >= 2 && reminderSettings.minute <= 4) {
            notiContent = new NotificationContent(
                    5,
                    context.getString(R.string.noti_reengage_title),
                    context.getString(R.string.noti_reengage_message),
                    "app://practice/comeback"
            );

        } else {
            String dailyMessage = context.getString(R.string.noti_daily_message);
            String deepLink = "app://home/discover";

            // The plan-day text replaces the generic message only when saved plan settings load
            // and the personal plan file exists; otherwise the generic daily text is kept.
            if (PlanManager.loadSavedSettings(context) != null
                    && context.getFileStreamPath("custom_plan_new_personal").exists()) {

                SimpleDateFormat sdf = new SimpleDateFormat("dd/MMMM/yyyy", Locale.getDefault());
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = sharedPref.edit();

                int progressId = 9000;
                int workoutProgresslun = sharedPref.getInt("PLAN_PROGRESS_" + progressId, 0);
                int totalDays = 28;

                // A stored progress of 5 gives "day 6 of 28"; 28 or more leaves the generic
                // message.
                if (workoutProgresslun < totalDays) {
                    int dayNumber = workoutProgresslun + 1;
                    dailyMessage = context.getString(R.string.noti_plan_day_message, dayNumber, totalDays);
                }
            }

            notiContent = new NotificationContent(
                    1,
                    context.getString(R.string.noti_daily_title),
                    dailyMessage,
                    deepLink
            );
        }

        if (notiContent != null) {
            // The id depends only on the type, so a later notification of the same type is posted
            // under the same id.
            NotificationHelper.showReminder(
                    context,
                    notiContent,
                    "smart_practice_high",
                    HashMixer.mix(notiContent.type) + 1000
            );
        }

        return Result.success();
    }
}
