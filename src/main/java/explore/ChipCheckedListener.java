/*
 * Copies one search toggle's new checked state into the activity's filter flags, then reruns
 * filtering so the results reflect the current flags. One class serves both toggles, which are
 * told apart by kind.
 */
package explore;

import android.widget.CompoundButton;

import mint.woman.female.workout.activity.ui.explore.SearchActivity;

/**
 * The search screen's toggles: kind 0 "free only", kind 1 "seated only"; each change filters again.
 */
public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SearchActivity activity;
    public final int kind;

    public ChipCheckedListener(SearchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Any kind other than 0 writes seatedOnly, not only kind 1.
        if (kind == 0) {
            activity.freeOnly = checked;
        } else {
            activity.seatedOnly = checked;
        }
        activity.applyFilters();
    }
}
