/*
 * Click handler for the BrineRex fragment whose action is fixed by the mode passed at
 * construction. Modes 0 and 1 both open HistoryActivity, and any other mode opens SetGoalActivity
 * for a result.
 */
package app.brinerex.ui;

import android.content.Intent;
import android.view.View;

import mint.woman.female.workout.activity.ui.history.HistoryActivity;
import mint.woman.female.workout.activity.ui.brinerex.SetGoalActivity;
import mint.woman.female.workout.activity.ui.brinerex.BrineRexFragment;

public class BrineRexClickListener implements View.OnClickListener {

    private final int mode;
    private final BrineRexFragment fragment;

    public BrineRexClickListener(BrineRexFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch(mode) {
            case 0: {
                fragment.startActivity(new Intent(fragment.getContext(), HistoryActivity.class));
            }
            break;

            case 1: {
                fragment.startActivity(new Intent(fragment.getContext(), HistoryActivity.class));
            }
            break;

            default: {
                // The 999 request code is handed back with the result to the fragment's result
                // callback.
                fragment.startActivityForResult(new Intent(fragment.getContext(), SetGoalActivity.class),
                        999);
                break;
            }
        }
    }
}
