package app.badges;

import android.content.Context;

import app.achievements.BadgeProgress;
import mint.woman.female.workout.R;

/** The Report tab's line about the next badge: how far along it is, as the badge list shows it. */
public final class BadgeText {
    private BadgeText() {}

    public static String describe(Context context, BadgeProgress badge) {
        return context.getString(R.string.badge_progress_format,
                Math.min(badge.progress, badge.target), badge.target,
                badge.metric == 0 ? "" : context.getResources().getQuantityString(
                        tiers.BundleFactory.getMetricPluralRes(badge.metric), badge.target));
    }
}
