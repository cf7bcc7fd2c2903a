package mint.woman.female.workout.activity.ui.workout;

import static mint.woman.female.workout.AppStart.clickNode;
import static mint.woman.female.workout.AppStart.clickableNodes;
import static mint.woman.female.workout.AppStart.composeRoot;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowCountDownTimer;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.exercise.ActionStep;
import app.exercise.ExerciseItem;
import app.exercise.WorkoutRecord;
import app.fitness.ui.PlayFragment;
import app.fitness.ui.RestFragment;
import mint.woman.female.workout.FitnessApplication;
import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.ui.history.HistoryActivity;
import mint.woman.female.workout.activity.ui.main.YogaActivity;
import mint.woman.female.workout.activity.ui.preview.PreviewActivity;
import mint.woman.female.workout.activity.ui.preview.PreviewTest;
import mint.woman.female.workout.utils.HistoryDatabase;
import prefs.PreferenceStore;

/** The workout player: a shipped day from the get-ready screen to the finish screen, and the rest's +15 s. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WorkoutPlayerTest.CancellableCountDownTimer.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)       // the finish screen's recomposition needs the sandbox's first Compose frames
public class WorkoutPlayerTest {

    /**
     * Robolectric 4.18's CountDownTimer shadow runs the real timer on start but its cancel only clears a flag, so a
     * cancelled timer still fires. The host's timer here also stops on cancel, as Android's does.
     */
    @Implements(CountDownTimer.class)
    public static class CancellableCountDownTimer extends ShadowCountDownTimer {
        @RealObject CountDownTimer timer;

        @Implementation
        @Override
        protected synchronized void cancel() {
            super.cancel();
            reflector(Timer.class, timer).cancel();
        }

        @ForType(CountDownTimer.class)
        interface Timer {
            @Direct
            void cancel();
        }
    }

    /** Abs Beginner: one day of five steps, 30 s, x12, x12, 30 s, 30 s, with 10 s rests. */
    static final int PROGRAM = 10;

    /** The extras PreviewActivity hands the player when "Go" is pressed: program, day, start step, the day's steps. */
    static Intent fromPreview() {
        ExerciseItem program = FitnessApplication.instance.findItem(PROGRAM);
        ArrayList<ActionStep> steps = FitnessApplication.instance.repository
                .loadWorkouts(program.getDiscover(), program.getVersion(), program.getPlan()).get(0).actions;
        Bundle extras = new Bundle();
        extras.putInt("PROGRAM_ID", PROGRAM);
        extras.putInt("DAY_NUMBER", 0);
        extras.putInt("PROGRESS", 0);
        extras.putParcelableArrayList("ACTION_LIST", steps);
        extras.putInt("SIZE", steps.size());
        return new Intent(RuntimeEnvironment.getApplication(), DoWorkoutActivity.class).putExtras(extras);
    }

    static Fragment shown(DoWorkoutActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_workout);
    }

    static void seconds(double s) {
        ShadowLooper.idleMainLooper((long) (s * 1000), TimeUnit.MILLISECONDS);
    }

    /** Gives the voice's own thread a moment, then runs what it posted to the main thread, a frame at a time. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            Thread.sleep(5);
            seconds(0.02);
        }
    }

    /**
     * Opens the player; the machine's speech engine then reports itself ready, as the TTS service does. Frames come
     * with the clock (Robolectric otherwise moves the clock on for every frame an animation asks for).
     */
    static DoWorkoutActivity start() throws Exception {
        return start(fromPreview());
    }

    static DoWorkoutActivity start(Intent intent) throws Exception {
        ShadowChoreographer.setPaused(true);
        DoWorkoutActivity activity = Robolectric.buildActivity(DoWorkoutActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && ShadowTextToSpeech.getLastTextToSpeechInstance() == null; i++) Thread.sleep(10);
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        settle();
        return activity;
    }

    /** Lets the clock run, half a second at a time, until the screen shows the given fragment for the given step. */
    static Fragment until(DoWorkoutActivity activity, Class<?> type, int step, double maxSeconds) throws Exception {
        for (double t = 0; ; t += 0.5) {
            settle();
            Fragment fragment = shown(activity);
            if (type.isInstance(fragment) && activity.currentActionIndex == step) return fragment;
            if (t >= maxSeconds) break;
            seconds(0.5);
        }
        throw new AssertionError(type.getSimpleName() + " of step " + step + " not shown: " + shown(activity) + " at " + activity.currentActionIndex);
    }

    /** The history rows, read off the main thread as Room asks. */
    static List<WorkoutRecord> history() throws Exception {
        return Executors.newSingleThreadExecutor().submit(() ->
                HistoryDatabase.getInstance(RuntimeEnvironment.getApplication()).historyDao().getRecentRecords(100)).get();
    }

    static List<WorkoutRecord> awaitHistory(int rows) throws Exception {
        for (int i = 0; i < 200 && history().size() < rows; i++) Thread.sleep(10);
        return history();
    }

    @Test
    public void aShippedDayRunsToTheEndSavesItsRecordAndOpensTheFinishScreen() throws Exception {
        int before = history().size();
        DoWorkoutActivity activity = start();
        assertEquals(5, activity.getActionCount());
        until(activity, RestFragment.class, 0, 0);                          // get ready: 15 s
        for (int step = 0; step < 5; step++) {
            PlayFragment exercise = (PlayFragment) until(activity, PlayFragment.class, step, 16);
            if (step == 4) Thread.sleep(2100);                              // the record's duration is wall-clock time
            if (!activity.getCurrentAction().label.contains("s")) {         // reps: the user taps done
                seconds(4);
                exercise.binding.imgDone.performClick();
            }
            if (step < 4) until(activity, RestFragment.class, step + 1, 40);  // a timed exercise ends itself
        }
        for (int i = 0; i < 80 && !activity.isFinishing(); i++) {
            settle();
            seconds(0.5);
        }
        assertTrue(activity.isFinishing());

        // The coach spoke through the machine's TextToSpeech, and the cues went through its SoundPool.
        List<String> spoken = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
        assertTrue(spoken.toString(), spoken.contains("Ready to go!"));
        assertTrue(spoken.contains("Jumping Jacks"));
        assertTrue(shadowOf(activity.getSoundPool()).wasResourcePlayed(R.raw.start));

        List<WorkoutRecord> rows = awaitHistory(before + 1);
        assertEquals(before + 1, rows.size());
        WorkoutRecord record = rows.get(0);
        assertTrue(record.isPassed());
        assertEquals(PROGRAM, record.getProgramId());
        assertTrue(record.getDuration() >= 2);
        PreferenceStore prefs = new PreferenceStore(activity);
        assertEquals((int) (prefs.getBodyWeight() / 65.0f * (record.getDuration() / 3600.0f * 800.0f)), record.getCalories());
        assertEquals(1.0f, prefs.prefs.getFloat("SAVE_PROGRESS_PERCENT_10_0", 0f), 0f);

        // Home, then history, then the finish screen on top (the last started comes out first).
        Intent finish = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinishedActivity.class.getName(), finish.getComponent().getClassName());
        assertEquals(HistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(YogaActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        FinishedActivity finished = Robolectric.buildActivity(FinishedActivity.class, finish).setup().get();
        settle();
        assertEquals(record.getDuration(), finished.record.getDuration());
        View screen = finished.getWindow().getDecorView();
        assertTrue(texts(screen).contains(finished.getUiState().getKcal()));
        assertTrue(texts(screen).contains("Duration"));
        click(screen, "\uD83D\uDE2B");                                      // "too hard": the program gets easier
        assertEquals(80, finished.getSharedPreferences("difficulty_pref", 0).getInt(String.valueOf(PROGRAM), 0));
        click(screen, finished.getUiState().getWeightText());                // the weight card opens the weight sheet
        assertNotNull(finished.getSupportFragmentManager().findFragmentByTag("enter_weight"));
        for (int i = 0; i < 200 && finished.getUiState().getNext() == null; i++) settle();
        click(screen, finished.getUiState().getNext().getWorkout().getExerciseName());   // the next workout's preview
        Intent next = shadowOf(finished).getNextStartedActivity();
        assertEquals("mint.woman.female.workout.activity.ui.preview.PreviewActivity", next.getComponent().getClassName());
        assertEquals(finished.getUiState().getNext().getWorkout().getExerciseId(), next.getIntExtra("PROGRAM_ID", 0));
    }

    @Test
    public void plusFifteenOnARestExtendsIt() throws Exception {
        DoWorkoutActivity activity = start();
        PlayFragment first = (PlayFragment) until(activity, PlayFragment.class, 0, 16);
        first.binding.imgNext.performClick();                               // first exercise skipped: its 10 s rest
        RestFragment rest = (RestFragment) until(activity, RestFragment.class, 1, 0);
        assertEquals(10, rest.restSeconds);
        rest.binding.txtAddTime.performClick();
        assertEquals(25, rest.restSeconds);
        seconds(12);
        assertTrue(shown(activity) instanceof RestFragment);
        until(activity, PlayFragment.class, 1, 14);
    }

    @Test
    public void theDayGoStartsPlaysThePreviewsRowsInOrderThroughTheirRests() throws Exception {
        PreviewActivity preview = PreviewTest.open(PROGRAM);
        clickNode(clickableNodes(preview.getWindow().getDecorView(), preview.getString(R.string.txt_go_to).toUpperCase()).get(0));
        DoWorkoutActivity activity = start(shadowOf(preview).getNextStartedActivity());
        // The warm-up is on as the app starts: the preview's first rows are Butt Kicks (15), then Torso Twists (258).
        RestFragment ready = (RestFragment) until(activity, RestFragment.class, 0, 0);
        assertEquals("Butt Kicks", ready.binding.tvExerciseName.getText().toString());
        PlayFragment first = (PlayFragment) until(activity, PlayFragment.class, 0, 16);
        assertEquals("Butt Kicks", first.binding.tvExerciseName.getText().toString());
        // It plays Butt Kicks' own video, copied out of the shipped i/v/video_15, an MP4.
        for (int i = 0; i < 100 && first.binding.videoView.uri == null; i++) settle();
        byte[] video = activity.getAssets().open("i/v/video_15").readAllBytes();
        assertEquals("ftyp", new String(video, 4, 4, StandardCharsets.US_ASCII));
        assertArrayEquals(video, Files.readAllBytes(Paths.get(first.binding.videoView.uri.getPath())));
        // The screens' background (images/img_rest.webp) and their controls show.
        for (ImageView image : new ImageView[] {activity.binding.imgWorkout, activity.binding.imgBack, first.binding.imgRotate, first.binding.imgSetting})
            assertNotNull(image.getDrawable());
        first.binding.imgNext.performClick();
        RestFragment rest = (RestFragment) until(activity, RestFragment.class, 1, 0);
        assertEquals("Torso Twists", rest.binding.tvExerciseName.getText().toString());
        PlayFragment second = (PlayFragment) until(activity, PlayFragment.class, 1, 40);
        assertEquals("Torso Twists", second.binding.tvExerciseName.getText().toString());
    }

    // ---- Compose helpers: the texts on screen, and a click on the node that shows a text ----

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(composeRoot(view).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        return out;
    }

    static void collect(SemanticsNode node, List<String> out) {
        List<AnnotatedString> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (texts != null) for (AnnotatedString s : texts) out.add(s.getText());
        for (SemanticsNode child : node.getChildren()) collect(child, out);
    }

    static void click(View view, String text) throws InterruptedException {
        SemanticsNode node = null;
        for (int i = 0; i < 20 && node == null; i++) {
            settle();
            node = find(composeRoot(view).getSemanticsOwner().getRootSemanticsNode(), text);
        }
        assertNotNull(text, node);
        AccessibilityAction<?> onClick = node.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        ((kotlin.jvm.functions.Function0<?>) onClick.getAction()).invoke();
        settle();
    }

    static SemanticsNode find(SemanticsNode node, String text) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            List<String> inside = new ArrayList<>();
            collect(node, inside);
            if (inside.contains(text)) {
                for (SemanticsNode child : node.getChildren()) {
                    SemanticsNode deeper = find(child, text);
                    if (deeper != null) return deeper;
                }
                return node;
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode hit = find(child, text);
            if (hit != null) return hit;
        }
        return null;
    }
}
