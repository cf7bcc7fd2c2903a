package app.ui;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.exercise.ExerciseItem;
import app.signin.WorkoutUtils;
import mint.woman.female.workout.activity.ui.custom.MyWorkoutActivity;

/**
 * The positive button of a confirm dialog about one item, given by its id; kind decides what target is.
 */
public final class DialogConfirmListener2 implements DialogInterface.OnClickListener {
    public final Object target;
    public final int id;
    public final int kind;

    public DialogConfirmListener2(Object target, int id, int kind) {
        this.target = target;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                // Delete a custom workout: it leaves the saved list with its days file, and the list reloads.
                MyWorkoutActivity activity = (MyWorkoutActivity) target;
                List<ExerciseItem> workouts = new ArrayList<>(WorkoutUtils.loadWorkouts(activity));
                for (Iterator<ExerciseItem> it = workouts.iterator(); it.hasNext(); ) {
                    ExerciseItem w = it.next();
                    if (w.getExerciseId() == id) {
                        it.remove();
                        WorkoutUtils.deleteWorkoutFiles(activity, w.getPlan());
                    }
                }
                WorkoutUtils.saveWorkouts(activity, workouts);
                activity.loadWorkouts();
                return;
            }
            default:
                return;
        }
    }
}
