package mint.woman.female.workout.activity.ui.home;

import static mint.woman.female.workout.AppStart.clickNode;
import static mint.woman.female.workout.AppStart.composeRoot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;


import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import app.exercise.WorkoutRecord;
import mint.woman.female.workout.AppStart;
import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.ui.brinerex.SetGoalActivity;
import mint.woman.female.workout.activity.ui.main.YogaActivity;
import mint.woman.female.workout.utils.HistoryDatabase;
import prefs.PreferenceStore;

/** The Home tab as YogaActivity shows it, and the weekly goal it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp-xhdpi")
public class HomeTabTest {

    @Before
    public void newProcess() {
        HistoryDatabase.instance = null;                                     // each test starts from an empty history
    }

    @Test
    public void homeShowsTheShippedProgramsAndTheSuggestion() throws Exception {
        Activity main = openHome();
        String label = main.getString(R.string.suggestion_today);
        List<String> texts = await(main, t -> t.contains("Thigh Toning 12 min") && next(t, label).length() > 1
                && subtitle(t, label).contains("minutes  •  Beginner"));
        // The shipped catalog's sections: the challenge, abs and thigh programs (a card shows name and subtitle).
        assertTrue(texts.contains("7-Day Full Body Challenge"));
        assertTrue(texts.contains("Abs Beginner 10 min"));
        assertTrue(texts.contains("Abs Intermediate 14 min"));
        // A new user is suggested a free single workout of the first level, with its length.
        assertTrue(Arrays.asList("Abs Beginner", "Thigh Toning", "Full Body Burn 1").contains(next(texts, label)));
    }

    @Test
    public void aFinishedWorkoutMovesTheStreakAndTheWeekStrip() throws Exception {
        ActivityController<YogaActivity> controller = Robolectric.buildActivity(YogaActivity.class).setup();
        Activity main = controller.get();
        List<String> texts = await(main, t -> t.contains("0/5"));
        assertEquals("0", next(texts, "\uD83D\uDD25"));
        assertFalse(texts.contains("\u2713"));

        // The user leaves for a workout, which finishes and is recorded, and comes back to Home.
        controller.pause().stop();
        recordWorkout(System.currentTimeMillis());
        controller.restart().start().resume();

        String thisWeek = main.getString(R.string.txt_this_week);
        texts = await(main, t -> t.contains("1/5") && "1".equals(next(t, "\uD83D\uDD25")) && "Abs Beginner".equals(next(t, thisWeek)));
        // Today's cell of the week strip is checked.
        assertTrue(texts.contains("\u2713"));
    }

    @Test
    public void workoutsOnTwoDaysInARowKeepTheStreak() throws Exception {
        long now = System.currentTimeMillis();
        recordWorkout(now - TimeUnit.DAYS.toMillis(1));
        recordWorkout(now);
        Activity main = openHome();
        String kept = main.getString(R.string.streak_kept_today);
        await(main, t -> "2".equals(next(t, "\uD83D\uDD25")) && t.contains(kept));
    }

    /** Records a finished ten-minute workout that ended at the given time, as the player does. */
    private static void recordWorkout(long end) throws Exception {
        WorkoutRecord record = new WorkoutRecord();
        record.setStartTime(end - 600_000L);
        record.setEndTime(end);
        record.setDateId(end);
        record.setName("Abs Beginner");
        record.setDuration(600);
        record.setPassed(true);
        record.setProgramId(10);
        HistoryDatabase.executor.submit(() -> HistoryDatabase.getInstance(RuntimeEnvironment.getApplication()).historyDao().insert(record)).get();
    }

    @Test
    public void aTapOnAProgramOpensItsScreen() throws Exception {
        Activity main = openHome();
        await(main, t -> t.contains("Thigh Toning 12 min"));
        click(main, "7-Day Full Body Challenge");
        Intent challenge = shadowOf(main).getNextStartedActivity();
        assertEquals(PACKAGE + "workout.ChallengeActivity", challenge.getComponent().getClassName());
        assertEquals(1, challenge.getIntExtra("PROGRAM_ID", -1));
        click(main, "Thigh Toning 12 min");
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(PACKAGE + "preview.PreviewActivity", preview.getComponent().getClassName());
        assertEquals(24, preview.getIntExtra("PROGRAM_ID", -1));
        assertEquals(0, preview.getIntExtra("DAY_NUMBER", -1));
    }

    @Test
    public void theWeeklyGoalSetOnItsScreenShowsOnHome() throws Exception {
        Activity main = openHome();
        await(main, t -> t.contains("0/5"));
        click(main, "\u270E");
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals(SetGoalActivity.class.getName(), request.getComponent().getClassName());

        SetGoalActivity goal = Robolectric.buildActivity(SetGoalActivity.class, request).setup().get();
        goal.getGoalPicker().setIntValue(3);
        click(goal, goal.getString(R.string.txt_save));
        shadowOf(main).receiveResult(request, shadowOf(goal).getResultCode(), shadowOf(goal).getResultIntent());
        await(main, t -> t.contains("0/3"));
    }

    @Test
    public void theHomeButtonsOpenTheirScreens() throws Exception {
        // A flash sale runs for the next hour.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putLong("PROMO_END_TIME", System.currentTimeMillis() + 3_600_000L).commit();
        Activity main = openHome();
        await(main, t -> t.contains("0/5"));
        click(main, "\u26A1 " + main.getString(R.string.paywall_band_special));
        Intent sale = shadowOf(main).getNextStartedActivity();
        assertEquals(PACKAGE + "premium.PremiumActivity", sale.getComponent().getClassName());
        assertEquals("flash_sale", sale.getStringExtra("SOURCE"));
        click(main, main.getString(R.string.pp_home_create));
        assertEquals(PACKAGE + "plan.PersonalPlanActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, main.getString(R.string.txt_this_week));
        assertEquals(PACKAGE + "history.HistoryActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, main.getString(R.string.txt_go_premium));
        assertEquals(PACKAGE + "premium.PremiumActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The My Workouts card shows nothing of its own; it opens My Workouts through the navigation graph.
        click(main, "");
        assertEquals(PACKAGE + "custom.MyWorkoutActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFirstWorkoutNudgeStartsTheSuggestionAndIsNotShownAgain() throws Exception {
        Activity main = openHome();
        String label = main.getString(R.string.suggestion_today);
        await(main, t -> next(t, label).length() > 1);
        Dialog nudge = ShadowDialog.getLatestDialog();
        assertTrue(nudge.isShowing());
        click(nudge.getWindow().getDecorView(), main.getString(R.string.start_now));
        assertEquals(PACKAGE + "preview.PreviewActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(nudge.isShowing());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("HOME_FIRST_WORKOUT_NUDGE_SEEN", false));
    }

    @Test
    public void theWeeklyGoalScreenSavesGoalAndFirstDay() {
        SetGoalActivity goal = Robolectric.buildActivity(SetGoalActivity.class).setup().get();
        goal.getGoalPicker().setIntValue(3);
        click(goal, DateFormatSymbols.getInstance().getWeekdays()[Calendar.MONDAY]);
        click(goal, goal.getString(R.string.txt_save));
        assertTrue(goal.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(goal).getResultCode());
        PreferenceStore pref = new PreferenceStore(goal);
        assertEquals(3, pref.getWeeklyGoal());
        assertEquals(Calendar.MONDAY, pref.getWeekStartDay());
    }

    private static final String PACKAGE = "mint.woman.female.workout.activity.ui.";

    /** Starts the app as a returning user does, which lands on the main screen and its Home tab. */
    static Activity openHome() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("IS_ONBOARDED", true).putBoolean("IS_FIRST_OPEN", false).commit();
        return AppStart.start();
    }

    /** Lets the main looper and the app's background work run until the screen's texts pass the check. */
    static List<String> await(Activity activity, Predicate<List<String>> check) throws InterruptedException {
        List<String> texts = AppStart.visibleTexts(activity);
        for (int i = 0; i < 200 && !check.test(texts); i++) {
            Thread.sleep(75); // real time for the background work, which a loaded machine slows
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            texts = AppStart.visibleTexts(activity);
        }
        assertTrue(texts.toString(), check.test(texts));
        return texts;
    }

    /** The suggestion card's subtitle (level and length): the card's texts after its label and name, in either order. */
    static String subtitle(List<String> texts, String label) {
        return String.join("|", texts.subList(texts.indexOf(label) + 2, texts.indexOf(label) + 5));
    }

    /** The text that follows the given one on the screen, or "" when there is none. */
    static String next(List<String> texts, String text) {
        int i = texts.indexOf(text);
        return i >= 0 && i + 1 < texts.size() ? texts.get(i + 1) : "";
    }

    /** Clicks the clickable node that holds the given text. */
    static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the clickable node that holds the given text (or content description) in a window's views. */
    static void click(View window, String text) {
        ShadowLooper.idleMainLooper();
        SemanticsNode node = find(composeRoot(window).getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
        assertNotNull("no clickable node with " + text, node);
        clickNode(node);
    }

    /** The clickable node that holds the text itself or through its children. */
    private static SemanticsNode find(SemanticsNode node, String text) {
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) return found;
        }
        if (!node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) return null;
        return holds(node, text) ? node : null;
    }

    /** Whether the node holds the text; the empty text stands for a node that shows no text or description at all. */
    private static boolean holds(SemanticsNode node, String text) {
        if (text.isEmpty()) return blank(node);
        List<AnnotatedString> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (texts != null) for (AnnotatedString s : texts) if (s.getText().equals(text)) return true;
        List<String> descriptions = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getContentDescription(), () -> null);
        if (descriptions != null && descriptions.contains(text)) return true;
        for (SemanticsNode child : node.getChildren()) if (holds(child, text)) return true;
        return false;
    }

    private static boolean blank(SemanticsNode node) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())
                || node.getConfig().contains(SemanticsProperties.INSTANCE.getContentDescription())) return false;
        for (SemanticsNode child : node.getChildren()) if (!blank(child)) return false;
        return true;
    }
}
