/*
 * Static helpers schedule and cancel reminder alarms with AlarmManager, all aimed back at this
 * receiver, and onReceive hands each delivered alarm's extras to a background task. Request codes
 * keep the alarms apart: a reminder whose sets value is n uses n*10 for a one-time alarm and
 * n*10+i for each weekday bit i of reps, while both daily-reminder methods share code 10000.
 * Because AlarmManager replaces an alarm whose PendingIntent equals a new one, scheduling with the
 * same code and intent overwrites rather than adds, and cancelling must rebuild the same codes.
 * Extras take no part in that match.
 */
package mint.woman.female.workout.receiver;

import app.tasks.DispatchRunnable;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.exercise.ProgressSummary;

import base.ExerciseReplaceListener;

import background.TaskRunnable;
import background.TaskExecutor;

import mint.woman.female.workout.activity.ui.main.YogaActivity;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Rebuilds the PendingIntents that scheduleAlarms made for this summary and cancels each one;
     * extras are left off because intent matching ignores them, so only the component and the
     * request code have to agree.
     */
    public static void cancelAlarms(Context context, ProgressSummary summary) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if (alarmManager != null) {
            Intent intent = new Intent(context, AlarmReceiver.class);
            // From Android 12 a mutability flag is required on every PendingIntent; it is part of the
            // match, so it is the same FLAG_IMMUTABLE the alarms were scheduled with.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // The base code n*10 is cancelled in every case, which covers a one-time alarm; it
                // is also the code of the Sunday bit.
                PendingIntent pi = PendingIntent.getBroadcast(context, summary.sets * 10, intent, PendingIntent.FLAG_IMMUTABLE);
                alarmManager.cancel(pi);
            } else {
                PendingIntent pi = PendingIntent.getBroadcast(context, summary.sets * 10, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                alarmManager.cancel(pi);
            }
            // hủy với từng repeat
            if (summary.reps > 0) {
                // Mirrors the weekday loop in scheduleAlarms: reps 5 (binary 101) sets bits 0 and
                // 2, so with sets 3 the codes cancelled are 30 and 32.
                for (int i = 0; i < 7; i++) {
                    if (((summary.reps >> i) & 1) == 1) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            PendingIntent pi = PendingIntent.getBroadcast(context, summary.sets * 10 + i, intent, PendingIntent.FLAG_IMMUTABLE);
                            alarmManager.cancel(pi);
                        } else {
                            PendingIntent pi = PendingIntent.getBroadcast(context, summary.sets * 10 + i, intent, PendingIntent.FLAG_IMMUTABLE);
                            alarmManager.cancel(pi);
                        }
                    }
                }
            }
        }
    }
    /* Notification handler */
    public static void createNotificationChannels(YogaActivity context) {
        // Registers a high-importance channel with id default; NotificationChannel needs API 26,
        // and creating a channel whose id already exists does not add a second one.
        Log.d("AlarmReceiver", "createNotificationChannels!!!!");
        NotificationChannel channel = new NotificationChannel("default", "Default", NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription("Default notification channel");
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * Schedules the daily alarm at the given HH:mm time on request code 10000 with the DAILY_TIME
     * extra, the same PendingIntent that setDailyReminder builds, so whichever of the two runs
     * last owns the single daily alarm.
     */
    public static void scheduleLockscreenWidget(ExerciseReplaceListener context, String timeOfDay) {
        Log.d("AlarmReceiver", "scheduleLockscreenWidget "+timeOfDay);
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm dd-MM-yyyy");
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("DAILY_TIME", true);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(context, 10000, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, 10000, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }


        // set reminder daily
        DateFormat formatTimeOfDay = new SimpleDateFormat("HH:mm", Locale.getDefault());
        try {
            // Only the parsed hour and minute are used; they are copied onto a calendar for today
            // with the seconds zeroed.
            Date time = formatTimeOfDay.parse(timeOfDay);
            long now = Calendar.getInstance().getTimeInMillis();
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, time.getHours());
            calendar.set(Calendar.MINUTE, time.getMinutes());
            calendar.set(Calendar.SECOND, 00);
            // A time already past today moves 24 hours ahead: "07:30" requested at 09:00 fires
            // tomorrow at 07:30.
            if (calendar.getTimeInMillis() < now) {
                calendar.add(Calendar.HOUR_OF_DAY, 24);
            }
            Log.d("AlarmReceiver", "scheduleLockscreenWidget at time ="+dateFormat.format(calendar.getTimeInMillis()));
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            // From API 19, setRepeating and setInexactRepeating are both delivered inexactly, so
            // every branch yields a daily repeat whose delivery the system may shift;
            // canScheduleExactAlarms only picks which call is made.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (alarmManager.canScheduleExactAlarms()) {
                    alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                            calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
                } else {
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                            calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
                }
            } else {
                alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                        calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
            }

        } catch (Exception e) {
            // Any exception, including a failed parse or a missing alarm service, is only logged,
            // and no alarm is set.
            e.printStackTrace();
            Log.d("AlarmReceiver", "scheduleLockscreenWidget error: "+e.toString());
        }




    }//end set reminder daily


    /**
     * Schedules the alarms for one reminder: summary.name holds the HH:mm time, sets is the id
     * base, and reps is a weekly bitmask in which bit i stands for Calendar day i+1; reps 0 means
     * a single alarm.
     */
    public static void scheduleAlarms(Context context, ProgressSummary summary) {

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        SimpleDateFormat formatTimeOfDay = new SimpleDateFormat("HH:mm", Locale.getDefault());
        // set alarm notification
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.getDefault());
        try {
            Date time = formatTimeOfDay.parse(summary.name);
            if (summary.reps == 0) {
                // create one time reminder alarm
                // set alarm notification
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, time.getHours());
                calendar.set(Calendar.MINUTE, time.getMinutes());
                calendar.set(Calendar.SECOND, 00);
                // A time already passed today rolls over to the same time tomorrow.
                if (calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                }
                Intent intent = new Intent(context, AlarmReceiver.class);
                intent.putExtra("ONE_TIME", true); // reminder one time or repeat
                intent.putExtra("ID_ONE_TIME", summary.sets); // send id to receive
                PendingIntent pendingIntent;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pendingIntent = PendingIntent.getBroadcast(context, summary.sets * 10, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pendingIntent = PendingIntent.getBroadcast(context, summary.sets * 10, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                }
                if (alarmManager != null) {
                    // This set and the call below use the same PendingIntent, so the later call
                    // replaces this alarm; the result is an exact alarm when exact alarms are
                    // allowed and an inexact one otherwise.
                    alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // From API 31, setExact needs the exact-alarm permission and throws
                        // SecurityException without it, hence the canScheduleExactAlarms check.
                        if (alarmManager.canScheduleExactAlarms()) {
                            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
                        } else {
                            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
                        }
                    } else {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
                    }
                }

            } else {
                // create repeat reminder alarm
                for (int i = 0; i < 7; i++) {
                    // Example: reps 34 (binary 0100010) sets bits 1 and 5, so with sets 2 the
                    // alarms go on Monday and Friday with request codes 21 and 25.
                    if (((summary.reps >> i) & 1) == 1) {
                        // set alarm notification
                        Calendar calendar = Calendar.getInstance();

                        calendar.set(Calendar.HOUR_OF_DAY, time.getHours());
                        calendar.set(Calendar.MINUTE, time.getMinutes());
                        calendar.set(Calendar.SECOND, 00);
                        calendar.set(Calendar.DAY_OF_WEEK, i+1); // sunday =1 --> monday = 2
                        // Setting DAY_OF_WEEK moves within the current week, which can land in the
                        // past; such a day is pushed 7 days ahead so that the first firing is the
                        // next occurrence.
                        if(calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()){
                            calendar.add(Calendar.DAY_OF_MONTH, 7);
                        }
                        Log.d("AlarmReceiver", "set alarm on :" + time.getHours() + " : " + time.getMinutes() + dateTimeFormat.format(calendar.getTime()));

                        Intent intent = new Intent(context, AlarmReceiver.class);
                        intent.putExtra("ONE_TIME", false); // reminder one time or repeat
                        intent.putExtra("ID_ONE_TIME", (summary.sets*10+i)); // send id to receive


                        PendingIntent pendingIntent;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            // Each weekday gets its own request code, so the up to seven alarms of
                            // one reminder coexist instead of replacing each other.
                            pendingIntent = PendingIntent.getBroadcast(context,(summary.sets*10+i), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        } else {
                            pendingIntent = PendingIntent.getBroadcast(context, (summary.sets*10+i), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        }



                        if (alarmManager != null) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                if (alarmManager.canScheduleExactAlarms()) {
                                    // Repeats every 7 days from the first firing; as with the
                                    // daily alarms, both repeating calls are inexact.
                                    alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                                            calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, pendingIntent);
                                } else {
                                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                                            calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, pendingIntent);
                                }
                            } else {
                                alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                                        calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, pendingIntent);
                            }
                        }

                    }
                }
            }


        } catch (ParseException e) {
            // Only ParseException is caught here: an unparsable time schedules nothing, while
            // other exceptions propagate to the caller.
            e.printStackTrace();
        }

    }
    /**
     * Same daily schedule as scheduleLockscreenWidget, on the same request code 10000 and
     * DAILY_TIME extra, but a past time moves by one calendar day instead of 24 hours, and only
     * ParseException is caught.
     */
    public static void setDailyReminder(Context context, String timeOfDay){

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        SimpleDateFormat formatTimeOfDay = new SimpleDateFormat("HH:mm", Locale.getDefault());

        // set reminder daily
        try {
            Date time = formatTimeOfDay.parse(timeOfDay);
            Intent intent = new Intent(context, AlarmReceiver.class);
            intent.putExtra("DAILY_TIME", true); // set điều kiện set alarm daily

            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, time.getHours());
            calendar.set(Calendar.MINUTE, time.getMinutes());
            calendar.set(Calendar.SECOND, 00);
            if(calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()){
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }

            PendingIntent pendingIntent;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getBroadcast(context, 10000, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }else{
                pendingIntent = PendingIntent.getBroadcast(context, 10000, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }


            // Without the alarm service, nothing is scheduled and no error is raised.
            if(alarmManager != null){
                Log.d("AlarmReceiver", "set reminder daily time=" + timeOfDay);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (alarmManager.canScheduleExactAlarms()) {
                        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                                calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
                    } else {
                        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                                calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
                    }
                }else{
                    alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                            calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
                }


            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }//end set reminder daily

    @Override
    public final void onReceive(Context context, Intent intent) {
        // goAsync keeps the receiver alive after onReceive returns; the PendingResult travels with
        // the extras into the DispatchRunnable run on TaskExecutor's executor, so the delivered
        // alarm's ONE_TIME, ID_ONE_TIME or DAILY_TIME values reach the background task.
        final BroadcastReceiver.PendingResult pendingResult = goAsync();
        TaskExecutor.executor.execute(new TaskRunnable(0, new DispatchRunnable(this, context.getApplicationContext(),intent.getExtras(), pendingResult)));
    }
}
