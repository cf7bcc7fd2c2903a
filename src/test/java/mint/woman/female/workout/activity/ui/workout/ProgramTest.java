/*
 * Drives ProgramActivity for catalog program 1 and for a saved custom workout, checking the days
 * list, the progress label, the intents it starts and the completed-day count kept in
 * PreferenceStore. Each test writes that count before building the activity, so the screen reads
 * the seeded value when it is set up. Started activities are captured through the shadow rather
 * than launched. Where the rest day is finished, the program is paused and stopped,
 * RestTimeActivity is built by hand from the captured intent, and the program is then restarted
 * and resumed so it reads the new count.
 */
package mint.woman.female.workout.activity.ui.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.exercise.ExerciseItem;
import app.signin.WorkoutUtils;
import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.ui.custom.CustomMyWorkoutActivity;
import mint.woman.female.workout.activity.ui.preview.PreviewActivity;
import prefs.PreferenceStore;

/** ProgramActivity: a program's days as a list, its rest day, and the reset from its menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp-xhdpi")
public class ProgramTest {

    /**
     * Builds and sets up ProgramActivity for program 1, the seven-day program whose fourth day is
     * a rest day; every test but the custom-workout one opens it this way.
     */
    private static ActivityController<ProgramActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProgramActivity.class).putExtra("PROGRAM_ID", 1);
        return Robolectric.buildActivity(ProgramActivity.class, intent).setup();
    }

    @Test
    public void theDaysListOpensDoneDaysAndTheNextOneAndItsRestDayCountsWhenFinished() {
        // Three days done means day 4 comes next, and the label reads 7 - 3 = 4 days left.
        new PreferenceStore(RuntimeEnvironment.getApplication()).setCompletedDays(1, 3);
        ActivityController<ProgramActivity> controller = open();
        ProgramActivity program = controller.get();
        RecyclerView days = program.findViewById(R.id.rc_program);
        // One row per day of the seven-day program.
        assertEquals(7, days.getAdapter().getItemCount());
        assertEquals("4 days left", ((TextView) program.findViewById(R.id.tv_program_progress)).getText().toString());

        // Day 5 waits for day 4; a done day opens its preview again.
        days.findViewHolderForAdapterPosition(4).itemView.performClick();
        // Position 4 is day 5; with day 4 still open the tap starts nothing and only shows the
        // toast.
        assertNull(shadowOf(program).getNextStartedActivity());
        assertEquals(program.getString(R.string.txt_please_finish_workout), ShadowToast.getTextOfLatestToast());
        // Position 1 is day 2, already done, so its preview opens again.
        days.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent preview = shadowOf(program).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // DAY_NUMBER is zero-based: the second row sends 1.
        assertEquals(1, preview.getIntExtra("DAY_NUMBER", -1));

        // Day 4 is a rest day: the rest screen opens, and its Finish counts it.
        Button go = program.findViewById(R.id.btn_goto);
        // The button names the next day one-based: 3 done + 1 gives Day 4.
        assertEquals("Go to Day 4", go.getText().toString());
        go.performClick();
        Intent rest = shadowOf(program).getNextStartedActivity();
        assertEquals(RestTimeActivity.class.getName(), rest.getComponent().getClassName());
        // The same day sent zero-based: day 4 goes as 3.
        assertEquals(3, rest.getIntExtra("DAY_NUMBER", -1));
        // Stopping here and restarting after the rest screen is what makes the program screen
        // refresh its label from the stored count.
        controller.pause().stop();
        RestTimeActivity restDay = Robolectric.buildActivity(RestTimeActivity.class, rest).setup().get();
        restDay.findViewById(R.id.btn_finish).performClick();
        assertTrue(restDay.isFinishing());
        controller.restart().resume();
        // Finishing the rest day raised the count to 4, so 7 - 4 = 3 days left.
        assertEquals("3 days left", ((TextView) program.findViewById(R.id.tv_program_progress)).getText().toString());
    }

    @Test
    public void finishingAnEarlierRestDayAgainKeepsTheProgress() {
        // Five days done, so the tap below reopens day 4, a rest day already counted.
        new PreferenceStore(RuntimeEnvironment.getApplication()).setCompletedDays(1, 5);
        ProgramActivity program = open().get();
        RecyclerView days = program.findViewById(R.id.rc_program);
        days.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent rest = shadowOf(program).getNextStartedActivity();
        assertEquals(RestTimeActivity.class.getName(), rest.getComponent().getClassName());
        RestTimeActivity restDay = Robolectric.buildActivity(RestTimeActivity.class, rest).setup().get();
        restDay.findViewById(R.id.btn_finish).performClick();
        assertTrue(restDay.isFinishing());
        // Finishing an earlier day leaves the count at 5: it neither steps back to 4 nor moves on
        // to 6.
        assertEquals(5, new PreferenceStore(program).getCompletedDays(1));
    }

    @Test
    public void aCustomWorkoutsMenuOpensItsEditor() {
        List<ExerciseItem> workouts = new ArrayList<>();
        // The custom workout is saved under id 100001 before the activity opens, so
        // ProgramActivity finds it by that PROGRAM_ID.
        workouts.add(WorkoutUtils.createCustomWorkout(100001, 2, "My legs", null, "custom_plan_100001"));
        WorkoutUtils.saveWorkouts(RuntimeEnvironment.getApplication(), workouts);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProgramActivity.class).putExtra("PROGRAM_ID", 100001);
        ProgramActivity program = Robolectric.buildActivity(ProgramActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();                                       // the toolbar builds its menu
        assertTrue(((Toolbar) program.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_edit).isVisible());
        shadowOf(program).clickMenuItem(R.id.action_edit);
        Intent editor = shadowOf(program).getNextStartedActivity();
        assertEquals(CustomMyWorkoutActivity.class.getName(), editor.getComponent().getClassName());
        // The editor gets the custom workout's own id, not the catalog's.
        assertEquals(100001, editor.getIntExtra("PROGRAM_ID", -1));
    }

    @Test
    public void resetFromTheMenuClearsTheProgress() {
        // Four days done, so a working reset has something to clear.
        new PreferenceStore(RuntimeEnvironment.getApplication()).setCompletedDays(1, 4);
        ProgramActivity program = open().get();
        shadowOf(program).clickMenuItem(R.id.action_reset);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work the positive button may have posted before the stored count and the label are
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(0, new PreferenceStore(program).getCompletedDays(1));
        // After the reset the label counts the whole program again: 7 - 0 = 7.
        assertEquals("7 days left", ((TextView) program.findViewById(R.id.tv_program_progress)).getText().toString());
    }
}
