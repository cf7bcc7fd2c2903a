/*
 * Drives PreviewActivity under Robolectric: each test builds it from an intent with a program id
 * and day 0, idles the main looper, then reads and taps its Compose semantics nodes through
 * AppStart's helpers. The tests cover the listed rows and the step list handed to
 * DoWorkoutActivity, the warm-up switch and a stored difficulty that change the plan, edits
 * through ReplaceExerciseDialog or ReplaceActivity that must survive a save and a reopen, the
 * premium lock, and the exercise detail screen. State passes between a test's steps only through
 * shared preferences and the activities' intents and results. Plans are compared as lists of step
 * sequence numbers built by ids.
 */
package mint.woman.female.workout.activity.ui.preview;

import static mint.woman.female.workout.AppStart.clickNode;
import static mint.woman.female.workout.AppStart.clickableNodes;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.compose.ui.semantics.SemanticsNode;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import app.exercise.ActionStep;
import app.workout.plan.WorkoutPlanLoader;
import dialog.ReplaceExerciseDialog;
import dialog.UnlockTrainingDialogFragment;
import mint.woman.female.workout.AppStart;
import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.ui.premium.PremiumActivity;
import mint.woman.female.workout.activity.ui.workout.DoWorkoutActivity;
import mint.woman.female.workout.activity.ui.workout.ExerciseDetailActivity;

