package reminder;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.diet.DialogClickListener;

import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.ui.diet.MealDetailActivity;

/**
 * The click of a screen's "done" icon; kind 1 is MealDetailActivity's: it asks whether the day is finished and
 * marks it done (DialogClickListener kind 0).
 */
public final class DoneClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DoneClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            MealDetailActivity activity = (MealDetailActivity) target;
            new AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.txt_finish))
                    .setPositiveButton(activity.getString(R.string.OK), new DialogClickListener(activity, 0))
                    .setNegativeButton(activity.getString(R.string.txt_cancel), null)
                    .show();
        }
    }
}
