/*
 * Checks the badge screen against the three workouts that HistoryActivityTest.threeWorkouts
 * stores. It covers the summary line, each badge's progress text, and a visible share button in
 * the dialog that opens from an earned badge.
 */
package mint.woman.female.workout.activity.ui.badge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.ui.history.HistoryActivityTest;

/** Badges over three stored workouts of 45 minutes in all: "First Step" (1 workout) is earned, "Getting Strong" (10) and "One Hour" (60 minutes) are not. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp-xhdpi")
public class BadgeActivityTest {

    @Test
    public void aBadgeTheWorkoutsMeetIsEarnedAndOneTheyDoNotIsNot() throws Exception {
        HistoryActivityTest.threeWorkouts();
        BadgeActivity activity = Robolectric.buildActivity(BadgeActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.binding.badgeList;
        // Rows arrive asynchronously. Each pass, up to 300 of them, sleeps 10 ms, drains the main
        // looper, then measures and lays out the list at 720 by 6000 px so that its rows get
        // bound.
        for (int i = 0; i < 300 && row(list, "First Step") == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 6000);
        }
        assertEquals(activity.getString(R.string.badge_summary, 1, 5), ((TextView) activity.binding.summaryText).getText().toString());
        assertEquals(activity.getString(R.string.badge_earned), progress(row(list, "First Step")));
        // Only the prefix is compared: 3 of the 10 workouts this badge needs.
        assertTrue(progress(row(list, "Getting Strong")).startsWith("3/10"));
        // 45 of the badge's 60 minutes.
        assertTrue(progress(row(list, "One Hour")).startsWith("45/60"));

        // The earned badge's sheet offers to share it.
        row(list, "First Step").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View share = ShadowDialog.getLatestDialog().findViewById(R.id.btn_badge_share);
        assertEquals(View.VISIBLE, share.getVisibility());
    }

    /**
     * Only attached children are searched, so a row outside the laid-out area returns null; hence
     * the tall layout above.
     */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView titleText = list.getChildAt(i).findViewById(R.id.tv_badge_title);
            if (titleText != null && title.contentEquals(titleText.getText())) return list.getChildAt(i);
        }
        return null;
    }

    private static String progress(View row) {
        // Fails with an assertion, not a NullPointerException, when no row has the title.
        assertNotNull(row);
        return ((TextView) row.findViewById(R.id.tv_badge_progress)).getText().toString();
    }
}