/**
 * The workout preview of a shipped day (program 10 "Abs Beginner", day 1), its edits, a locked day and an
 * exercise's detail, each opened as the app opens them: an intent with PROGRAM_ID and DAY_NUMBER.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp-xhdpi")
public class PreviewTest {

    /**
     * Runs the activity through its full setup lifecycle, then idles the main looper so work
     * posted during start-up, such as loading the plan and the first composition, has run before
     * the caller reads texts. DAY_NUMBER is fixed at 0, so every caller sees a program's first
     * day.
     */
    public static PreviewActivity open(int programId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra("PROGRAM_ID", programId).putExtra("DAY_NUMBER", 0);
        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Keeps the steps' order and duplicates, so a whole plan compares as one list; after the Plank
     * swap, for example, 3 appears twice.
     */
    static List<Integer> ids(List<ActionStep> steps) {
        List<Integer> out = new ArrayList<>();
        for (ActionStep step : steps) out.add(step.sequence);
        return out;
    }

    @Test
    public void aShippedDayListsItsExercisesAndStartsTheWorkout() {
        PreviewActivity preview = open(10);
        List<String> texts = AppStart.visibleTexts(preview);
        // The program title, the 30-second time label and the 12-rep label must each appear
        // somewhere on screen; on failure the message prints every visible text.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Abs Beginner", "⏱ 00:30", "\uD83D\uDD01 x 12")));
        // The warm-up goes before the day's exercises and the abs cool-down stretches after them; the day's leading
        // class 7 step (Jumping Jacks) and trailing class 8 step (Cobra Stretch) carry the same labels.
        String w = preview.getString(R.string.pv_warm_up).toUpperCase(), c = preview.getString(R.string.pv_cool_down).toUpperCase();
        // Filtering the screen's texts down to these entries keeps their on-screen order, so the
        // repeated labels make the check cover order as well as presence: a missing or extra
        // labelled row shifts the whole list and fails the comparison.
        List<String> rows = Arrays.asList(w, "Butt Kicks", w, "Torso Twists", w, "Hip Circles", w, "Jumping Jacks",
                "Crunches", "Bicycle Crunches", "Plank", c, "Cobra Stretch", c, "Lying Full-Body Stretch",
                c, "Standing Side Stretch (left)", c, "Standing Side Stretch (right)", c, "Seated Side Stretch (left)",
                c, "Seated Side Stretch (right)", c, "Cat-Cow Stretch");
        assertEquals(rows, texts.stream().filter(rows::contains).collect(Collectors.toList()));

        // The Go button is matched by the upper-cased string resource; the tap only records the
        // started intent, which shadowOf reads back without launching the player.
        click(preview, preview.getString(R.string.txt_go_to).toUpperCase());
        Intent started = shadowOf(preview).getNextStartedActivity();
        assertEquals(DoWorkoutActivity.class.getName(), started.getComponent().getClassName());
        ArrayList<ActionStep> steps = started.getParcelableArrayListExtra("ACTION_LIST");
        // One sequence per row of the list above, in the same order: 1 is Jumping Jacks, 2
        // Crunches, 4 Bicycle Crunches, 3 Plank and 8 Cobra Stretch, which is 14 steps in all.
        assertEquals(Arrays.asList(15, 258, 136, 1, 2, 4, 3, 8, 155, 203, 204, 268, 269, 300), ids(steps));
        // PROGRESS is the index of the step the player starts on (the backup tests pass size - 1
        // to land on the last step), so 0 starts at the first warm-up step.
        assertEquals(0, started.getIntExtra("PROGRESS", -1));
    }

    @Test
    public void theWarmUpSwitchStoresItsSettingAndReloadsThePlan() {
        PreviewActivity preview = open(10);
        String row = preview.getString(R.string.pv_warm_up_cool_down);
        // Held so that the test can show the switch swaps in a new plan object instead of changing
        // the old one.
        WorkoutPlanLoader before = preview.workoutPlan;
        assertTrue(before.getAllowExtras());
        click(preview, row);
        // On by default, so the first tap stores off; the plan is loaded again without warm-up and cool-down.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(preview).getBoolean("WARM_UP_COOL_DOWN", true));
        assertFalse(preview.getUiState().getShowDifficulty().getValue());
        assertNotSame(before, preview.workoutPlan);
        assertFalse(preview.workoutPlan.getAllowExtras());
        // While the plan is edited the row is not shown.
        click(preview, "✎");
        // The switch's row is looked for by its full title, so its absence in edit mode is a plain
        // text check.
        assertFalse(AppStart.visibleTexts(preview).contains(row));
    }

    @Test
    public void theDifficultyRowShowsTheStoredLevelAndItsButtonResetsIt() {
        // Stored as the finish screen's feeling stores it: keyed by the program id.
        RuntimeEnvironment.getApplication().getSharedPreferences("difficulty_pref", 0).edit().putInt("10", 120).apply();
        // The stored 120 is read when the plan loads; the subtitle shows the excess over 100, so
        // 120 gives "+20%", and 30 s becomes 36 before rounding to the 35 shown.
        PreviewActivity preview = open(10);
        List<String> texts = AppStart.visibleTexts(preview);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(preview.getString(R.string.pv_difficulty_title),
                preview.getString(R.string.pv_difficulty_sub, "+20%"), "⏱ 00:35")));
        // 30 s at 120% rounds to a multiple of 5; 12 reps to 14; the alternating 12 to an even 14.
        assertEquals(2, texts.stream().filter("\uD83D\uDD01 x 14"::equals).count());
        // The reset button is found by its one-character label; the tap removes the "10" key
        // outright instead of writing 100, and the time returns to the base 30 s with the
        // difficulty row gone.
        click(preview, "\u203a");
        assertFalse(preview.getSharedPreferences("difficulty_pref", 0).contains("10"));
        texts = AppStart.visibleTexts(preview);
        assertTrue(texts.toString(), texts.contains("⏱ 00:30") && !texts.contains(preview.getString(R.string.pv_difficulty_title)));
    }

    /**
     * Feedback is stored before the activity opens, so the generator applies it while it builds
     * the plan; only the sequence list is checked, so the swap is judged by which id sits in which
     * position.
     */
    @Test
    public void aDislikedExerciseIsSwappedForALikeOne() {
        app.signin.WorkoutUtils.saveFeedback(RuntimeEnvironment.getApplication(), 0, 5, -1); // Squats disliked
        // The challenge's first day: Glute Bridge (counted, not alternating, of Squats' class, the nearest id) takes
        // their place, between the warm-up and the full-body cool-down.
        assertEquals(Arrays.asList(15, 258, 136, 1, 2, 7, 3, 8, 198, 155, 196, 197, 144), ids(open(1).workoutPlan.getExercises()));
    }

    @Test
    public void anEditMadeInTheDialogShowsAndPersistsForThatDay() {
        PreviewActivity preview = open(10);
        click(preview, "✎");
        // Outside edit mode a name opens the detail screen; in edit mode the same tap opens the
        // dialog tagged "Edit".
        click(preview, "Crunches");
        ReplaceExerciseDialog dialog = (ReplaceExerciseDialog) preview.getSupportFragmentManager().findFragmentByTag("Edit");
        assertNotNull(dialog);
        // Each plus tap adds one rep, so two taps take Crunches from 12 to 14 before Replace
        // applies it.
        dialog.binding.imPlus.performClick();
        dialog.binding.imPlus.performClick();
        dialog.binding.btnReplace.performClick();
        assertTrue(AppStart.visibleTexts(preview).contains("\uD83D\uDD01 x 14"));
        click(preview, preview.getString(R.string.save).toUpperCase());

        // A fresh activity proves the saved change persisted. The day has two 12-rep rows (the
        // difficulty test sees both at 14); exactly one 14 and one 12 here means only the edited
        // row changed.
        List<String> again = AppStart.visibleTexts(open(10));
        assertEquals(again.toString(), 1, again.stream().filter("\uD83D\uDD01 x 14"::equals).count());
        assertEquals(1, again.stream().filter("\uD83D\uDD01 x 12"::equals).count());
    }

    @Test
    public void aReplacementPickedInReplaceActivityShowsAndPersists() {
        PreviewActivity preview = open(10);
        click(preview, "✎");
        clickNth(preview, "⇄", 4); // Crunches, after the three warm-up rows and Jumping Jacks
        Intent request = shadowOf(preview).getNextStartedActivity();
        assertEquals(ReplaceActivity.class.getName(), request.getComponent().getClassName());
        // Crunches has action id 2, the fifth sequence in the day's list.
        assertEquals(2, request.getIntExtra("actionId", -1));

        // ReplaceActivity is built from the very intent the preview started, as if the system had
        // launched it.
        ReplaceActivity replace = Robolectric.buildActivity(ReplaceActivity.class, request).setup().get();
        // The list is measured and laid out by hand so that its first children exist for
        // getChildAt.
        RecyclerView list = laidOut(replace.binding.rcReplace);
        assertEquals(52, list.getAdapter().getItemCount()); // the abs exercises (class 1): Crunches, Plank, Bicycle Crunches, …
        list.getChildAt(1).performClick(); // Plank
        ShadowLooper.idleMainLooper();
        // The picked row opens the edit dialog; cancelled, the Replace button still returns the picked row.
        ReplaceExerciseDialog dialog = (ReplaceExerciseDialog) replace.getSupportFragmentManager().findFragmentByTag("Edit");
        dialog.binding.btnCancel.performClick();
        replace.binding.btnReplace.performClick();
        assertTrue(replace.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(replace).getResultCode());
        Intent result = shadowOf(replace).getResultIntent();
        // The result names Plank (id 3) with its 30-second duration in seconds; the cancelled
        // dialog left these values as they were.
        assertEquals(3, result.getIntExtra("actionId", -1));
        assertEquals(30, result.getIntExtra("time", -1));
        assertEquals("s", result.getStringExtra("unit"));

        // The result is delivered to the preview as the answer to the same request intent, which
        // is how its result handling matches it.
        shadowOf(preview).receiveResult(request, Activity.RESULT_OK, result);
        ShadowLooper.idleMainLooper();
        // Only the fifth entry changes, from 2 to 3; Plank's own row keeps its 3 further on, so 3
        // now appears twice.
        List<Integer> edited = Arrays.asList(15, 258, 136, 1, 3, 4, 3, 8, 155, 203, 204, 268, 269, 300);
        assertEquals(edited, ids(preview.workoutPlan.getExercises()));
        click(preview, preview.getString(R.string.save).toUpperCase());
        // The day is saved without its warm-up and cool-down, which the generator adds again on loading.
        assertEquals(edited, ids(open(10).workoutPlan.getExercises()));
    }

    @Test
    public void aLockedDayAsksAUserWhoIsNotPremiumForPremium() {
        // Opening the locked program is enough: the unlock sheet appears without any tap.
        PreviewActivity preview = open(11); // Abs Intermediate is premium
        UnlockTrainingDialogFragment unlock = (UnlockTrainingDialogFragment) preview.getSupportFragmentManager().findFragmentByTag("UnlockTraining");
        assertNotNull(unlock);
        assertTrue(unlock.isVisible());
        // The dialog has its own window, so its button is searched from the dialog's decor view
        // and not the activity's; the label is the symbol prefix, two spaces and the go-premium
        // string, all upper-cased.
        click(unlock.getDialog().getWindow().getDecorView(), ("\uD83D\uDC51  " + preview.getString(R.string.txt_go_premium)).toUpperCase());
        assertEquals(PremiumActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anExercisesDetailShowsItsMusclesAndPlaysItsVideo() throws Exception {
        PreviewActivity preview = open(10);
        // Outside edit mode, tapping an exercise name starts ExerciseDetailActivity with that
        // exercise's actionId.
        click(preview, "Jumping Jacks");
        Intent detail = shadowOf(preview).getNextStartedActivity();
        assertEquals(ExerciseDetailActivity.class.getName(), detail.getComponent().getClassName());
        ExerciseDetailActivity activity = Robolectric.buildActivity(ExerciseDetailActivity.class, detail).setup().get();
        ChipGroup chips = activity.findViewById(R.id.chipGroup);
        List<String> muscles = new ArrayList<>();
        // Chip texts are collected in layout order, so the check below also fixes the order of the
        // muscles.
        for (int i = 0; i < chips.getChildCount(); i++) muscles.add(((Chip) chips.getChildAt(i)).getText().toString());
        assertEquals(Arrays.asList(activity.getString(R.string.calves), activity.getString(R.string.shoulders)), muscles);
        assertEquals("Jumping Jacks", activity.getTitle().toString());
        // The Animation page plays the exercise's video, which the screen copied to the cache's temp.mp4.
        assertArrayEquals(activity.getAssets().open("i/v/video_" + detail.getIntExtra("actionId", -1)).readAllBytes(),
                Files.readAllBytes(new File(activity.getCacheDir(), "temp.mp4").toPath()));
        ((ViewPager) activity.binding.viewPager).setCurrentItem(1);                 // the second page hides the ad slot
        assertEquals(View.GONE, activity.findViewById(R.id.fl_adplaceholder).getVisibility());
    }

    // --- Compose and view helpers ---

    static RecyclerView laidOut(RecyclerView rv) {
        // Idling first lets adapter updates posted to the main looper land; the fixed 1080×4000 px
        // size then lays out the top rows without a real window.
        shadowOf(Looper.getMainLooper()).idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    static void click(Activity activity, String text) {
        // Searches from the activity's decor view, so views in other windows such as dialogs need
        // the View overload.
        click(activity.getWindow().getDecorView(), text);
    }

    static void click(View root, String text) {
        // Fails with the text in the message when nothing matches; otherwise only the first match
        // is clicked.
        List<SemanticsNode> found = clickableNodes(root, text);
        assertFalse("no clickable node with " + text, found.isEmpty());
        clickNode(found.get(0));
    }

    static void clickNth(Activity activity, String text, int n) {
        // No empty check here: with fewer than n + 1 matches the get throws
        // IndexOutOfBoundsException.
        clickNode(clickableNodes(activity.getWindow().getDecorView(), text).get(n));
    }
}
