package tasks;

import android.widget.TextView;

import java.util.Date;

import mint.woman.female.workout.activity.ui.locknotify.LockScreenActivity;
import mint.woman.female.workout.activity.ui.settings.CoachOptionActivity;

/**
 * Kind 5: shows the lock screen's time and date and runs again a second later, until the activity drops its
 * handler's callbacks. Kinds 8 and 17: two seconds after the coach-voice screen's default voice starts its
 * spoken sample, that row stops showing the playing animation.
 */
public final class LockScreenRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public LockScreenRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 8 || kind == 17) {
            ((CoachOptionActivity) target).adapter.setSelectedVoice("");
            return;
        }
        LockScreenActivity activity = (LockScreenActivity) target;
        Date now = new Date();
        ((TextView) activity.binding.timeText).setText(activity.timeFormat.format(now));
        ((TextView) activity.binding.dateText).setText(activity.dateFormat.format(now));
        if (activity.handler != null) {
            activity.handler.postDelayed(this, 1000L);
        }
    }
}
