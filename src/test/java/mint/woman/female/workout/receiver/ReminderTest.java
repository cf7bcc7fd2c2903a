package mint.woman.female.workout.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reminders and notifications: a push message with a notification part is shown, a data-only one isn't. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private Application app;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void pushMessageWithNotificationIsShown() {
        MyFirebaseService service = Robolectric.setupService(MyFirebaseService.class);
        Bundle data = new Bundle();
        data.putString("gcm.notification.title", "New plan");
        data.putString("gcm.notification.body", "Your plan is ready");
        service.onMessageReceived(new RemoteMessage(data));
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("New plan", shadowOf(shown).getContentTitle().toString());
        assertEquals("Your plan is ready", shadowOf(shown).getContentText().toString());

        Bundle dataOnly = new Bundle();
        dataOnly.putString("key", "value");
        notifications.cancelAll();
        service.onMessageReceived(new RemoteMessage(dataOnly));
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }
}
