/*
 * Reruns the search activity's filtering whenever the search text changes. Only the after-change
 * callback does any work, so filtering sees the text after the edit is complete.
 */
package explore;

import android.text.Editable;
import android.text.TextWatcher;

import mint.woman.female.workout.activity.ui.explore.SearchActivity;

/**
 * Live search: every edit of the search text filters the programs again.
 */
public final class ContextEffectLambda implements TextWatcher {
    public final SearchActivity activity;

    public ContextEffectLambda(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        // This fires once per edit, including each typed or deleted character, so filtering runs
        // at that rate.
        activity.applyFilters();
    }
}
