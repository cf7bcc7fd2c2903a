/*
 * Builds and posts a workout reminder, only when notifications are allowed. A tap opens the main
 * activity with the reminder's link and type. The notification gets a composed large icon, and
 * then either a big-picture banner or, for types 1 and 2, this week's completion progress. A Start
 * action opens the main activity and, when one can be found, the current program's screen. A
 * Snooze action sends the reminder's fields to NotificationActionReceiver. The request codes are
 * offsets of the notification id (id, id+3000, id+20401), so each reminder's three PendingIntents
 * stay separate from one another.
 */
package app.reminder;

import app.notification.NotificationContent;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.core.graphics.drawable.IconCompat;

import app.lists.ListHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.exercise.ExerciseItem;
import app.exercise.WorkoutRecord;

import app.plan.PlanManager;

import mint.woman.female.workout.FitnessApplication;
import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.ui.main.YogaActivity;
import mint.woman.female.workout.activity.ui.preview.PreviewActivity;
import mint.woman.female.workout.activity.ui.workout.ChallengeActivity;
import mint.woman.female.workout.notification.NotificationActionReceiver;
import mint.woman.female.workout.utils.HistoryDatabase;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

public abstract class NotificationHelper {
    public static final int ACCENT_COLOR = Color.parseColor("#E91E63");
    /**
     * Runs submitted tasks one at a time, in submission order, on a single background thread
     * shared by every caller.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * showReminder calls this each time the high-importance channel is used. Re-creating an
     * existing channel id does not reset the importance the user chose, so repeated calls are
     * harmless. The older channel id is removed each time.
     */
    public static void createChannel(Context context) {
        NotificationChannel notificationChannel = new NotificationChannel("smart_practice_high", "Smart Practice", NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.setDescription("Smart workout reminders");
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        if (notificationManager != null) {
            notificationManager.deleteNotificationChannel("smart_practice_channel");
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * The notification id is reused as the posting id and as the base of every request code.
     * Posting again with the same id replaces the earlier reminder.
     */
    public static void showReminder(Context context, NotificationContent content, String channelId, int notificationId) {
        // Below Android 13 no runtime permission is needed. On 13 and later, without
        // POST_NOTIFICATIONS the method returns without doing anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                || ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
            if ("smart_practice_high".equals(channelId)) {
                createChannel(context);
            }
            Intent intent = new Intent(context, YogaActivity.class);
            intent.setAction("android.intent.action.VIEW");
            String link = content.link;
            if (link != null && !link.isEmpty()) {
                // A non-empty link becomes the intent's data URI, so the opened activity can read
                // it from getData.
                intent.setData(Uri.parse(link));
            }
            int type = content.type;
            intent.putExtra("notification_type", ListHelper.nameOf(type));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Using notificationId as the request code gives each reminder its own tap intent.
            // FLAG_UPDATE_CURRENT replaces the extras of an existing one with the same code.
            PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            String message = content.message;
            // A null message becomes "", and an empty text suppresses the content text and both
            // expanded text styles below.
            String text;
            if (message != null) {
                text = message;
            } else {
                text = "";
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
            builder.setSmallIcon(R.drawable.ic_stat_workout);
            builder.setColor(NotificationHelper.ACCENT_COLOR);
            String title = content.title;
            builder.setContentTitle(title);
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            builder.setCategory("reminder");
            builder.setAutoCancel(true);
            builder.setContentIntent(contentIntent);
            if (!text.isEmpty()) {
                builder.setContentText(text);
            }
            // The large icon is a 256x256 pink square with 48 px rounded corners. The asset is
            // fitted into the inner 224x224 area, leaving a 16 px margin. The source is recycled
            // because only the composed copy is kept.
            Bitmap image = BitmapUtils.loadAssetBitmap(context, BitmapUtils.onboardImagePath(type));
            Bitmap largeIcon;
            if (image == null) {
                largeIcon = null;
            } else {
                largeIcon = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(largeIcon);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(BitmapUtils.PINK_COLOR);
                canvas.drawRoundRect(new RectF(0.0F, 0.0F, 256.0F, 256.0F), 48.0F, 48.0F, paint);
                BitmapUtils.drawBitmapFit(canvas, image, new RectF(16.0F, 16.0F, 240.0F, 240.0F));
                image.recycle();
            }
            if (largeIcon != null) {
                builder.setLargeIcon(largeIcon);
            }
            // Types 1 and 2 show weekly progress instead of a banner. Every other type tries a
            // banner and falls back to big text.
            if (type != 2 && type != 1) {
                // The asset is decoded a second time because the first copy was recycled after
                // drawing the icon.
                Bitmap bannerImage = BitmapUtils.loadAssetBitmap(context, BitmapUtils.onboardImagePath(type));
                Bitmap banner;
                if (bannerImage == null) {
                    banner = null;
                } else {
                    // The banner is 1024x512 and the image is fitted into a 1024x464 band starting
                    // at y=24. A square image therefore becomes 464x464, drawn from x=280.
                    banner = Bitmap.createBitmap(1024, 512, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(banner);
                    canvas.drawColor(BitmapUtils.PINK_COLOR);
                    BitmapUtils.drawBitmapFit(canvas, bannerImage, new RectF(0.0F, 24.0F, 1024.0F, 488.0F));
                    bannerImage.recycle();
                }
                if (banner != null) {
                    NotificationCompat.BigPictureStyle pictureStyle = new NotificationCompat.BigPictureStyle();
                    pictureStyle.bigPicture(banner);
                    // Passing null hides the large icon while the big picture is expanded.
                    pictureStyle.bigLargeIcon((Bitmap) null);
                    pictureStyle.setSummaryText(text);
                    builder.setStyle(pictureStyle);
                } else if (!text.isEmpty()) {
                    NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle();
                    textStyle.bigText(text);
                    builder.setStyle(textStyle);
                }
            } else {
                new SimpleDateFormat("dd/MMMM/yyyy", Locale.getDefault());
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                preferences.edit();
                // The goal is kept at least 1 so setProgress never gets a zero maximum. The
                // default is 5.
                int weeklyGoal = Math.max(1, preferences.getInt("GOAL_OF_WEEK", 5));
                // Truncates the current time to local midnight today. This is the base both for
                // "end of today" and for the week start.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                long todayStart = calendar.getTimeInMillis();
                new SimpleDateFormat("dd/MMMM/yyyy", Locale.getDefault());
                SharedPreferences weekPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                weekPreferences.edit();
                // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7. For example, a stored 2 on a
                // Wednesday (4) gives (4-2+7)%7 = 2, so the calendar moves back two days to
                // Monday.
                int firstDayOfWeek = weekPreferences.getInt("FIRST_DAY_OF_WEEK", 0);
                // Move back to the first day of the current week.
                calendar.add(Calendar.DAY_OF_MONTH, -((calendar.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7));
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                long weekStart = calendar.getTimeInMillis();
                int completed;
                try {
                    // Counts completion times in the range from weekStart to the end of today. The
                    // end is todayStart plus 86,400,000 ms, one day later. Null entries are
                    // skipped, and any RuntimeException from the database counts as zero
                    // completions.
                    ArrayList times = HistoryDatabase.getInstance(context).historyDao().getCompletionTimesSince(weekStart);
                    int size = times.size();
                    completed = 0;
                    int index = 0;
                    while (index < size) {
                        Object item = times.get(index);
                        index++;
                        Long time = (Long) item;
                        if (time != null && time >= weekStart && time < todayStart + 86400000L) {
                            completed++;
                        }
                    }
                } catch (RuntimeException e) {
                    completed = 0;
                }
                // Progress is capped at the goal; for example, 7 completions with a goal of 5
                // shows 5 of 5.
                int progress = Math.min(completed, weeklyGoal);
                if (!text.isEmpty()) {
                    NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle();
                    textStyle.bigText(text);
                    builder.setStyle(textStyle);
                }
                builder.setSubText(context.getString(R.string.noti_week_progress, Integer.valueOf(progress), Integer.valueOf(weeklyGoal)));
                // false makes the bar determinate, filled progress/weeklyGoal of the way.
                builder.setProgress(weeklyGoal, progress, false);
            }
            int startRequestCode = notificationId + 3000;
            // CLEAR_TASK makes the main activity the root of a fresh task. It is always the first
            // intent, so Back from a program screen returns to it.
            Intent mainIntent = new Intent(context, YogaActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra("notification_type", ListHelper.nameOf(type));
            // When no current program is set, falls back to the program of the most recent history
            // record, if its id is positive. A RuntimeException during the lookup leaves program
            // null.
            ExerciseItem program = PlanManager.getCurrentProgram(context);
            if (program == null) {
                try {
                    ArrayList records = HistoryDatabase.getInstance(context).historyDao().getLatestRecords(1);
                    if (!records.isEmpty() && ((WorkoutRecord) records.get(0)).getProgramId() > 0) {
                        program = FitnessApplication.instance.repository.getPrograms().get(((WorkoutRecord) records.get(0)).getProgramId());
                    } else {
                        program = null;
                    }
                } catch (RuntimeException e) {
                    program = null;
                }
            }
            Intent[] intents;
            // Exercise type 1 adds ChallengeActivity. Type 2 adds PreviewActivity starting at day
            // 0. Any other type, or no program, opens only the main activity.
            if (program == null) {
                intents = new Intent[]{mainIntent};
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("PROGRAM_ID", program.getId());
                Intent programIntent;
                if (program.getExerciseType() == 1) {
                    programIntent = new Intent(context, ChallengeActivity.class);
                    programIntent.putExtras(bundle);
                    intents = new Intent[]{mainIntent, programIntent};
                } else if (program.getExerciseType() != 2) {
                    intents = new Intent[]{mainIntent};
                } else {
                    programIntent = new Intent(context, PreviewActivity.class);
                    bundle.putInt("DAY_NUMBER", 0);
                    programIntent.putExtras(bundle);
                    intents = new Intent[]{mainIntent, programIntent};
                }
            }
            // getActivities launches the intents as one stack with the last intent on top.
            PendingIntent startIntent = PendingIntent.getActivities(context, startRequestCode, intents, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            String startLabel = context.getString(R.string.noti_action_start);
            builder.addAction(0, startLabel, startIntent);
            String snoozeLabel = context.getString(R.string.noti_action_snooze);
            int snoozeDelay = NotificationActionReceiver.SNOOZE_DELAY;
            // The snooze broadcast carries every input this method took (type name, id, title,
            // message, link, channel).
            Intent snoozeIntent = new Intent(context, NotificationActionReceiver.class)
                    .setAction("mint.woman.female.workout.action.SNOOZE_REMINDER");
            snoozeIntent.putExtra("notification_type", ListHelper.nameOf(type)).putExtra("noti_id", notificationId).putExtra("noti_title", title)
                    .putExtra("noti_message", message).putExtra("noti_link", link).putExtra("noti_channel", channelId);
            PendingIntent snoozeBroadcast = PendingIntent.getBroadcast(context, notificationId + 20401, snoozeIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.addAction(0, snoozeLabel, snoozeBroadcast);
            try {
                NotificationManagerCompat managerCompat = NotificationManagerCompat.from(context);
                Notification notification = builder.build();
                // A null tag means the reminder is keyed only by notificationId.
                managerCompat.notify(null, notificationId, notification);
            } catch (SecurityException e) {
                // Posting is skipped when the system refuses it.
            }
        }
    }
}
