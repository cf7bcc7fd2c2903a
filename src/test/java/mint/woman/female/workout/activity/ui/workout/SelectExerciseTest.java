/*
 * Covers SelectExerciseActivity on its own and inside the custom-workout path. The first test
 * searches, picks and unpicks, then reads the ids from the result intent. The second runs
 * MyWorkoutActivity, CustomMyWorkoutActivity, SelectExerciseActivity and PreviewActivity in turn,
 * passing each captured intent or result to the next activity by hand. laidOut gives a
 * RecyclerView a real size so its rows exist as children, and touch feeds single motion events
 * while advancing the clock for the drag.
 */
package mint.woman.female.workout.activity.ui.workout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import dialog.RepsPickerDialog;
import mint.woman.female.workout.activity.ui.custom.CustomMyWorkoutActivity;
import mint.woman.female.workout.activity.ui.custom.MyWorkoutActivity;
import mint.woman.female.workout.activity.ui.preview.PreviewActivity;

import mint.woman.female.workout.R;

/** Search narrows the exercise list by name; Back returns the picked ids in the order they were picked. */
@RunWith(RobolectricTestRunner.class)
public class SelectExerciseTest {

    /**
     * Idles the main looper so posted adapter updates are applied, then measures and lays out the
     * list at a fixed 1080 by 4000 so getChildAt finds its rows. Call it again after every change
     * to the list, because children only reflect the last layout.
     */
    private static RecyclerView laidOut(RecyclerView rv) {
        shadowOf(Looper.getMainLooper()).idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    @Test
    public void searchPickAndReturnAddActions() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectExerciseActivity.class).putExtra("PARENT", 0);
        SelectExerciseActivity activity = Robolectric.buildActivity(SelectExerciseActivity.class, intent).setup().get();
        // With no query the list holds the whole catalog.
        assertEquals(335, activity.adapter.getItemCount());

        // Search does not depend on case: the upper-case query still finds the two Bicycle
        // exercises.
        activity.onQueryTextChange("BICYCLE");
        assertEquals(2, activity.adapter.getItemCount()); // Bicycle Crunches, Bicycle Hold
        laidOut(activity.exerciseList).getChildAt(0).performClick(); // Bicycle Crunches (4)
        // Clearing the query brings back the full list, on which child 2 is Crunches.
        activity.onQueryTextChange("");
        laidOut(activity.exerciseList).getChildAt(2).performClick(); // Crunches (2)
        laidOut(activity.exerciseList).getChildAt(0).performClick();
        // The second tap on child 0 unpicks it again, so only ids 4 and 2 stay picked, in that
        // order.
        laidOut(activity.exerciseList).getChildAt(0).performClick(); // picked and unpicked again

