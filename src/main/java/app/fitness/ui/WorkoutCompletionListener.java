/*
 * Reacts to a media player finishing. Kind 0 counts repetitions of a PlayFragment's clip: each
 * completion advances the set counter and updates the counter text, both progress bars and the
 * activity's progress line, then schedules a replay after the exercise duration. Once the count
 * passes reps, it tells the activity that the action is complete. Kind 1 only schedules the
 * replay, and any other kind clears the filter on a CoachOptionActivity's adapter.
 */
package app.fitness.ui;

import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import mint.woman.female.workout.activity.ui.settings.CoachOptionActivity;
import mint.woman.female.workout.activity.ui.workout.DoWorkoutActivity;
import mint.woman.female.workout.custom.ProgressLineView;

public final class WorkoutCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int kind;
    public final Object target;

    public WorkoutCompletionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        switch (kind) {
            case 0:
                PlayFragment fragment = (PlayFragment) target;
                // The counter is raised before the test, so with reps = 10 a completion that
                // raises setIndex to 10 still shows "10/10", and only the one raising it to 11
                // ends the action.
                if (++fragment.setIndex > fragment.reps) {
                    ((DoWorkoutActivity) fragment.listener).onActionComplete();
                } else {
                    ((TextView) fragment.binding.counterView).setText(
                            PlayFragment.buildStyledLabel("" + fragment.setIndex, "/" + fragment.reps));
                    ((ProgressBar) fragment.binding.programs).setProgress(fragment.setIndex);
                    ((ProgressBar) fragment.binding.lock).setProgress(fragment.setIndex);
                    PlayListener listener = fragment.listener;
                    if (listener != null) {
                        int setIndex = fragment.setIndex;
                        ((DoWorkoutActivity) listener).onCountdownTick(setIndex);
                        PlayListener listener1 = fragment.listener;
                        // This is the fraction of sets done; for example, 4 of 10 gives 0.4, so at
                        // action index 2 the progress line moves to 2.4.
                        float progress = (float) fragment.setIndex / fragment.reps;
                        DoWorkoutActivity activity = (DoWorkoutActivity) listener1;
                        ((ProgressLineView) activity.binding.progressLine).setProgress(activity.currentActionIndex + progress);
                    }
                    // The exercise duration is used as a delay in milliseconds, and the
                    // no-argument Handler posts to the current thread's looper.
                    new Handler().postDelayed(new VideoStartRunnable(fragment, 0), fragment.exercise.getDuration().intValue());
                }
                break;
            case 1:
                PlayFragment fragment2 = (PlayFragment) target;
                fragment2.getClass();
                new Handler().postDelayed(new VideoStartRunnable(fragment2, 1), fragment2.exercise.getDuration().intValue());
                break;
            default:
                ((CoachOptionActivity) target).adapter.setFilter("");
                break;
        }
    }
}
