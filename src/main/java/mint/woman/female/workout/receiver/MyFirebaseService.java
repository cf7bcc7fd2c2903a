/*
 * Receives Firebase Cloud Messaging callbacks. For a message with a notification payload, it
 * builds and posts a notification with the payload's title and body that opens SplashActivity when
 * tapped, first creating the channel named by the project_id string. Messages without that payload
 * are ignored, and a new registration token is only logged.
 */
package mint.woman.female.workout.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.SplashActivity;


public class MyFirebaseService extends FirebaseMessagingService {


    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // FCM delivers notification messages here only while the app is in the foreground; in the
        // background the system shows them itself without calling this method.
        if (remoteMessage.getNotification() != null) {
            Log.d("MyFirebaseService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
            Log.d("MyFirebaseService", "Message notification title: " + remoteMessage.getNotification().getTitle());
            String title = remoteMessage.getNotification().getTitle();
            String body = remoteMessage.getNotification().getBody();

            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 and an identical intent make every message share one PendingIntent,
            // and FLAG_ONE_SHOT lets it open the activity only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            // The builder's channel id must match the channel created below for the notification
            // to show on API 26 and later.
            String channelId = getString(R.string.project_id);
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
            notificationBuilder.setSmallIcon(R.drawable.ic_fitness);
            Bitmap icon = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_workout);

            notificationBuilder.setLargeIcon(icon);
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(body);
            notificationBuilder.setAutoCancel(true);

            // notification sound with default stream and notification audio attributes
            // From Android 8 the channel decides sound and importance; these fields and the
            // priority apply only on older versions.
            notificationBuilder.setSound(soundUri);
            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);

            NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

            // Creating a channel that already exists does not add another, so repeating this on
            // each message leaves a single channel with this id.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);

            // The fixed id 0 means each new message replaces the notification of the previous one.
            notificationManager.notify(0, notificationBuilder.build());
        }

    }

    @Override
    public final void onNewToken(String s) {
        Log.d("MyFirebaseService", "Refreshed token");

    }
}
