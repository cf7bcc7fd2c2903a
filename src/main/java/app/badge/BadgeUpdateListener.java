/*
 * Takes a loaded BadgeState and shows it in BadgeActivity. It switches between the empty text and
 * the list, then fills the summary text and percentage. Each group is flattened into a header item
 * followed by its badge items in the adapter's own list, and the list is redrawn.
 */
package app.badge;

import app.achievements.BadgeGroup;
import app.achievements.BadgeProgress;
import app.achievements.LoadListener;

import android.view.View;


import state.BadgeState;

import java.util.ArrayList;

import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.ui.badge.BadgeActivity;

public final class BadgeUpdateListener implements LoadListener {
    public final BadgeActivity activity;
    public BadgeUpdateListener(BadgeActivity activity) { this.activity = activity; }

    @Override
    public void onLoaded(BadgeState state) {
        // Loading can finish after the screen closes, so stale results are dropped.
        if (activity.isFinishing() || activity.isDestroyed()) return;

        boolean hasData = state.totalCount > 0;
        activity.binding.emptyText.setVisibility(hasData ? View.GONE : View.VISIBLE);
        activity.binding.badgeList.setVisibility(hasData ? View.VISIBLE : View.GONE);

        activity.binding.summaryText.setText(
                activity.getString(R.string.badge_summary, state.unlockedCount, state.totalCount));
        // Rounds the percent, so 2 of 3 gives 66.7 and then 67. A total of 0 gives 0 and avoids
        // dividing by zero.
        activity.binding.summaryProgress.setProgress(state.totalCount > 0
                ? (int) Math.round(100.0 * state.unlockedCount / state.totalCount) : 0);

        BadgeListAdapter adapter = activity.adapter;
        // The list is cleared and refilled in place, which needs a badge-mode adapter.
        ArrayList<BadgeListItem> adapterItems = (ArrayList<BadgeListItem>) adapter.items;
        adapterItems.clear();
        for (BadgeGroup g : state.groups) {
            adapterItems.add(new BadgeListItem(g));
            for (BadgeProgress bp : g.badges) {
                adapterItems.add(new BadgeListItem(bp));
            }
        }
        adapter.notifyDataSetChanged();
    }
}
