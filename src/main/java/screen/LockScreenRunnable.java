package screen;

import java.util.Locale;

import mint.woman.female.workout.activity.ui.workout.DoWorkoutActivity;

/**
 * A screen's repeating tick. Kind 12 is the workout clock: it shows the time since the workout started and
 * runs again a second later until the activity removes it. Other kinds have nothing to do.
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
        if (kind == 12) {
            DoWorkoutActivity activity = (DoWorkoutActivity) target;
            long seconds = (System.currentTimeMillis() - activity.getStartedAtMillis()) / 1000;
            activity.binding.txtWorkoutTime.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
            activity.getTimerHandler().postDelayed(this, 1000);
        }
    }
}
