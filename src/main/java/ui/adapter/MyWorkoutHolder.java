/*
 * Row holder for one custom workout in GoalAdapter's goals list, whose payload is the hosting
 * MyWorkoutActivity. A tap on the row opens the workout according to its day count. Several days
 * open ChallengeActivity, and a single day opens its preview if it has exercises, or the editor
 * otherwise. The edit icon opens the editor directly, and the delete icon asks for confirmation
 * before DialogConfirmListener2 acts on the workout id.
 */
package ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.DialogConfirmListener2;
import app.brinerex.ui.GoalAdapter;
import app.exercise.ActionPlan;
import app.exercise.ExerciseItem;

import java.util.ArrayList;

import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.ui.custom.MyWorkoutActivity;
import mint.woman.female.workout.activity.ui.preview.PreviewActivity;
import mint.woman.female.workout.activity.ui.workout.ChallengeActivity;

public final class MyWorkoutHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final GoalAdapter owner;

    public final TextView nameView;
    public final TextView progressText;
    public final ProgressBar progressBar;

    /**
     * The views are looked up once; the edit icon, delete icon and container all report to
     * onClick, which tells them apart by id.
     */
    public MyWorkoutHolder(GoalAdapter owner, View itemView) {
        super(itemView);

        this.owner = owner;

        this.nameView = (TextView) itemView.findViewById(R.id.tv_exercise_name);
        this.progressText = (TextView) itemView.findViewById(R.id.tv_program_progress);
        this.progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);

        View img_edit = itemView.findViewById(R.id.img_edit);
        View img_delete = itemView.findViewById(R.id.img_delete);

        View container = itemView.findViewById(R.id.container);

        img_edit.setOnClickListener(this);
        img_delete.setOnClickListener(this);
        container.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        int pos = getAdapterPosition();

        // -1 means the row no longer has an adapter position, and the tap is ignored.
        if (pos != -1) {
            GoalAdapter adapter = this.owner;
            ArrayList list = adapter.goals;
            ExerciseItem item = (ExerciseItem) list.get(getAdapterPosition());

            switch (v.getId()) {

                case R.id.container: {
                    // Each branch takes the activity from the adapter's payload and does nothing
                    // without one.
                    MyWorkoutActivity act = (MyWorkoutActivity) adapter.payload;
                    if (act == null) return;

                    Bundle b = new Bundle();
                    b.putInt("PROGRAM_ID", item.getExerciseId());

                    // getTotal above 1 opens the multi-day screen with PROGRAM_ID, exactly 1 runs
                    // the checks below, and 0 or less does nothing.
                    if (item.getTotal() > 1) {
                        Intent i = new Intent(act, ChallengeActivity.class);
                        i.putExtras(b);
                        act.startActivity(i);
                        return;
                    }

                    // a single-day workout opens its preview directly, unless it has no exercises yet
                    if (item.getTotal() == 1) {
                        // The plans are queried with 0, 1001 and the item's plan, and only the
                        // first plan is checked for exercises.
                        ArrayList plans = act.repository.queryPlans(
                                0,
                                1001,
                                item.getPlan()
                        );

                        if (!plans.isEmpty()
                                && ((ActionPlan) plans.get(0)).actions != null
                                && !((ActionPlan) plans.get(0)).actions.isEmpty()) {

                            // needsReload is set on the activity before the preview opens at
                            // DAY_NUMBER 0, with PROGRAM_ID still in the bundle.
                            act.needsReload = true;

                            Intent intent = new Intent(act, PreviewActivity.class);
                            b.putInt("DAY_NUMBER", 0);
                            intent.putExtras(b);
                            act.startActivity(intent);

                        } else {
                            // An empty day shows a message and then opens the editor for this
                            // workout.
                            Toast.makeText(
                                    act,
                                    R.string.my_workout_day_empty,
                                    Toast.LENGTH_SHORT
                            ).show();
                            act.openCustomWorkout(item);
                        }
                    }
                    return;
                }

                case R.id.img_edit: {
                    MyWorkoutActivity act = (MyWorkoutActivity) adapter.payload;
                    if (act == null) return;

                    act.openCustomWorkout(item);
                    return;
                }

                case R.id.img_delete: {
                    MyWorkoutActivity act = (MyWorkoutActivity) adapter.payload;
                    if (act == null) return;

                    int id = item.getExerciseId();

                    // Cancel has no listener and only closes the dialog; OK hands the activity,
                    // the workout id and 0 to DialogConfirmListener2.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(act);
                    dialog.setMessage(act.getString(R.string.txt_delete_confirm));
                    dialog.setNegativeButton(act.getString(android.R.string.cancel), null);
                    dialog.setPositiveButton(
                            act.getString(android.R.string.ok),
                            new DialogConfirmListener2(act, id, 0)
                    );
                    dialog.show();
                    return;
                }
            }
        }
    }
}
