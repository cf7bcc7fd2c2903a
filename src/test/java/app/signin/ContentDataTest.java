/*
 * Robolectric tests of the content layer through the app's own objects: FitnessApplication's
 * repository over the shipped assets, WorkoutUtils' custom-workout JSON file, and
 * HistoryDatabase's DAO. The catalog counts checked here come from those assets: a rest day at
 * index 3, five exercises drawn on day 7 and 30 diet plans. The custom-workout tests set
 * WorkoutUtils.cachedWorkouts to null before reading, so each read starts from an empty cache
 * field and has to go to the file.
 */
package app.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.exercise.ActionPlan;
import app.exercise.ExerciseItem;
import app.exercise.WorkoutRecord;
import mint.woman.female.workout.FitnessApplication;
import mint.woman.female.workout.utils.HistoryDatabase;
import prefs.PreferenceStore;

/** The content, custom-workout and history layer, through the app's own classes and the shipped assets. */
@RunWith(RobolectricTestRunner.class)
public class ContentDataTest {

    @Test
    public void repositoryLoadsTheShippedCatalogAndADayPlan() {
        WorkoutRepository repository = FitnessApplication.instance.repository;
        ExerciseItem challenge = repository.getProgramMap().get(1);
        assertEquals(1, challenge.getExerciseType());

        // The program's discover, version and plan values pick its day list, which must have
        // exactly one entry per day counted by getTotal.
        ArrayList<ActionPlan> days = repository.loadWorkouts(challenge.getDiscover(), challenge.getVersion(), challenge.getPlan());
        assertEquals(challenge.getTotal(), days.size());
        assertTrue(days.get(3).actions.isEmpty());               // the rest day
        assertEquals(5, days.get(6).header.count);               // day 7 draws 5 of its exercises
        // The first action's sequence number is the key into the exercise map for arguments 0 and
        // 0, and that entry must have a name.
        int firstAction = days.get(0).actions.get(0).sequence;
        assertNotNull(repository.getExerciseMap(0, 0).get(firstAction).getName());
        assertEquals(30, repository.loadDietPlans().size());
    }

    @Test
    public void aMissingDayPlanGivesNoDays() {
        // An unknown plan name must give an empty list, not an exception.
        assertTrue(FitnessApplication.instance.repository.loadWorkouts(0, 0, "no_such_plan").isEmpty());
    }

    @Test
    public void aCustomWorkoutSavedReadsBack() {
        Context context = RuntimeEnvironment.getApplication();
        List<ExerciseItem> workouts = new ArrayList<>();
        // The workout has id 9001, a total of 3 and a null fourth argument. The read-back below
        // expects its image to be custom_workout.webp.
        workouts.add(WorkoutUtils.createCustomWorkout(9001, 3, "My legs", null, "custom_plan_9001"));
        assertTrue(WorkoutUtils.saveWorkouts(context, workouts));

        // Clearing the static field makes findWorkoutById read back what saveWorkouts wrote,
        // rather than the list built here.
        WorkoutUtils.cachedWorkouts = null;
        ExerciseItem read = WorkoutUtils.findWorkoutById(RuntimeEnvironment.getApplication(), 9001);
        assertEquals("My legs", read.getExerciseName());
        assertEquals(3, read.getTotal());
        assertEquals("custom_workout.webp", read.getImage());
        // The application's own lookup by id must return an item equal to the one WorkoutUtils
        // read.
        assertEquals(read, FitnessApplication.instance.findItem(9001));
    }

    @Test
    public void anEmptyWorkoutsFileGivesNoWorkoutsAndNoMigration() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(new File(context.getFilesDir(), "custom"), "my_workouts.json");
        file.getParentFile().mkdirs();
        // createNewFile returns true only when it made the file, so the workouts file is known to
        // be new and empty.
        assertTrue(file.createNewFile());

        WorkoutUtils.cachedWorkouts = null;
        assertTrue(WorkoutUtils.loadWorkouts(context).isEmpty());
        // Reading an empty file must leave the migration flag unset, not mark the custom workouts
        // as migrated.
        assertFalse(PreferenceStore.getPreferences(context).getBoolean("MY_WORKOUTS_MIGRATED_FROM_SQL", false));
    }

    @Test
    public void aWorkoutRecordWrittenThroughHistoryDatabaseReadsBack() throws Exception {
        HistoryDao dao = HistoryDatabase.getInstance(RuntimeEnvironment.getApplication()).historyDao();
        WorkoutRecord record = new WorkoutRecord();
        long now = System.currentTimeMillis();
        record.setStartTime(now - 600_000L);
        record.setEndTime(now);
        record.setDateId(now);
        record.setName("Abs Beginner");
        record.setDuration(600);
        record.setCalories(80);
        record.setPassed(true);
        record.setProgramId(10);

        // The insert and the query run on HistoryDatabase's executor, off the main thread. get()
        // blocks until both have finished and rethrows any failure.
        List<WorkoutRecord> read = HistoryDatabase.executor.submit(() -> {
            dao.insert(record);
            // setDateId was given the raw time, but the query asks for startOfDay(now). A single
            // match therefore shows that records are found by the start of their day.
            return dao.findByDateId(WorkoutUtils.startOfDay(now));
        }).get();
        assertEquals(1, read.size());
        assertEquals("Abs Beginner", read.get(0).getName());
        assertEquals(600, read.get(0).getDuration());
        assertEquals(10, read.get(0).getProgramId());
    }
}
