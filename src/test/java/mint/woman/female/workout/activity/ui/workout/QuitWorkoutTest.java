/*
 * Starts a workout, moves to its second exercise, and quits through the back arrow's dialog, then
 * checks what quitting left behind. The start, the wait for a fragment, the clicks, settling and
 * the history reads all come from WorkoutPlayerTest, together with its CancellableCountDownTimer
 * shadow. History is counted before and after, so rows left by earlier tests do not matter.
 */
package mint.woman.female.workout.activity.ui.workout;

import static mint.woman.female.workout.activity.ui.workout.WorkoutPlayerTest.awaitHistory;
import static mint.woman.female.workout.activity.ui.workout.WorkoutPlayerTest.click;
import static mint.woman.female.workout.activity.ui.workout.WorkoutPlayerTest.history;
import static mint.woman.female.workout.activity.ui.workout.WorkoutPlayerTest.settle;
import static mint.woman.female.workout.activity.ui.workout.WorkoutPlayerTest.start;
import static mint.woman.female.workout.activity.ui.workout.WorkoutPlayerTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import app.exercise.WorkoutRecord;
import app.fitness.ui.PlayFragment;
import app.fitness.ui.RestFragment;
import dialog.QuitWorkoutDialog;
import mint.woman.female.workout.R;
import prefs.PreferenceStore;

/**
 * Quitting the workout part-way through the back button's dialog (a class of its own: its Compose card must
 * recompose, which only a JVM's first Compose test can count on here).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WorkoutPlayerTest.CancellableCountDownTimer.class)
public class QuitWorkoutTest {

    @Test
    public void quittingPartWayRecordsAnUnfinishedWorkoutAndWhereItStopped() throws Exception {
        // The history size before the run; the test expects exactly one more row.
        int before = history().size();
        DoWorkoutActivity activity = start();
        ((PlayFragment) until(activity, PlayFragment.class, 0, 16)).binding.imgNext.performClick();
        ((RestFragment) until(activity, RestFragment.class, 1, 0)).binding.txtSkip.performClick();
        // Next on the first exercise and Skip on the rest that follows bring up the play screen of
        // the second exercise.
        until(activity, PlayFragment.class, 1, 0);

        activity.binding.imgBack.performClick();                                   // the back arrow, as the back key
        settle();
        // The quit dialog is a DialogFragment looked up by the tag "Quit".
        QuitWorkoutDialog dialog = (QuitWorkoutDialog) activity.getSupportFragmentManager().findFragmentByTag("Quit");
        assertNotNull(dialog);
        View content = dialog.getDialog().getWindow().getDecorView();
        click(content, activity.getString(R.string.txt_press_tired));               // "I want to quit": the reasons
        click(content, activity.getString(R.string.quit_reason_no_time));

        assertTrue(activity.isFinishing());
        // Waits until the history holds one more row before reading it.
        List<WorkoutRecord> rows = awaitHistory(before + 1);
        assertEquals(before + 1, rows.size());
        // The row checked first is marked as not passed, since the day was left unfinished.
        assertFalse(rows.get(0).isPassed());
        PreferenceStore prefs = new PreferenceStore(activity);
        // The stop point is kept under these keys: index 1, the exercise where quitting happened,
        // and a fraction of 0.2.
        assertEquals(1, prefs.prefs.getInt("SAVE_PROGRESS_10_0", -1));
        assertEquals(0.2f, prefs.prefs.getFloat("SAVE_PROGRESS_PERCENT_10_0", 0f), 0.001f);
    }

}
