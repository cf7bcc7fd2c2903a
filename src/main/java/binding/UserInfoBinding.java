/*
 * Holds the workout screen's views as final fields that the constructor sets once and that never
 * change afterwards. The class does no lookup of its own, so whoever builds it must pass views
 * already found in the inflated layout, in the constructor's parameter order.
 */
package binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import mint.woman.female.workout.custom.ProgressLineView;

/** The views of activity_do_workout, as DoWorkoutActivity looks them up. */
public final class UserInfoBinding {
    public final FrameLayout root;
    public final FrameLayout contentWorkout;
    public final ImageView imgBack;
    public final ImageView imgWorkout;
    public final FrameLayout layoutTop;
    public final TextView txtProgress;
    public final TextView txtWorkoutTime;
    /**
     * workoutProgress is typed as the app's own ProgressLineView, so the view passed here must be
     * that class and not a plain platform widget.
     */
    public final ProgressLineView workoutProgress;

    public UserInfoBinding(FrameLayout root, FrameLayout contentWorkout, ImageView imgBack, ImageView imgWorkout,
            FrameLayout layoutTop, TextView txtProgress, TextView txtWorkoutTime, ProgressLineView workoutProgress) {
        this.root = root;
        this.contentWorkout = contentWorkout;
        this.imgBack = imgBack;
        this.imgWorkout = imgWorkout;
        this.layoutTop = layoutTop;
        this.txtProgress = txtProgress;
        this.txtWorkoutTime = txtWorkoutTime;
        this.workoutProgress = workoutProgress;
    }
}
