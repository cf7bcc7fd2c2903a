package app.audio;

import app.fitness.ui.PlayFragment;
import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.ui.workout.DoWorkoutActivity;

public final class WorkoutNavListener extends k2.E_2 {
    public final DoWorkoutActivity activity;

    public WorkoutNavListener(DoWorkoutActivity target) {
        this.activity = target;
    }

    @Override
    public final void c(k2.t_2 destination) {
        // Acts only when destination.T equals R.id.content_workout. The system bars follow whether
        // the destination is a PlayFragment.
        if (destination.T == R.id.content_workout) {
            boolean isPlay = destination instanceof PlayFragment;
            int i = DoWorkoutActivity.currentWeek;
            this.activity.setSystemBarsLight(isPlay);
        }
    }
}
