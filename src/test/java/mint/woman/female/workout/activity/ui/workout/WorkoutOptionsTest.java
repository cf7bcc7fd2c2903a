/*
 * Starts the workout player with WorkoutPlayerTest's helpers, waits for the first exercise, and
 * opens its speed sheet twice. The first time it is cancelled and the second time confirmed, and
 * the stored speed and the label are checked after each. The same exercise then opens the
 * counting-mode screen, whose pager selection is expected in the preference store and whose Back
 * sets RESULT_OK. Stored values are read through fresh PreferenceStore instances, so the
 * assertions see what was persisted rather than what a screen holds.
 */
package mint.woman.female.workout.activity.ui.workout;

import static mint.woman.female.workout.activity.ui.workout.WorkoutPlayerTest.seconds;
import static mint.woman.female.workout.activity.ui.workout.WorkoutPlayerTest.settle;
import static mint.woman.female.workout.activity.ui.workout.WorkoutPlayerTest.start;
import static mint.woman.female.workout.activity.ui.workout.WorkoutPlayerTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.fitness.ui.PlayFragment;
import dialog.SpeedDialogFragment;
import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.ui.count.CountManagerActivity;
import prefs.PreferenceStore;

/**
 * The exercise screen's playback-speed sheet and the counting-mode screen (a class of its own: the app's preference
 * store is a process-wide singleton, so it must be this JVM's first test).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WorkoutPlayerTest.CancellableCountDownTimer.class)
public class WorkoutOptionsTest {

    @Test
    public void theExerciseOpensTheSpeedSheetAndTheCountingScreen() throws Exception {
        DoWorkoutActivity activity = start();
        // Lets the test clock run up to 16 s until step 0 has moved from the get-ready rest to the
        // exercise screen.
        PlayFragment exercise = (PlayFragment) until(activity, PlayFragment.class, 0, 16);
        exercise.binding.txtSpeed.performClick();
        seconds(0.5);                                                       // the sheet is shown and set up
        // The sheet is a child of the exercise fragment under the tag "speed"; if the click did
        // not show it, this lookup gives null and the next assertion fails.
        SpeedDialogFragment sheet = (SpeedDialogFragment) exercise.getChildFragmentManager().findFragmentByTag("speed");
        assertNotNull(sheet);
        // The picker's registered listener is called directly with old value 4 and new value 6;
        // the Ok path below expects this same choice to be stored as 1.2.
        shadowOf(sheet.binding.npkSpeed).getOnValueChangeListener().onValueChange(sheet.binding.npkSpeed, 4, 6);
        sheet.binding.btnCancel.performClick();                              // Cancel keeps the stored 1x
        // Runs whatever the click posted before the store is read.
        settle();
        assertEquals(1f, new PreferenceStore(activity).getSpeed(), 0.001f);
        exercise.binding.txtSpeed.performClick();
        seconds(0.5);
        // The reference is fetched again by tag, because the reopened sheet need not be the object
        // used before.
        sheet = (SpeedDialogFragment) exercise.getChildFragmentManager().findFragmentByTag("speed");
        shadowOf(sheet.binding.npkSpeed).getOnValueChangeListener().onValueChange(sheet.binding.npkSpeed, 4, 6);
        sheet.binding.btnOk.performClick();                                  // 1.2x is kept and the exercise resumes
        settle();
        assertEquals(1.2f, new PreferenceStore(activity).getSpeed(), 0.001f);
        // The label follows the stored speed, with one decimal and an x suffix.
        assertEquals("1.2x", exercise.binding.txtSpeed.getText().toString());

        exercise.binding.imgSetting.performClick();
        // The started Intent is only recorded, so it is read back here and launched by hand below.
        Intent counting = shadowOf(activity).getNextStartedActivity();
        assertEquals(CountManagerActivity.class.getName(), counting.getComponent().getClassName());
        // Building the counting screen from that exact Intent passes on any extras the exercise
        // added.
        CountManagerActivity count = Robolectric.buildActivity(CountManagerActivity.class, counting).setup().get();
        ((ViewPager) count.binding.thirdView).setCurrentItem(2);             // "countdown"
        // Selecting page 2 is stored at once, with no confirmation step in between.
        assertEquals(2, new PreferenceStore(activity).getCountOption());
        assertEquals(count.getString(R.string.countdown), ((TextView) count.binding.secondView).getText().toString());
        count.onBackPressed();
        // Back is expected to set RESULT_OK, not RESULT_CANCELED.
        assertEquals(Activity.RESULT_OK, shadowOf(count).getResultCode());
    }

}