        // Back finishes with RESULT_OK and ADD_ACTIONS holding the picked ids in pick order.
        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList(4, 2), shadowOf(activity).getResultIntent().getIntegerArrayListExtra("ADD_ACTIONS"));
    }

    /** One touch on the list at (x, y) in its own coordinates, then a frame's time. */
    private static void touch(RecyclerView rv, int action, float x, float y) {
        // Down time and event time are both now, and the meta state is 0.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        rv.dispatchTouchEvent(event);
        event.recycle();
        // The Choreographer is paused during the drag, so 20 ms of clock is needed for a frame to
        // run after each event.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
    }

    /**
     * My workouts: a one-day workout is created, an empty day sends its tap back to the editor, two exercises come
     * from SelectExerciseActivity, the second is dragged above the first, the first's reps are set, the day is saved;
     * the list then opens its preview, which shows the exercises in that order with those reps.
     */
    @Test
    public void aCustomWorkoutIsMadeSavedListedAndPreviewedInItsOrder() {
        ActivityController<MyWorkoutActivity> controller = Robolectric.buildActivity(MyWorkoutActivity.class).setup();
        MyWorkoutActivity list = controller.get();
        ((View) list.binding.addButton).performClick();
        AlertDialog create = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.edt_my_workout_name)).setText("Morning");
        ((NumberPicker) create.findViewById(R.id.npk_reps_number)).setValue(1);
        // Creates a workout named Morning with one day; the editor intent is captured below.
        create.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(CustomMyWorkoutActivity.class.getName(), edit.getComponent().getClassName());

        // Pausing and resuming stands in for coming back from the editor, so the list reloads with
        // the day still empty.
        controller.pause().resume();                                        // back, with the day still empty
        laidOut((RecyclerView) list.binding.workoutList).getChildAt(0).findViewById(R.id.container).performClick();
        assertEquals(list.getString(R.string.my_workout_day_empty), ShadowToast.getTextOfLatestToast());
        // The empty-day tap shows a toast and also sends the user back to the editor.
        assertEquals(CustomMyWorkoutActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        CustomMyWorkoutActivity editor = Robolectric.buildActivity(CustomMyWorkoutActivity.class, edit).setup().get();
        RecyclerView days = laidOut((RecyclerView) editor.binding.second);
        days.getChildAt(0).findViewById(R.id.img_add).performClick();
        // The editor asks for exercises with a result, under request code 1212.
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(1212, request.requestCode);
        SelectExerciseActivity select = Robolectric.buildActivity(SelectExerciseActivity.class, request.intent).setup().get();
        select.onQueryTextChange("crunches");
        laidOut(select.exerciseList).getChildAt(0).performClick();           // Crunches (2)
        select.onQueryTextChange("jumping");
        laidOut(select.exerciseList).getChildAt(0).performClick();           // Jumping Jacks (1)
        select.onBackPressed();
        // Delivers the picker's result to the editor as if it had returned on its own.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        // Three rows are now laid out, the two added exercises among them.
        assertEquals(3, laidOut(days).getChildCount());

        laidOut(days).getChildAt(1).findViewById(R.id.container).performClick();   // Crunches: 20 reps
        shadowOf(Looper.getMainLooper()).idle();
        RepsPickerDialog reps = (RepsPickerDialog) editor.getSupportFragmentManager().findFragmentByTag("ACTION_EDITOR");
        NumberPicker picker = (NumberPicker) reps.binding.npkRepsNumber;
        picker.setValue(20);
        // NumberPicker.setValue does not notify its listener, so the change from 30 to 20 is
        // passed to it directly.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 30, 20);
        ((View) reps.binding.btnOk).performClick();

        // Jumping Jacks is dragged by its handle above Crunches (the drag starts once the finger has moved past the
        // touch slop while still on the handle).
        View handle = laidOut(days).getChildAt(2).findViewById(R.id.drag_handle);
        int[] at = new int[2], origin = new int[2];
        handle.getLocationInWindow(at);
        days.getLocationInWindow(origin);
        // The touch point is the handle's horizontal centre, 2 px below its top, in the list's own
        // coordinates.
        float x = at[0] - origin[0] + handle.getWidth() / 2f, y = at[1] - origin[1] + 2;
        ShadowChoreographer.setPaused(true);                                // frames come with the clock while dragging
        touch(days, MotionEvent.ACTION_DOWN, x, y);
        // A move of almost the handle's height passes the touch slop while the finger is still on
        // the handle, which starts the drag.
        touch(days, MotionEvent.ACTION_MOVE, x, y + handle.getHeight() - 4);
        // Twenty moves of a tenth of a row each carry the finger two rows up.
        for (int i = 1; i <= 20; i++) touch(days, MotionEvent.ACTION_MOVE, x, y - i * days.getChildAt(1).getHeight() / 10f);
        touch(days, MotionEvent.ACTION_UP, x, y - 2 * days.getChildAt(1).getHeight());
        // A second of clock lets the drop settle before frames are unpaused.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ShadowChoreographer.setPaused(false);
        // Jumping Jacks (id 1) now comes before Crunches (id 2).
        assertEquals(Arrays.asList(1, 2), Arrays.asList(editor.groupedItems.getStep(0, 0).sequence, editor.groupedItems.getStep(0, 1).sequence));

        shadowOf(editor).clickMenuItem(R.id.action_save);

        // Resuming reloads the list, which now holds the saved workout.
        controller.pause().resume();
        RecyclerView saved = laidOut((RecyclerView) list.binding.workoutList);
        assertEquals(1, saved.getAdapter().getItemCount());
        assertEquals("Morning", ((android.widget.TextView) saved.getChildAt(0).findViewById(R.id.tv_exercise_name)).getText().toString());
        saved.getChildAt(0).findViewById(R.id.container).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), open.getComponent().getClassName());
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, open).setup().get();
        assertEquals("Morning", preview.getProgram().getExerciseName());
        List<app.exercise.ActionStep> steps = preview.workoutPlan.getExercises();             // the day the preview lists
        // The preview keeps the dragged order.
        assertEquals(Arrays.asList(1, 2), Arrays.asList(steps.get(0).sequence, steps.get(1).sequence));
        // Jumping Jacks keeps 30 and Crunches shows the 20 reps set above.
        assertEquals(Arrays.asList(30, 20), Arrays.asList(steps.get(0).duration, steps.get(1).duration));
    }
}
