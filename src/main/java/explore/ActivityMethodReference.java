package explore;

import android.view.View;

import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.ui.explore.SearchActivity;

/**
 * Click on one of the search screen's own buttons; kind 0 is Cancel (closes the screen), kind 1 the express
 * duration chip (the programs under 10 minutes).
 */
public final class ActivityMethodReference implements View.OnClickListener {
    public final SearchActivity activity;
    public final int kind;

    public ActivityMethodReference(SearchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.finish();
        } else {
            activity.openFilterProgram("fast_workout", activity.getString(R.string.search_duration_express_10));
        }
    }
}
