/*
 * Drives the reminder screen, alarms, boot, a scheduled workout, the lock-screen card and push
 * messages through Robolectric, and observes the results through the shadow AlarmManager and
 * NotificationManager. Receivers hand work to background executors, so after each alarm or
 * broadcast the tests idle the main looper and call drain, which waits on both executors before
 * idling again. boot adds AppStart.awaitWork for the work it enqueues. Alarms are picked out by
 * their target receiver and sorted by trigger time, so the assertions do not depend on the order
 * in which alarms were set.
 */
package mint.woman.female.workout.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import app.exercise.ProgressSummary;
import app.reminder.NotificationHelper;
import background.TaskExecutor;
import mint.woman.female.workout.AppStart;
import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.SplashActivity;
import mint.woman.female.workout.activity.ui.locknotify.LockScreenActivity;
import mint.woman.female.workout.activity.ui.main.YogaActivity;
import mint.woman.female.workout.activity.ui.reminder.ReminderActivity;
import mint.woman.female.workout.notification.NotificationActionReceiver;
import mint.woman.female.workout.notification.NotificationReceiver;
import reminder.ReminderRepository;

/**
 * Reminders and notifications: the reminder screen's alarms, the reminder they post and Snooze, boot, a
 * scheduled workout's alarm, the lock-screen card, and push messages.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    /**
     * All three are looked up fresh in setUp before each test.
     */
    private Application app;
    private NotificationManager notifications;
    private AlarmManager alarms;

    @Before
    public void setUp() throws Exception {
        // The app process is started before any service is looked up or any broadcast sent.
        AppStart.startProcess();
        app = RuntimeEnvironment.getApplication();
        // POST_NOTIFICATIONS is a runtime permission on recent Android; without the grant, posts
        // could be blocked and the notification assertions would find none.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    }

    @Test
    public void aReminderRingsOnItsWeekdaysAndSnoozesAnHour() throws Exception {
        // Add a reminder at 07:30 and keep only Monday and Wednesday of its weekdays.
        ReminderActivity screen = Robolectric.buildActivity(ReminderActivity.class).setup().get();
        // The add button opens a time picker; updateTime sets 07:30 without going through its
        // controls.
        screen.findViewById(R.id.fb_add).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(7, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Dialog days = ShadowDialog.getLatestDialog();
        // Clicking toggles these five boxes off, so every weekday must start checked; the two left
        // alone are the ones the row then lists as Mon and Wed.
        for (int day : new int[]{R.id.cb1, R.id.cb3, R.id.cb5, R.id.cb6, R.id.cb7}) days.findViewById(day).performClick();
        ((AlertDialog) days).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // The first laid-out row holds the reminder just added.
        View row = ((RecyclerView) screen.findViewById(R.id.rc_reminder)).getChildAt(0);
        assertEquals("07:30", ((TextView) row.findViewById(R.id.txt_reminder_time)).getText().toString());
        // Each day is rendered with a trailing comma and space, including the last.
        assertEquals("Mon, Wed, ", ((TextView) row.findViewById(R.id.tv_day_unit)).getText().toString());

        // One weekly alarm for each day, at its next 07:30.
        List<ScheduledAlarm> set = reminderAlarms();
        assertEquals(2, set.size());
        // Both sides are cut to whole minutes, so seconds between the app computing its trigger
        // and this test computing the expected one cannot cause a mismatch.
        long monday = next(DayOfWeek.MONDAY) / 60000, wednesday = next(DayOfWeek.WEDNESDAY) / 60000;
        // The list is sorted by trigger time, so whichever of the two weekdays comes first from
        // today is element 0.
        assertEquals(Math.min(monday, wednesday), set.get(0).triggerAtTime / 60000);
        assertEquals(Math.max(monday, wednesday), set.get(1).triggerAtTime / 60000);
        // A weekly repeat: 7 × INTERVAL_DAY = 604,800,000 ms.
        assertEquals(7 * AlarmManager.INTERVAL_DAY, set.get(0).interval);

        // The alarm posts the reminder with Start and Snooze.
        shadowOf(alarms).fireAlarm(set.get(0));
        ShadowLooper.idleMainLooper();
        drain();
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.txt_time_to_workout), shadowOf(shown).getContentTitle().toString());
        assertEquals(2, shown.actions.length);
        assertEquals(app.getString(R.string.noti_action_start), shown.actions[0].title.toString());
        // The Start action is checked through the activity Intent its PendingIntent wraps.
        assertEquals(YogaActivity.class.getName(), shadowOf(shown.actions[0].actionIntent).getSavedIntents()[0].getComponent().getClassName());
        assertEquals(app.getString(R.string.noti_action_snooze), shown.actions[1].title.toString());

        // Snooze takes it away and brings it back an hour later.
        long now = System.currentTimeMillis();
        shown.actions[1].actionIntent.send();
        ShadowLooper.idleMainLooper();
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        ScheduledAlarm snooze = null;
        for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            // The snooze alarm targets NotificationActionReceiver, which reminderAlarms filters
            // out; if there are several matches, the last one wins.
            if (NotificationActionReceiver.class.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) snooze = alarm;
        }
        // About one hour: 3,600,000 ms after now, within 5,000 ms.
        assertTrue(Math.abs(snooze.triggerAtTime - now - 3600000L) < 5000);
        shadowOf(alarms).fireAlarm(snooze);
        ShadowLooper.idleMainLooper();
        drain();
        assertEquals(app.getString(R.string.txt_time_to_workout), shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentTitle().toString());

        // A restart clears every alarm; boot arms the daily reminder (20:00 unless set) and the reminder again.
        for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) alarms.cancel(alarm.operation);
        boot();
        List<ScheduledAlarm> rearmed = reminderAlarms();
        // Three AlarmReceiver alarms: the daily one plus the reminder's two weekday alarms.
        assertEquals(3, rearmed.size());
        // The daily alarm is the one repeating every INTERVAL_DAY; the nested conditional finds
        // its index among the three and removes it, leaving the two weekly alarms in trigger
        // order.
        ScheduledAlarm daily = rearmed.remove(rearmed.get(0).interval == AlarmManager.INTERVAL_DAY ? 0 : rearmed.get(1).interval == AlarmManager.INTERVAL_DAY ? 1 : 2);
        // Hour 20 in the system zone matches the 20:00 default used when no daily time is stored.
        assertEquals(20, ZonedDateTime.ofInstant(Instant.ofEpochMilli(daily.triggerAtTime), ZoneId.systemDefault()).getHour());
        assertEquals(Math.min(monday, wednesday), rearmed.get(0).triggerAtTime / 60000);
        assertEquals(Math.max(monday, wednesday), rearmed.get(1).triggerAtTime / 60000);

        // Switched off, the reminder has no alarm left, and boot does not arm it again.
        row.findViewById(R.id.sw_active).performClick();
        assertEquals(1, reminderAlarms().size());
        boot();
        assertEquals(1, reminderAlarms().size());

        // With no weekday left, a reminder rings once and then is off.
        screen.findViewById(R.id.fb_add).performClick();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        days = ShadowDialog.getLatestDialog();
        // All seven boxes are clicked, so every weekday ends unchecked.
        for (int day : new int[]{R.id.cb1, R.id.cb2, R.id.cb3, R.id.cb4, R.id.cb5, R.id.cb6, R.id.cb7}) days.findViewById(day).performClick();
        ((AlertDialog) days).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Beside the daily alarm, the one-shot alarm is the one with interval 0, at index 0 or 1.
        ScheduledAlarm once = reminderAlarms().get(reminderAlarms().get(0).interval == 0 ? 0 : 1);
        assertEquals(0, once.interval);
        shadowOf(alarms).fireAlarm(once);
        ShadowLooper.idleMainLooper();
        drain();
        // Firing the one-shot alarm must persist the reminder as off; awaitWork lets that
        // background update finish before the repository is read.
        AppStart.awaitWork();
        List<ProgressSummary> saved = ReminderRepository.getInstance(app).getReminders();
        // The saved reminder with reps 0 is taken to be the one-time one; after it rang, its
        // seconds must be 0 as well.
        ProgressSummary oneTime = saved.get(saved.get(0).reps == 0 ? 0 : 1);
        assertEquals(0, oneTime.reps);
        assertEquals(0, oneTime.seconds);
    }

    @Test
    public void aScheduledWorkoutAlarmPostsItsProgram() throws Exception {
        // The alarm that the report's schedule sets for a program.
        app.sendBroadcast(new Intent(app, NotificationReceiver.class).putExtra("programName", "Full body").putExtra("duration", 20));
        ShadowLooper.idleMainLooper();
        drain();
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Full body", shadowOf(shown).getContentTitle().toString());
        // The text is the x_minutes string filled with the duration extra, 20.
        assertEquals(app.getString(R.string.x_minutes, 20), shadowOf(shown).getContentText().toString());
    }

    @Test
    public void theLockScreenCardShowsTheTimeAndOpensTheApp() {
        // The card shows over the locked keyguard.
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        LockScreenActivity card = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        SimpleDateFormat clock = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String shown = ((TextView) card.findViewById(R.id.txt_time)).getText().toString();
        long now = System.currentTimeMillis();
        // The minute may roll over between the card reading the clock and this line, so the
        // previous minute is accepted too.
        assertTrue(shown, shown.equals(clock.format(new Date(now))) || shown.equals(clock.format(new Date(now - 60000))));
        card.findViewById(R.id.btn_start).performClick();
        assertTrue(card.isFinishing());
        // The start button finishes the card and launches the splash screen, not the main screen
        // directly.
        assertEquals(SplashActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushMessageWithNotificationIsShown() {
        // setupService creates the service and runs onCreate, so onMessageReceived is called on a
        // live instance.
        MyFirebaseService service = Robolectric.setupService(MyFirebaseService.class);
        Bundle data = new Bundle();
        // The gcm.notification keys give the RemoteMessage a notification payload; a message
        // without them carries data only.
        data.putString("gcm.notification.title", "New plan");
        data.putString("gcm.notification.body", "Your plan is ready");
        service.onMessageReceived(new RemoteMessage(data));
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("New plan", shadowOf(shown).getContentTitle().toString());
        assertEquals("Your plan is ready", shadowOf(shown).getContentText().toString());

        Bundle dataOnly = new Bundle();
        dataOnly.putString("key", "value");
        // Clearing first means any post from the data-only message would be the only one counted.
        notifications.cancelAll();
        service.onMessageReceived(new RemoteMessage(dataOnly));
        // A message without a notification payload must post nothing.
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    /** The alarms armed for AlarmReceiver, earliest first. */
    private List<ScheduledAlarm> reminderAlarms() {
        List<ScheduledAlarm> out = new ArrayList<>();
        for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            // Matching is done on the component of the Intent saved in each PendingIntent, so
            // alarms aimed at other receivers, such as snooze, are left out.
            if (AlarmReceiver.class.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) out.add(alarm);
        }
        // Sorted by trigger time so callers can pick alarms by the order in which they fire.
        out.sort((a, b) -> Long.compare(a.triggerAtTime, b.triggerAtTime));
        return out;
    }

    /** The next 07:30 on the given day, from now. */
    private static long next(DayOfWeek day) {
        ZonedDateTime now = ZonedDateTime.now();
        // nextOrSame keeps today if it is the given day; the time is then set to exactly 07:30:00.
        ZonedDateTime at = now.with(TemporalAdjusters.nextOrSame(day)).withHour(7).withMinute(30).withSecond(0).withNano(0);
        // If that moment has already passed, the next one is a week later: on a Monday at 09:00,
        // MONDAY gives the following Monday at 07:30.
        return (at.isBefore(now) ? at.plusWeeks(1) : at).toInstant().toEpochMilli();
    }

    /** Boot, then waits until the work it enqueues has run. */
    private void boot() throws Exception {
        // setPackage limits the boot broadcast to this app's receivers.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper();
        drain();
        AppStart.awaitWork();
    }

    /** Waits for the receivers' background work (alarm dispatch, then the notification posts). */
    private static void drain() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        // Queues a no-op behind the work already on TaskExecutor and waits until it has run.
        TaskExecutor.executor.execute(done::countDown);
        done.await();
        // The same wait on NotificationHelper's executor, where the posts happen; the idle after
        // it runs whatever they posted back to the main thread.
        NotificationHelper.executor.submit(() -> { }).get();
        ShadowLooper.idleMainLooper();
    }
}
