/*
 * Drives a PlayFragment's timers with a tick every 10 ms. The one-argument constructor makes kind
 * 1, a fixed lead-in whose ticks record whole seconds in the fragment's tick field and whose
 * finish refreshes the fragment's views. The two-argument constructor makes kind 0, a timed
 * exercise whose ticks update the time label, two progress bars and the activity's progress and
 * countdown callbacks. When kind 0 finishes, it resets the counter, fills the bar and reports the
 * action complete.
 */
package app.fitness.ui;

import android.os.CountDownTimer;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import app.signin.WorkoutUtils;

import mint.woman.female.workout.activity.ui.workout.DoWorkoutActivity;

public final class WorkoutCountDownTimer extends CountDownTimer {
    public final int kind;
    public final PlayFragment workout;

    // Fixed 3.8 s lead-in countdown before an exercise starts.
    public WorkoutCountDownTimer(PlayFragment workout) {
        super(3800L, 10L);
        this.kind = 1;
        this.workout = workout;
    }

    // Countdown for a timed exercise of the given length.
    public WorkoutCountDownTimer(PlayFragment workout, long millis) {
        super(millis, 10L);
        this.kind = 0;
        this.workout = workout;
    }

    @Override
    public final void onFinish() {
        switch (kind) {
            case 0:
                PlayFragment fragment = this.workout;
                // The last tick of a CountDownTimer can come before zero, so on finish the bar is
                // set to its full length of durationSeconds * 1000.
                fragment.setIndex = 0;
                fragment.binding.progressReady.setProgress(fragment.durationSeconds * 1000);
                PlayListener listener = fragment.listener;
                if (listener != null) {
                    ((DoWorkoutActivity) listener).onActionComplete();
                }
                break;
            default:
                this.workout.refreshViews();
                break;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (kind) {
            case 0:
                PlayFragment fragment = this.workout;
                int previous = fragment.setIndex;
                // The int cast happens before dividing, so the remaining time must fit in an int;
                // for example, 29990 ms left gives 29.
                int seconds = (int) millisUntilFinished / 1000;
                // setIndex holds the last second shown, so the label and callbacks update once per
                // second rather than on every 10 ms tick.
                if (previous != seconds) {
                    fragment.setIndex = seconds;
                    fragment.binding.txtTime.setText(WorkoutUtils.formatDuration(seconds));
                    int duration = fragment.durationSeconds;
                    // This is the fraction elapsed; for example, a 30 s exercise with 20 s left
                    // gives (30 - 20) / 30 ≈ 0.33, which is added to the activity's action index.
                    float progress = (float) (duration - fragment.setIndex) / duration;
                    PlayListener listener = fragment.listener;
                    if (listener != null) {
                        DoWorkoutActivity activity = (DoWorkoutActivity) listener;
                        activity.binding.workoutProgress.setProgress(activity.currentActionIndex + progress);
                        PlayListener listener1 = fragment.listener;
                        int currentIndex = fragment.setIndex;
                        ((DoWorkoutActivity) listener1).onCountdownTick(currentIndex);
                    }
                }
                // Both bars are measured in milliseconds and run on every tick; with 30 s total
                // and 12000 ms left, each shows 18000.
                fragment.binding.progressReadyBottom.setProgress((int) (fragment.durationSeconds * 1000 - millisUntilFinished));
                fragment.binding.progressReady.setProgress((int) (fragment.durationSeconds * 1000 - millisUntilFinished));
                break;
            default:
                PlayFragment fragment1 = this.workout;
                // The assignment inside the condition records the new whole second, and the body
                // runs only for a changed second above zero; during the 3800 ms lead-in that is 3,
                // 2 and 1.
                if (fragment1.tick != (int) (millisUntilFinished / 1000L) && (fragment1.tick = (int) millisUntilFinished / 1000) > 0) {
                    try {
                        Animation animation = new TranslateAnimation(0.0F, 0.0F, -200.0F, 100.0F);
                        animation.setDuration(450L);
                        AlphaAnimation animation1 = new AlphaAnimation(1.0F, 0.0F);
                        animation1.setDuration(250L);
                        animation.setAnimationListener(new EmptyAnimationListener());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
}
