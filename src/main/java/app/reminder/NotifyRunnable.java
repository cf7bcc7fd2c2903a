/*
 * Wraps one showReminder call so it can be passed around as a Runnable. A null channel falls back
 * to the high-importance channel. When content is null, nothing is posted. The onComplete
 * callback, if given, runs once on every path, including after showReminder throws; the exception
 * still propagates afterwards.
 */
package app.reminder;

import app.notification.NotificationContent;

import android.content.Context;

public final class NotifyRunnable implements Runnable {
    public final int notificationId;
    public final NotificationContent content;
    public final Context context;
    public final String channelId;
    public final Runnable onComplete;

    public NotifyRunnable(NotificationContent notificationContent, Context context, String str, int i, Runnable runnable) {
        this.content = notificationContent;
        this.context = context;
        this.channelId = str;
        this.notificationId = i;
        this.onComplete = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Context context = this.context;
        int i = this.notificationId;
        NotificationContent reminder = this.content;
        Runnable onComplete = this.onComplete;
        if (reminder != null) {
            try {
                NotificationHelper.showReminder(context, reminder, this.channelId == null ? "smart_practice_high" : this.channelId, i);
            } finally {
                if (onComplete != null) {
                    onComplete.run();
                }
            }
        } else if (onComplete != null) {
            onComplete.run();
        }
    }
}
