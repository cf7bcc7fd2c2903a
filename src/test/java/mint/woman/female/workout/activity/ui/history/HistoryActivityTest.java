/*
 * Robolectric tests for the workout history. Records are written through HistoryDatabase.executor
 * with the same WorkoutTask the player runs, and then shown by HistoryActivity (Compose, month by
 * month) and by HistoryFragment (calendar plus RecyclerView). One test checks that a database file
 * made by hand at schema version 3 has its day ids converted on open. The database works on its
 * own threads, so the helpers sleep in real time while running the main looper until the screen
 * meets a condition. HistoryDatabase.instance is cleared before each test so each one opens an
 * empty history.
 */
package mint.woman.female.workout.activity.ui.history;

import static mint.woman.female.workout.AppStart.composeRoots;
import static mint.woman.female.workout.AppStart.holdsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.compose.ui.semantics.AccessibilityAction;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.Predicate;

import app.exercise.WorkoutRecord;
import app.signin.MultiTargetAdapter;
import app.workout.task.WorkoutTask;
import mint.woman.female.workout.utils.HistoryDatabase;

/** History by month: three workouts on different days, two this month and one the month before; Clear empties it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp-xhdpi")
public class HistoryActivityTest {

    /** Each test is a new process: its Application opens a history of its own, empty at the start. */
    @Before
    public void newProcess() {
        // The singleton would otherwise keep the previous test's database open and its records
        // visible.
        HistoryDatabase.instance = null;
    }

    /** Stores three finished workouts as the workout player does at its end (WorkoutTask kind 24), returns their start times. */
    public static long[] threeWorkouts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The three start times fall on the 1st of this month at 09:00, the 2nd at 18:30, and the
        // 15th of the previous month at 18:30. Hour and minute are set, but seconds and
        // milliseconds keep the current clock's values.
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.set(Calendar.HOUR_OF_DAY, 9);
        month.set(Calendar.MINUTE, 0);
        long first = month.getTimeInMillis();
        month.add(Calendar.DAY_OF_MONTH, 1);
        month.set(Calendar.HOUR_OF_DAY, 18);
        month.set(Calendar.MINUTE, 30);
        long second = month.getTimeInMillis();
        month.add(Calendar.MONTH, -1);
        month.set(Calendar.DAY_OF_MONTH, 15);
        long earlier = month.getTimeInMillis();
        long[] starts = {first, second, earlier};
        // Minutes become the end time in milliseconds (10 → 600000 ms after the start) and the
        // duration in seconds (10 → 600). Calories are 50, 100 and 150, and the program ids are 1,
        // 2 and 3.
        int[] minutes = {10, 20, 15};
        for (int i = 0; i < 3; i++) {
            WorkoutRecord record = new WorkoutRecord();
            record.setStartTime(starts[i]);
            record.setEndTime(starts[i] + minutes[i] * 60_000L);
            record.setDateId(starts[i]);
            record.setDuration(minutes[i] * 60);
            record.setCalories(50 * (i + 1));
            record.setName("Workout " + (i + 1));
            record.setPassed(true);
            record.setProgramId(i + 1);
            // get() blocks until the task has run, so all three records are stored before the
            // method returns, and a failing insert fails the test.
            HistoryDatabase.executor.submit(new WorkoutTask(24, new MultiTargetAdapter(app), record)).get();
        }
        return starts;
    }

    static String header(long millis) {
        // The pattern gives the weekday name first; only its first letter is capitalised, to match
        // the header the screen shows.
        String text = new SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.getDefault()).format(new Date(millis));
        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
    }

    @Test
    public void listsTheWorkoutsByMonthAndClearEmptiesIt() throws Exception {
        long[] starts = threeWorkouts();
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();

        // The screen opens on the current month, with the two records from this month and not the
        // one from the month before.
        List<String> shown = waitFor(texts -> texts.contains(header(starts[0])));
        assertTrue(shown.contains(header(starts[1])));
        assertFalse(shown.contains(header(starts[2])));
        // The list shows each workout's start time as hours and minutes.
        assertTrue(shown.contains("09:00"));
        assertTrue(shown.contains("18:30"));

        // The previous-month arrow moves the list to last month, which holds only the third
        // workout.
        click("‹");
        shown = waitFor(texts -> texts.contains(header(starts[2])));
        assertFalse(shown.contains(header(starts[0])));

        // The overflow menu is a dropdown window of its own. The clear item opens a dialog, and
        // the records are deleted only after it is confirmed.
        click("⋮");
        click(activity.getString(mint.woman.female.workout.R.string.txt_clear_history));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pump();
        int stored = -1;
        for (int i = 0; i < 100 && stored != 0; i++, Thread.sleep(20)) {
            // Polls on the database executor up to 100 times, 20 ms apart, until no record is
            // left.
            stored = HistoryDatabase.executor.submit(() -> HistoryDatabase.instance.historyDao().loadAll().size()).get();
        }
        assertEquals(0, stored);
        shown = waitFor(texts -> !texts.contains(header(starts[2])));
        // The screen's state holds no records once the clear has been applied.
        assertEquals(0, activity.uiState.records.getValue().size());

        click("›");
        // Moving forward to the current month, the test waits for loading to end before checking,
        // so an empty list means nothing was found rather than still loading.
        shown = waitFor(texts -> !activity.uiState.isLoading.getValue());
        assertFalse(shown.contains(header(starts[0])));
        assertTrue(activity.uiState.records.getValue().isEmpty());
    }

    /**
     * The calendar screen lists this month's two workouts day by day (a summary and a row each), the calendar's previous
     * arrow shows the month before, and a row opens that workout's day in the preview.
     */
    @Test
    public void anOlderVersionsDayNumbersBecomeTheSameLocalDaysWestOfUtc() throws Exception {
        // The default zone is changed for this test and restored in finally, so later tests keep
        // the zone they started with.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            // A history kept by version 3, whose dateId counted days since the epoch: 19000 is 8 January 2022.
            SQLiteDatabase old = RuntimeEnvironment.getApplication().openOrCreateDatabase("history_database", 0, null);
            old.execSQL("CREATE TABLE HistoryItem (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, start_time INTEGER NOT NULL, "
                    + "end_time INTEGER NOT NULL, name TEXT, calories INTEGER NOT NULL, duration INTEGER NOT NULL, dateId INTEGER NOT NULL, "
                    + "start TEXT, passed INTEGER NOT NULL, program_id INTEGER NOT NULL, day_index INTEGER NOT NULL, image TEXT, program TEXT DEFAULT 'null')");
            old.execSQL("INSERT INTO HistoryItem (start_time, end_time, name, calories, duration, dateId, passed, program_id, day_index) "
                    + "VALUES (0, 0, 'Abs Beginner', 50, 600, 19000, 1, 10, 0)");
            // Stamping version 3 makes HistoryDatabase treat the file as an existing database of
            // that schema version when it opens it.
            old.setVersion(3);
            old.close();

            HistoryDatabase history = HistoryDatabase.getInstance(RuntimeEnvironment.getApplication());
            List<WorkoutRecord> records = HistoryDatabase.executor.submit(() -> history.historyDao().getLatestRecords(1)).get();
            Calendar day = Calendar.getInstance();
            // clear() zeroes every field, so the expected value is local midnight of that day in
            // New York. Five hours west of UTC, that differs from UTC midnight, so converting the
            // day count as UTC would fail this check.
            day.clear();
            day.set(2022, Calendar.JANUARY, 8);
            assertEquals(day.getTimeInMillis(), records.get(0).getDateId());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void theCalendarScreenListsTheMonthsWorkoutsByDay() throws Exception {
        long[] starts = threeWorkouts();
        androidx.appcompat.app.AppCompatActivity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        HistoryFragment fragment = new HistoryFragment();
        // A plain AppCompatActivity hosts the fragment; commitNow creates its views at once so its
        // binding can be read.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        android.widget.TextView empty = fragment.binding.noWorkoutText;
        // Four rows, title then workout for each of this month's two days, newest day first:
        // Workout 2, then Workout 1 at index 3.
        List<String> rows = rows(fragment, list -> list.size() == 4);
        String day = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(new Date(starts[1]));
        assertEquals(day, rows.get(0));
        assertEquals("Workout 2", rows.get(1));
        assertEquals("Workout 1", rows.get(3));
        assertEquals(View.GONE, empty.getVisibility());

        com.prolificinteractive.materialcalendarview.MaterialCalendarView calendar = fragment.binding.calendarView;
        long now = android.os.SystemClock.uptimeMillis();
        // A tap at the calendar's top-left corner (5, 5) moves it to the previous month, which
        // holds a single day with one workout.
        calendar.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        calendar.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        rows = rows(fragment, list -> list.size() == 2);
        assertEquals("Workout 3", rows.get(1));

        // A tap on that workout's day lists that day alone, under its date.
        Calendar tapped = Calendar.getInstance();
        tapped.setTimeInMillis(starts[2]);
        // The cell index counts from the first Sunday column. For the 15th in a month that starts
        // on a Wednesday (DAY_OF_WEEK 4), 14 + 3 = 17, which is column 3 of the third week row.
        int cell = (tapped.get(Calendar.DAY_OF_MONTH) - 1) + (calendarFirstWeekday(tapped) - Calendar.SUNDAY);
        // The calendar is taken as eight equal rows with two above the weeks and seven equal
        // columns; adding 0.5 aims at a cell's centre. For cell 17, x = 3.5 × width / 7 and y =
        // 4.5 × height / 8.
        float x = (cell % 7 + 0.5f) * calendar.getWidth() / 7f, y = (cell / 7 + 2.5f) * calendar.getHeight() / 8f;
        calendar.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // A tapped day's title uses the day/month/year pattern, unlike the month listing's title.
        String date = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date(starts[2]));
        rows = rows(fragment, list -> list.size() == 2 && list.get(0).equals(date));
        assertEquals("Workout 3", rows.get(1));

        RecyclerView list = fragment.binding.recyclerView;
        // Child 1 is the workout row under the day title; it opens PreviewActivity with the
        // record's program id.
        list.getChildAt(1).performClick();
        android.content.Intent preview = shadowOf(host).getNextStartedActivity();
        assertEquals("mint.woman.female.workout.activity.ui.preview.PreviewActivity", preview.getComponent().getClassName());
        assertEquals(3, preview.getIntExtra("PROGRAM_ID", 0));
    }

    /** The week day of the first of the given day's month. */
    private static int calendarFirstWeekday(Calendar day) {
        // Works on a clone so the caller's calendar keeps its day.
        Calendar first = (Calendar) day.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        return first.get(Calendar.DAY_OF_WEEK);
    }

    /** The list's texts, a day's title then its workouts' names, once the condition holds. */
    private static List<String> rows(HistoryFragment fragment, Predicate<List<String>> condition) throws InterruptedException {
        RecyclerView list = fragment.binding.recyclerView;
        List<String> texts = new ArrayList<>();
        // Sampling always happens once, since i == 0 skips the condition. After that the loop runs
        // until the condition holds or 300 rounds of 40 ms pass.
        for (int i = 0; i < 300 && (i == 0 || !condition.test(texts)); i++) {
            Thread.sleep(40); // real time for the database threads (12 s in all under load)
            shadowOf(Looper.getMainLooper()).idle();
            // The list is laid out each round, so rows posted since the last round become child
            // views.
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 4000);
            texts.clear();
            for (int c = 0; c < list.getChildCount(); c++) {
                android.widget.TextView title = list.getChildAt(c).findViewById(mint.woman.female.workout.R.id.tv_history_title);
                android.widget.TextView name = list.getChildAt(c).findViewById(mint.woman.female.workout.R.id.tv_history_name);
                // A day row has a title view and a workout row has a name view; whichever is
                // present supplies the text.
                texts.add(String.valueOf((title != null ? title : name).getText()));
            }
        }
        assertTrue("not listed: " + texts, condition.test(texts));
        return texts;
    }

    /** Lets the database threads and the main looper run until the screen's texts meet the condition. */
    public static List<String> waitFor(Predicate<List<String>> condition) throws InterruptedException {
        // Checked before any sleeping, so a screen that already matches returns at once.
        List<String> texts = texts();
        for (int i = 0; i < 300 && !condition.test(texts); i++) {
            Thread.sleep(40); // real time for the database threads (12 s in all under load); the clock moves as before
            // Recomposition waits for the next frame, so the clock moves on by one.
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            // After 300 rounds the final assertion fails with the texts last seen.
            texts = texts();
        }
        assertTrue("not shown: " + texts, condition.test(texts));
        return texts;
    }

    /**
     * Runs the main looper's due tasks, at most a few thousand: an open dropdown menu keeps scheduling frames under
     * Robolectric, so idling until nothing is due would not end.
     */
    public static void pump() {
        // Capped at 3000 tasks; stops early when the looper has nothing due.
        for (int i = 0; i < 3000 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) shadowOf(Looper.getMainLooper()).runOneTask();
    }

    /** The text of every Compose node in every window (the dropdown menu is a window of its own). */
    public static List<String> texts() {
        pump();
        List<String> out = new ArrayList<>();
        // Texts are collected from every Compose root, so a menu window's items are found as well
        // as the screen's.
        for (SemanticsNode root : composeRoots()) collect(root, out);
        return out;
    }

    public static void click(String text) {
        pump();
        SemanticsNode node = null;
        // The first root with a match wins, and within a root find picks the deepest matching
        // node.
        for (SemanticsNode root : composeRoots()) if (node == null) node = find(root, text);
        assertNotNull("no clickable node with " + text, node);
        // The click is made by invoking the node's semantics onClick action directly, rather than
        // through a touch event, so position and size do not matter.
        AccessibilityAction<?> onClick = node.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        ((kotlin.jvm.functions.Function0<?>) onClick.getAction()).invoke();
        pump();
    }

    private static void collect(SemanticsNode node, List<String> out) {
        // Nodes without a text property give null and add nothing; a node with several texts adds
        // each one in order.
        List<AnnotatedString> text = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (text != null) for (AnnotatedString s : text) out.add(s.getText());
        for (SemanticsNode child : node.getChildren()) collect(child, out);
    }

    private static SemanticsNode find(SemanticsNode node, String text) {
        // Children are searched first, so an inner clickable node is preferred over an outer one
        // holding the same text.
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) return found;
        }
        // A node can only match if it is itself clickable.
        if (!node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) return null;
        return holdsText(node, text) ? node : null;
    }
}
