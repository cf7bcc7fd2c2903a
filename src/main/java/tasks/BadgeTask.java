package tasks;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import app.achievements.LoadListener;
import mint.woman.female.workout.R;
import state.BadgeState;

/**
 * Kind 18: the settings screen's badge row shows how many badges are earned once BadgeLoader has
 * counted them (nothing changes when the screen has gone meanwhile).
 */
public final class BadgeTask implements LoadListener {
    public final int kind;
    public final Fragment fragment;
    public final Preference preference;

    public BadgeTask(int kind, Fragment fragment, Preference preference) {
        this.kind = kind;
        this.fragment = fragment;
        this.preference = preference;
    }

    @Override
    public void onLoaded(BadgeState state) {
        if (fragment.isAdded()) {
            preference.setSummary(fragment.getString(R.string.badge_summary, state.unlockedCount, state.totalCount));
        }
    }
}
