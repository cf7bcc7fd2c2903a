/*
 * Task body that sets or clears the app's notification delegate and reports completion through a
 * TaskCompletionSource. It first requires the binder calling uid to equal the app's own uid. It
 * then records in preferences that proxy notification setup ran, and points the delegate at the
 * com.google.android.gms package or clears it. The task is completed with null on every path,
 * including the uid rejection.
 */
package messaging;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Binder;
import android.util.Log;

import prefs.PreferenceStore;

import com.google.android.gms.tasks.TaskCompletionSource;


public final class NotificationDelegateSetup implements Runnable
{
    public final Context context;
    
    public final boolean enabled;
    
    public final TaskCompletionSource taskSource;
    
    public NotificationDelegateSetup(final Context context, final boolean enabled, final TaskCompletionSource taskSource) {
        this.context = context;
        this.enabled = enabled;
        this.taskSource = taskSource;
    }
    
    @Override
    public final void run() {
        final TaskCompletionSource taskSource = this.taskSource;
        try {
            // Only the app itself may change its notification delegate
            if (Binder.getCallingUid() != this.context.getApplicationInfo().uid) {
                Log.e("FirebaseMessaging", "error configuring notification delegate for package " + this.context.getPackageName());
                return;
            }
            // Written only after the uid check passes and before the delegate changes, so the flag
            // is set even when enabled is false.
            PreferenceStore.getPreferences(this.context).edit().putBoolean("proxy_notification_initialized", true).apply();
            final NotificationManager notificationManager = this.context.getSystemService(NotificationManager.class);
            if (this.enabled) {
                notificationManager.setNotificationDelegate("com.google.android.gms");
            }
            else if ("com.google.android.gms".equals(notificationManager.getNotificationDelegate())) {
                // Reached only when the current delegate is that package; a delegate set to any
                // other package is left alone.
                notificationManager.setNotificationDelegate(null);
            }
        }
        finally {
            taskSource.trySetResult(null);
        }
    }
}
