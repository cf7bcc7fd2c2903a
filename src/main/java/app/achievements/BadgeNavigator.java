package app.achievements;

import android.app.Activity;
import android.content.Intent;

import mint.woman.female.workout.R;

/** Shares an earned badge (the detail sheet's share button) through the system share sheet. */
public final class BadgeNavigator {
    private BadgeNavigator() {}

    public static void navigate(Activity activity, BadgeProgress badge) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, badge.title + "\n" + badge.description);
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.badge_share_chooser)));
    }
}
