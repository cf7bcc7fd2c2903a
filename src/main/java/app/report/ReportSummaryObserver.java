/*
 * Copies loaded badge statistics into the report fragment's view model when a load finishes. It
 * stores the total and unlocked counts, a rounded unlocked percentage, the locked badge with the
 * highest progress, and that badge's description. When the fragment is not added, nothing is
 * written.
 */
package app.report;

import app.achievements.BadgeGroup;
import app.achievements.BadgeProgress;
import app.achievements.LoadListener;
import app.badges.BadgeText;
import state.BadgeState;


import mint.woman.female.workout.activity.ui.report.ReportFragment;

public final class ReportSummaryObserver implements LoadListener {

    public final ReportFragment fragment;

    public ReportSummaryObserver(ReportFragment reportFragment) {
        this.fragment = reportFragment;
    }

    @Override
    public void onLoaded(BadgeState stats) {
        int percent;
        ReportFragment reportFragment = this.fragment;
        // This check also makes sure requireContext below is reached only while the fragment is
        // added.
        if (reportFragment.isAdded()) {
            ReportViewModel viewModel = reportFragment.getUiState();
            viewModel.badgeTotal.setIntValue(stats.totalCount);
            viewModel.badgeUnlocked.setIntValue(stats.unlockedCount);
            // A total of zero or less gives 0 instead of a division by zero.
            if (stats.totalCount <= 0) {
                percent = 0;
            } else {
                // 7 unlocked of 9 is 77.78, which rounds to 78.
                percent = (int) Math.round((((double) stats.unlockedCount) * 100.0d) / ((double) stats.totalCount));
            }
            viewModel.badgePercent.setIntValue(percent);
            // The locked badge with the highest progress is shown as the next goal
            BadgeProgress nextBadge = null;
            for (BadgeGroup badgeGroup : stats.groups) {
                for (BadgeProgress candidate : badgeGroup.badges) {
                    // Because the test is a strict greater-than, the first badge seen among equal
                    // percentages is kept, scanning groups and badges in list order.
                    if (!candidate.isUnlocked() && (nextBadge == null || candidate.getPercent() > nextBadge.getPercent())) {
                        nextBadge = candidate;
                    }
                }
            }
            // When every badge is unlocked or there are none, null is stored as the next badge.
            viewModel.nextBadge.setValue(nextBadge);
            String description = nextBadge == null ? null : BadgeText.describe(reportFragment.requireContext(), nextBadge);
            // A missing next badge, or a null from describe, becomes an empty string, so
            // nextBadgeText never holds null.
            if (description == null) {
                description = "";
            }
            viewModel.nextBadgeText.setValue(description);
        }
    }
}
