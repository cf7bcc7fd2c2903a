/*
 * Reacts to a time picked in a dialog by scheduling a NotificationReceiver broadcast for that time
 * on the next day. The broadcast carries the program name and duration given to the constructor.
 * It then logs the choice, records an analytics event with the program, time and current
 * timestamp, and shows a confirmation toast through the fragment held by the summary observer.
 */
package app.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Calendar;

import mint.woman.female.workout.R;
import mint.woman.female.workout.notification.NotificationReceiver;

import app.report.ReportSummaryObserver;

import androidx.core.os.BundleKt;

import kotlin.Pair;

public final class ReminderTimeListener implements TimePickerDialog.OnTimeSetListener {
    public final int duration;
    public final ReportSummaryObserver summaryObserver;
    public final Context context;
    public final String programName;

    public ReminderTimeListener(Context context, String str, int i, ReportSummaryObserver reportSummaryObserver) {
        this.context = context;
        this.programName = str;
        this.duration = i;
        this.summaryObserver = reportSummaryObserver;
    }

    @Override // android.app.TimePickerDialog.OnTimeSetListener
    public final void onTimeSet(TimePicker timePicker, int i, int i2) {
        Context context = this.context;
        String programName = this.programName;
        ReportSummaryObserver reportSummaryObserver = this.summaryObserver;
        Log.d("📅 Notification", "User selected time: " + i + ":" + i2);
        Calendar calendar = Calendar.getInstance();
        // The alarm is always set for tomorrow, even when the chosen time is still ahead today.
        // For example, picking 18:30 at 09:00 on Monday fires on Tuesday at 18:30. Milliseconds
        // are not reset, so the current millisecond value carries over.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        calendar.set(Calendar.HOUR_OF_DAY, i);
        calendar.set(Calendar.MINUTE, i2);
        calendar.set(Calendar.SECOND, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.putExtra("programName", programName);
        intent.putExtra("duration", this.duration);
        // The request code is the current time truncated to int, so each selection creates a new
        // PendingIntent and earlier scheduled alarms stay in place.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (alarmManager != null) {
            // On Android 12 and later, setAndAllowWhileIdle does not need the exact-alarm
            // permission that setExact requires there, but the system may deliver it later than
            // the set time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), broadcast);
            } else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), broadcast);
            }
        }
        Log.d("📅 Notification", "✅ Notification scheduled for: " + String.format("%02d:%02d", Integer.valueOf(i), Integer.valueOf(i2)) + " - " + programName);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundleOf = BundleKt.bundleOf(new Pair<>("program_name", programName));
        bundleOf.putString("scheduled_time", String.format("%02d:%02d", Integer.valueOf(i), Integer.valueOf(i2)));
        bundleOf.putLong("timestamp", System.currentTimeMillis());
        firebaseAnalytics.logEvent("notification_scheduled", bundleOf);
        // requireContext throws if the observer's fragment is no longer attached when the time is
        // set.
        Toast.makeText(reportSummaryObserver.fragment.requireContext(), reportSummaryObserver.fragment.getString(R.string.schedule_time_selected_toast, Integer.valueOf(i), Integer.valueOf(i2)), Toast.LENGTH_SHORT).show();
    }
}
