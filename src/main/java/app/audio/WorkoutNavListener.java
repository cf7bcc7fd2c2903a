/*
 * Keeps the workout screen's system bar style in step with whichever fragment is resumed in the
 * workout content container.
 */
package app.audio;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.fitness.ui.PlayFragment;
import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.ui.workout.DoWorkoutActivity;

public final class WorkoutNavListener extends FragmentManager.FragmentLifecycleCallbacks {
    public final DoWorkoutActivity activity;

    public WorkoutNavListener(DoWorkoutActivity target) {
        this.activity = target;
    }

    @Override
    public final void onFragmentResumed(FragmentManager fm, Fragment destination) {
        // Acts only when destination's id equals R.id.content_workout. The system bars follow whether
        // the destination is a PlayFragment.
        if (destination.getId() == R.id.content_workout) {
            boolean isPlay = destination instanceof PlayFragment;
            int i = DoWorkoutActivity.currentWeek;
            // Any other fragment type in that container gets false. Fragments resumed in other
            // containers leave the bars unchanged.
            this.activity.setSystemBarsLight(isPlay);
        }
    }
}
