package app.badges;

import android.content.Context;

import app.achievements.BadgeProgress;
import mint.woman.female.workout.R;

/** The Report tab's line about the next badge: its title and how far along it is. */
public final class BadgeText {
    private BadgeText() {}

    public static String describe(Context context, BadgeProgress badge) {
        return context.getString(R.string.badge_next_up, badge.title,
                Math.min(badge.progress, badge.target), badge.target);
    }
}
