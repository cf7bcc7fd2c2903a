/*
 * Tests the personal plan from two sides. One test drives PersonalPlanActivity through its Compose
 * chips with ChallengeTest.click and polls until the screen starts ChallengeActivity. It then
 * checks the saved settings, the plan file and the progress preference, and opens the challenge
 * screen with that same intent. The other test writes onboarding answers into the default
 * preferences, has PlanManager generate a plan from them, and checks each day's exercise ids
 * against pools from PlanExerciseFilters. Both tests read the same plan file through days and the
 * same application preferences.
 */
package mint.woman.female.workout.activity.ui.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import app.plan.PlanExerciseFilters;
import app.plan.PlanManager;
import mint.woman.female.workout.FitnessApplication;
import mint.woman.female.workout.activity.ui.workout.ChallengeActivity;
import mint.woman.female.workout.activity.ui.workout.ChallengeTest;

/** The personal plan: settings chosen on PersonalPlanActivity, a 28-day plan, and the plan on the challenge screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp-xhdpi")
public class PersonalPlanTest {

    /** Frames come as the clock moves: the progress ring and the day path are endless animations. */
    @Before
    public void framesFollowTheClock() {
        // Without this, each idle of the main looper would find frames of those animations still
        // to draw; paused, the duration given to idleMainLooper decides how many frames come.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void theChosenSettingsMakeA28DayPlanThatTheChallengeScreenShows() throws Exception {
        // setup() takes the activity through create, start and resume, so its Compose content
        // exists before the first click.
        PersonalPlanActivity screen = Robolectric.buildActivity(PersonalPlanActivity.class).setup().get();
        // A new user's answers give a full-body plan; Abs is added and Full body taken off.
        ChallengeTest.click(screen, "Abs");
        ChallengeTest.click(screen, "Full body");
        // The screen moves on only after work that needs real time, so the loop below polls for
        // the started activity.
        ChallengeTest.click(screen, "Create");

        Intent next = null;
        // At most 100 rounds of 50 ms sleep plus 100 ms of looper clock give about 5 s of real
        // time; getNextStartedActivity consumes the intent it returns, so the loop keeps the first
        // one it finds.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            next = shadowOf(screen).getNextStartedActivity();
        }
        assertNotNull("the plan screen never moved on", next);
        assertEquals(ChallengeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(9000, next.getIntExtra("PROGRAM_ID", -1));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());

        Context app = RuntimeEnvironment.getApplication();
        // Equality with a one-element set fails if Full body stayed selected or if Abs was never
        // added.
        assertEquals(Set.of(PlanFocus.ABS), PlanManager.loadSavedSettings(app).getFocus());
        // One JSON entry per day.
        assertEquals(28, days(app).length());
        // The default of -1 tells a missing key apart from a fresh plan at 0; the key ends in the
        // same 9000 that the intent carries.
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(app).getInt("PLAN_PROGRESS_9000", -1));

        ChallengeActivity plan = Robolectric.buildActivity(ChallengeActivity.class, next).setup().get();
        assertNotNull(ChallengeTest.find(plan, "My personal plan"));
        // Day 1 with 28 days left agrees with the progress of 0 checked above.
        assertNotNull(ChallengeTest.find(plan, "Day 1 of 28 · 28 days left"));
    }

    @Test
    public void otherAnswersGiveOtherExercisesFromTheirPoolsWithWarmUpAndCoolDown() throws Exception {
        // planFromAnswers asserts each plan's structure itself, and this line only requires the
        // two drawn sets to differ.
        Set<Integer> legsAndButt = planFromAnswers("leg,butt", "beginner", PlanFocus.LEG, PlanFocus.BUTT);
        Set<Integer> arms = planFromAnswers("arm", "advanced", PlanFocus.ARM_CHEST);
        assertNotEquals(legsAndButt, arms);
    }

    /**
     * The plan built from the onboarding's answers (as PlanResetJob builds it): a work day opens with a warm-up
     * (backIds) and ends with a cool-down (cardioIds), draws the rest from the focus, full-body and aerobic pools,
     * each focus area's own exercises among them; the seventh day stretches only. Returns the work days' exercises.
     */
    private static Set<Integer> planFromAnswers(String focus, String level, PlanFocus... areas) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so readUserPreferences on the next line sees both
        // answers; the focus is stored as a comma-separated string.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("USER_FOCUS_AREAS", focus).putString("USER_EXPERIENCE", level).commit();
        PlanManager.INSTANCE.generatePlan(app, PlanManager.INSTANCE.readUserPreferences(app));
        // The stretch pool is warm-ups plus cool-downs, the only exercises a seventh day may use.
        Set<Integer> stretches = new HashSet<>(PlanExerciseFilters.backIds);
        stretches.addAll(PlanExerciseFilters.cardioIds);
        // Shared pools are open to any focus, so an id found there proves nothing about a focus
        // area; allowed then adds each requested area's own pool.
        Set<Integer> shared = new HashSet<>(stretches);
        shared.addAll(PlanExerciseFilters.aerobicIds);
        shared.addAll(PlanExerciseFilters.focusExerciseIds.get(PlanFocus.FULL_BODY));
        Set<Integer> allowed = new HashSet<>(shared);
        for (PlanFocus area : areas) allowed.addAll(PlanExerciseFilters.focusExerciseIds.get(area));

        JSONArray days = days(app);
        Set<Integer> drawn = new TreeSet<>();
        for (int d = 0; d < days.length(); d++) {
            JSONArray exercises = days.getJSONObject(d).getJSONArray("exercise");
            List<Integer> ids = new ArrayList<>();
            for (int e = 0; e < exercises.length(); e++) ids.add(exercises.getJSONObject(e).getInt("actionId"));
            assertFalse("day " + (d + 1), ids.isEmpty());
            // Index 6 is day 7, and 13, 20 and 27 are days 14, 21 and 28, the stretch days of a
            // 28-day plan.
            if (d % 7 == 6) {
                assertTrue("day " + (d + 1) + ": " + ids, stretches.containsAll(ids));
                continue;
            }
            // On a work day the first id must come from the warm-up pool and the last from the
            // cool-down pool.
            assertTrue("day " + (d + 1) + ": " + ids, PlanExerciseFilters.backIds.contains(ids.get(0)));
            assertTrue("day " + (d + 1) + ": " + ids, PlanExerciseFilters.cardioIds.contains(ids.get(ids.size() - 1)));
            assertTrue("day " + (d + 1) + ": " + ids, allowed.containsAll(ids));
            // Only work days feed drawn; the TreeSet compares by content and prints sorted ids in
            // failure messages.
            drawn.addAll(ids);
        }
        // For each area, own is its pool minus the shared ids, kept only where drawn; it must be
        // non-empty, so every area adds at least one exercise that the shared pools could not
        // supply.
        for (PlanFocus area : areas) {
            Set<Integer> own = new HashSet<>(PlanExerciseFilters.focusExerciseIds.get(area));
            own.removeAll(shared);
            own.retainAll(drawn);
            assertFalse(area + ": " + drawn, own.isEmpty());
        }
        return drawn;
    }

    /** The plan file, where the content repository keeps it. */
    private static JSONArray days(Context app) throws Exception {
        // The path is built from the repository's own context, so the test reads the file where
        // the repository keeps it.
        File file = new File(((Context) FitnessApplication.instance.repository.context).getFilesDir(), "custom_plan_new_personal");
        // The whole file is parsed as an array holding one object per day, each with an "exercise"
        // array of objects that carry "actionId".
        return new JSONArray(new String(Files.readAllBytes(file.toPath())));
    }
}
