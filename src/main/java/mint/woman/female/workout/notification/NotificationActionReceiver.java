/*
 * Handles two broadcast actions for reminder notifications. The snooze action removes the shown
 * notification, schedules an alarm that sends this same receiver the fire action an hour later
 * with all original extras copied over, and logs an analytics event. The fire action rebuilds the
 * notification content from those extras and hands it, with the notification id and channel, to a
 * runnable on the shared notification executor, keeping the broadcast alive through goAsync.
 */
package mint.woman.female.workout.notification;

import app.notification.NotificationContent;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import callbacks.PendingResultWrapper;

import app.lists.ListHelper;

import app.reminder.NotifyRunnable;
import app.reminder.NotificationHelper;

import androidx.core.app.NotificationManagerCompat;

public class NotificationActionReceiver extends BroadcastReceiver {
    /** How long Snooze puts the reminder off: one hour, in milliseconds. */
    public static final int SNOOZE_DELAY = 3600000;

    @Override
    public final void onReceive(Context context, Intent intent) {
        Context appContext = context.getApplicationContext();
        String action = intent.getAction();

        if ("mint.woman.female.workout.action.SNOOZE_REMINDER".equals(action)) {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(appContext);
            // Defaults to 0 when the extra is absent; the same id travels in the copied extras, so
            // the fired notification reuses it.
            int notificationId = intent.getIntExtra("noti_id", 0);
            notificationManager.cancel(null, notificationId);
            
            AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                Intent snoozeIntent = new Intent(appContext, NotificationActionReceiver.class)
                        .setAction("mint.woman.female.workout.action.SNOOZE_FIRE");
                if (intent.getExtras() != null) {
                    snoozeIntent.putExtras(intent.getExtras());
                }
                
                // Request code 20402 is fixed and FLAG_UPDATE_CURRENT refreshes the extras, so a
                // second snooze before the first fires reuses one PendingIntent, and AlarmManager
                // replaces the earlier alarm instead of adding another.
                PendingIntent snoozePendingIntent = PendingIntent.getBroadcast(
                    appContext,
                    20402,
                    snoozeIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                );
                
                // snooze for one hour
                long triggerTime = System.currentTimeMillis() + 3600000L;
                // setAndAllowWhileIdle may fire during Doze but is not exact, so delivery can come
                // somewhat after the hour.
                alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, snoozePendingIntent);
            }
            
            Bundle params = new Bundle();
            params.putString("notification_type", intent.getStringExtra("notification_type"));
            FirebaseAnalytics.getInstance(appContext).logEvent("notification_snoozed", params);
            
        } else if ("mint.woman.female.workout.action.SNOOZE_FIRE".equals(action)) {
            int notiTypeCode = 1;
            try {
                String typeStr = intent.getStringExtra("notification_type");
                // If parseType throws any RuntimeException, the type falls back to 1.
                notiTypeCode = ListHelper.parseType(typeStr);
            } catch (RuntimeException ignored) {}
            
            NotificationContent notiContent = new NotificationContent(
                    notiTypeCode,
                    intent.getStringExtra("noti_title"),
                    intent.getStringExtra("noti_message"),
                    intent.getStringExtra("noti_link")
            );
            
            // goAsync keeps the broadcast alive after onReceive returns, until the PendingResult
            // handed on inside the wrapper is finished.
            BroadcastReceiver.PendingResult pendingResult = goAsync();
            String channelId = intent.getStringExtra("noti_channel");
            int notificationId = intent.getIntExtra("noti_id", 0);
            PendingResultWrapper onDone = new PendingResultWrapper(pendingResult, 13);
            NotificationHelper.executor.execute(new NotifyRunnable(
                    notiContent,
                    appContext.getApplicationContext(),
                    channelId,
                    notificationId,
                    onDone
            ));
        }
    }
}
