package explore;

import android.content.Intent;
import android.view.View;

import mint.woman.female.workout.activity.ui.explore.FilterProgramActivity;
import mint.woman.female.workout.activity.ui.explore.SearchActivity;

/**
 * A browse chip of the search screen. Kind 1 (duration chips) opens the duration filter; kind 0 (goal, body
 * and level chips) opens the filtered list by the chip's key with no filter_type, i.e. the level/text branch.
 */
public final class ChipClickListener implements View.OnClickListener {
    public final SearchActivity activity;
    public final FilterOption option;
    public final int kind;

    public ChipClickListener(SearchActivity activity, FilterOption option, int kind) {
        this.activity = activity;
        this.option = option;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            activity.openFilterProgram(option.key, option.label);
        } else {
            Intent intent = new Intent(activity, FilterProgramActivity.class);
            intent.putExtra("tag", option.key);
            intent.putExtra("title", option.label);
            activity.startActivity(intent);
        }
    }
}
