/*
 * Turns an alarm broadcast carrying a program name and a duration into a type-1 reminder
 * notification. Before posting, it logs a notification_sent analytics event and updates two values
 * in the shared preference store. It then hands the content to the notification executor under
 * goAsync, on the smart_practice_high channel.
 */
package mint.woman.female.workout.notification;

import androidx.core.os.BundleKt;

import app.notification.NotificationContent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import callbacks.PendingResultWrapper;

import app.reminder.NotifyRunnable;
import app.reminder.NotificationHelper;

import prefs.PreferenceStore;

import hashing.HashMixer;

import mint.woman.female.workout.R;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        String programName = intent.getStringExtra("programName");
        int totalMinutes = intent.getIntExtra("duration", 0);

        // A missing programName extra falls back to a fixed name; a missing duration extra becomes
        // 0 minutes.
        if (programName == null) programName = "Tai Chi - Qigong";

        String message = context.getString(R.string.x_minutes, totalMinutes);
        NotificationContent notiContent = new NotificationContent(
                1,
                programName,
                message,
                "\uD83C\uDFAF " + programName
        );

        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        PreferenceStore store = PreferenceStore.getInstance(context);
        Bundle params = BundleKt.bundleOf(new kotlin.Pair<>("notification_type", "reminder"));
        params.putLong("timestamp", System.currentTimeMillis());
        analytics.logEvent("notification_sent", params);
        // Read, increment, write: with no stored count the first send writes 1, and apply() writes
        // to disk in the background.
        int sentCount = store.sharedPreferences.getInt("NOTIFICATION_SENT_COUNT", 0) + 1;
        SharedPreferences.Editor editor = store.editor;
        editor.putInt("NOTIFICATION_SENT_COUNT", sentCount);
        editor.putLong("LAST_NOTIFICATION_TIME", System.currentTimeMillis());
        editor.apply();

        BroadcastReceiver.PendingResult pendingResult = goAsync();
        PendingResultWrapper onDone = new PendingResultWrapper(pendingResult, 13);
        // The id is derived the same way SmartNotificationWorker derives it for type 1, so both
        // produce the same notification id.
        int notificationId = HashMixer.mix(1) + 1000;
        Context appContext = context.getApplicationContext();
        NotificationHelper.executor.execute(new NotifyRunnable(
                notiContent,
                appContext,
                "smart_practice_high",
                notificationId,
                onDone
        ));
    }
}
