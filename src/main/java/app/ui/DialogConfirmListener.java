package app.ui;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.exercise.ActionPlan;
import app.exercise.ExerciseItem;
import app.signin.WorkoutUtils;
import lists.ListHelper;
import mint.woman.female.workout.activity.ui.custom.MyWorkoutActivity;
import mint.woman.female.workout.activity.ui.workout.ChallengeActivity;

/**
 * The positive button of a dialog; kind decides what target and the two views are.
 */
public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final Object first;
    public final Object second;
    public final int kind;

    public DialogConfirmListener(Object target, Object first, Object second, int kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                // New custom workout: the picked number of empty days under the typed name, with an id
                // above those of the programs (custom ids start after 100000), then its editor.
                MyWorkoutActivity activity = (MyWorkoutActivity) target;
                int days = ((NumberPicker) first).getValue();
                String name = ((EditText) second).getText().toString().trim();
                List<ExerciseItem> workouts = new ArrayList<>(WorkoutUtils.loadWorkouts(activity));
                int id = 100000;
                for (ExerciseItem w : workouts) {
                    id = Math.max(id, w.getExerciseId());
                }
                id++;
                ExerciseItem item = WorkoutUtils.createCustomWorkout(id, days, name, null, "custom_plan_" + id);
                ListHelper plan = new ListHelper(1);
                for (int i = 0; i < days; i++) {
                    plan.items.add(new ActionPlan());
                }
                WorkoutUtils.saveWorkoutJson(activity, item.getPlan(), plan.toJson());
                workouts.add(item);
                WorkoutUtils.saveWorkouts(activity, workouts);
                activity.openCustomWorkout(item);
                return;
            }
            case 1: {
                // Disliked exercises (settings): the ids whose tick was taken off leave the disliked list.
                Fragment fragment = (Fragment) target;
                ArrayList<Integer> ids = (ArrayList<Integer>) first;
                boolean[] checked = (boolean[]) second;
                for (int i = 0; i < ids.size(); i++) {
                    if (!checked[i]) {
                        WorkoutUtils.saveFeedback(fragment.requireContext(), 0, ids.get(i), 0);
                    }
                }
                return;
            }
            case 2: {
                // A challenge's start day (ChallengeActivity's menu): the days before the picked one count as done.
                ChallengeActivity activity = (ChallengeActivity) target;
                activity.myPreference.setCompletedDays(((ExerciseItem) first).getExerciseId(), ((NumberPicker) second).getValue());
                activity.refreshProgress();
                return;
            }
            default:
                return;
        }
    }
}
