package status;

import android.content.Context;
import android.text.format.DateFormat;

import app.achievements.BadgeProgress;
import mint.woman.female.workout.R;

/** The status line of the badge detail sheet. */
public final class DayItem {
    private DayItem() {}

    /** "Earned on <date>" for an unlocked badge. */
    public static String unlockedStatus(Context context, BadgeProgress badge) {
        return context.getString(R.string.badge_unlocked_on,
                DateFormat.getMediumDateFormat(context).format(badge.unlockedAt));
    }

    /** "<percent>% done" for a locked badge. */
    public static String lockedStatus(Context context, BadgeProgress badge) {
        return context.getString(R.string.badge_locked_percent, badge.getPercent());
    }
}
