/*
 * Robolectric tests of RatingDialog shown in a bare AppCompatActivity. Tapping a star sets
 * selectedRating, and the rate button then takes a path by that rating. With two stars, a
 * FeedbackDialog appears under the tag "rating", IS_RATED stays false and no activity starts;
 * submitting the feedback shows the thanks toast and removes that dialog. With five stars,
 * IS_RATED is set, a view intent for a market URI starts, and nothing is left under the tag.
 */
package dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import mint.woman.female.workout.R;

/** The settings' rate row: 1 to 4 stars ask for feedback, 5 stars open the store page and remember it. */
@RunWith(RobolectricTestRunner.class)
public class RatingDialogTest {

    /**
     * show only queues the fragment transaction. Running it here creates the dialog's binding
     * before the test taps any star.
     */
    private RatingDialog show(AppCompatActivity activity) {
        RatingDialog dialog = new RatingDialog();
        dialog.show(activity.getSupportFragmentManager(), "rate");
        activity.getSupportFragmentManager().executePendingTransactions();
        return dialog;
    }

    @Test
    public void twoStarsOpenTheFeedbackDialog() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RatingDialog dialog = show(activity);
        dialog.binding.rateStar2.performClick();
        assertEquals(2, dialog.selectedRating);
        dialog.binding.btnRate.performClick();
        // Idling runs whatever the rate click posted to the main looper before the checks below.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("rating") instanceof FeedbackDialog);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("IS_RATED", false));
        // getNextStartedActivity returns null when nothing was started, which proves that a low
        // rating opens no store page.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Submitting the feedback thanks the user and closes the dialog.
        activity.getSupportFragmentManager().findFragmentByTag("rating").requireView().findViewById(R.id.btnSubmitRate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.txt_feedback_thanks), ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("rating"));
    }

    @Test
    public void fiveStarsOpenTheStoreAndSetIsRated() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RatingDialog dialog = show(activity);
        dialog.binding.rateStar5.performClick();
        dialog.binding.btnRate.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("IS_RATED", false));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertNotNull(store);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Only the scheme and path are checked, not the package id that follows them.
        assertTrue(store.getData().toString().startsWith("market://details?id="));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("rating"));
    }
}
