/*
 * Handles a tap on one exercise row of the preview list for the captured activity and index. Both
 * modes first require a loaded workout plan and an index below its exercise count, and otherwise
 * return without doing anything. Mode 0 opens a ReplaceExerciseDialog when the activity's
 * planDirty flag is set and starts ExerciseDetailActivity when it is not. Any other mode launches
 * ReplaceActivity through the activity's actionLauncher. The dialog path and the launcher path
 * store the index in activity.actionIndex before opening the next screen.
 */
package app.preview.screen;

import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import app.exercise.ActionStep;
import app.exercise.ExerciseAction;
import app.workout.plan.WorkoutPlanLoader;
import kotlin.jvm.functions.Function0;
import dialog.ReplaceExerciseDialog;
import mint.woman.female.workout.FitnessApplication;
import mint.woman.female.workout.activity.ui.preview.PreviewActivity;
import mint.woman.female.workout.activity.ui.preview.ReplaceActivity;
import mint.woman.female.workout.activity.ui.workout.ExerciseDetailActivity;
import kotlin.Unit;

public final class PreviewItemClickAction implements Function0 {
    public final int mode;
    public final PreviewActivity activity;
    public final int index;

    public PreviewItemClickAction(PreviewActivity activity, int index, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.index = index;
    }

    @Override public final Object invoke() {
        final PreviewActivity activity = this.activity;
        final int index = this.index;
        switch (this.mode) {
            case 0: {
                WorkoutPlanLoader workoutPlanLoader = activity.workoutPlan;
                if (workoutPlanLoader != null && index < workoutPlanLoader.getExercises().size()) {
                    ActionStep workoutAction = activity.workoutPlan.getExercises().get(index);
                    // With planDirty set, the tap opens a dialog seeded with the step's sequence
                    // and duration instead of the detail screen.
                    if (activity.planDirty) {
                        activity.actionIndex = index;
                        int actionId = workoutAction.sequence;
                        int duration = workoutAction.duration;
                        String label = workoutAction.getLabel();
                        ReplaceExerciseDialog replaceExerciseDialogNewInstance = ReplaceExerciseDialog.newInstance(actionId, duration);
                        // The step's label is added to the dialog's existing arguments under the
                        // key "unit".
                        replaceExerciseDialogNewInstance.requireArguments().putString("unit", label);
                        // The activity is set as replaceListener before show, so the dialog's
                        // callbacks reach this activity.
                        replaceExerciseDialogNewInstance.replaceListener = activity;
                        replaceExerciseDialogNewInstance.show(activity.getSupportFragmentManager(), "Edit");
                    } else {
                        int actionId=workoutAction.sequence;

                        // Only the step's sequence is passed to the detail screen, under the key
                        // "actionId".
                        Intent intent = new Intent(activity, ExerciseDetailActivity.class);
                        Bundle bundle= new Bundle();
                        bundle.putInt("actionId",actionId);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                WorkoutPlanLoader workoutPlanLoader2 = activity.workoutPlan;
                if (workoutPlanLoader2 != null && index < workoutPlanLoader2.getExercises().size()) {
                    // Unlike mode 0, this path does not look at planDirty.
                    ActionStep workoutAction2 = activity.workoutPlan.getExercises().get(index);
                    activity.actionIndex = index;
                    int actionId = workoutAction2.sequence;
                    int duration = workoutAction2.duration;
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("actionId", actionId);
                    // The extras carry the step's sequence as "actionId" and its duration as
                    // "time".
                    bundle2.putInt("time", duration);
                    // The exercise's class is looked up in the plan's exercise table by its id.
                    bundle2.putInt("group", workoutPlanLoader2.getItemInfo().get(actionId).getClassId());
                    Intent intent2 = new Intent(activity, ReplaceActivity.class);
                    intent2.putExtras(bundle2);
                    // Going through actionLauncher rather than startActivity lets the activity
                    // receive ReplaceActivity's result; null means no launch options.
                    activity.actionLauncher.launch(intent2, null);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
