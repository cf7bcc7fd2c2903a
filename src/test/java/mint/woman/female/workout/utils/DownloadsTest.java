/*
 * Tests each download path of the app against a local MockWebServer that is started once, in the
 * static initializer, and serves the bytes held in the shared served map. Each test puts the paths
 * it needs into served, drives an activity (the sounds list, the coach options or a program
 * preview) until it queues its download, then waits with AppStart.awaitWork before checking the
 * stored files and the activity's state. The served and chunked collections are static and shared
 * by every test, so a test that needs a path to be absent removes it first. Local files are read
 * from the activity's files and cache folders.
 */
package mint.woman.female.workout.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.TestRemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.exercise.ActionStep;
import app.exercise.ExerciseItem;
import app.preview.screen.GoButtonState;
import app.signin.WorkoutUtils;
import mint.woman.female.workout.AppStart;
import mint.woman.female.workout.FitnessApplication;
import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.ui.preview.PreviewActivity;
import mint.woman.female.workout.activity.ui.settings.CoachOptionActivity;
import mint.woman.female.workout.activity.ui.sounds.SoundsActivity;
import mint.woman.female.workout.activity.ui.workout.DoWorkoutActivity;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Downloads from a local server (the content.host setting points the app's hosts at it): music, a coach voice pack,
 * a program pack, and a pack that is missing or broken. WorkManager runs the work as the app queues it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp-xhdpi")
public class DownloadsTest {
    /** The server's files by path (every file of a voice pack answers with "/voice/"); a path it lacks answers 404. */
    public static final Map<String, byte[]> served = new ConcurrentHashMap<>();
    /** Paths answered in chunks, with no Content-Length. */
    static final Set<String> chunked = ConcurrentHashMap.newKeySet();
    /**
     * One server for the whole class; its address reaches the app only through the content.host
     * property set below.
     */
    static final MockWebServer server = new MockWebServer();

    static {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // RecordedRequest.getPath includes any query string, so a request whose URL
                // carries one misses the plain key.
                byte[] body = served.get(request.getPath());
                // Any path under /voice/ that has no entry of its own falls back to the single
                // "/voice/" entry, so one byte array answers every file of a voice pack.
                if (body == null && request.getPath().startsWith("/voice/")) body = served.get("/voice/");
                // The chunked check uses the request's own path, and each chunk holds at most 4
                // bytes: the 10-byte "soft track" goes out as 4, 4 and 2, with no Content-Length
                // header.
                if (body != null && chunked.contains(request.getPath())) return new MockResponse().setChunkedBody(new Buffer().write(body), 4);
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(new Buffer().write(body));
            }
        });
        try {
            // The port is known only after start(), and the content.host value below needs it.
            server.start();
        } catch (IOException e) {
            // A failed start fails class initialisation, so every test in the class errors instead
            // of reaching some other host.
            throw new ExceptionInInitializerError(e);
        }
        // This runs when the class loads, before any setUp, so the app starts with its hosts
        // pointing at this server.
        System.setProperty("content.host", "http://" + server.getHostName() + ":" + server.getPort());
    }

    Application app;

    @Before
    public void setUp() throws Exception {
        AppStart.startProcess();
        app = RuntimeEnvironment.getApplication();
        // Every data source gets a 3000 ms duration and no preparation delay, so the media players
        // can load the plain-text "tracks" written here as though they were audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    @Test
    public void aMusicTrackDownloadsAndThenPlaysAsTheChosenMusic() throws Exception {
        byte[] track = "calm track".getBytes(StandardCharsets.UTF_8);
        served.put("/media/music/Calm.mp3", track);
        // Two free tracks; the checks below expect rows 0 and 1 to be Calm and Soft.
        TestRemoteConfig.set("background_music", "[{\"name\":\"Calm\",\"duration\":\"3:00\",\"file\":\"Calm.mp3\",\"premium\":0,\"order\":1},"
                + "{\"name\":\"Soft\",\"duration\":\"2:00\",\"file\":\"Soft.mp3\",\"premium\":0,\"order\":2}]");
        SoundsActivity sounds = Robolectric.buildActivity(SoundsActivity.class).setup().get();
        // row() lays the list out first, because before layout there is no view holder to click.
        row((RecyclerView) sounds.binding.secondaryView, 0).performClick();
        // Read right after the click, before the queued work has run; after awaitWork it must be
        // 1.
        assertEquals(0, sounds.adapter.downloadState);
        AppStart.awaitWork();

        File file = new File(sounds.getFilesDir(), "music/Calm.mp3");
        assertArrayEquals(track, Files.readAllBytes(file.toPath()));
        assertTrue(sounds.mediaPlayer.isPlaying());
        // The player's source is the stored file's path, not the server URL, so playback uses the
        // local copy.
        assertEquals(DataSource.toDataSource(file.getPath()), shadowOf(sounds.mediaPlayer).getDataSource());
        assertEquals(1, sounds.adapter.downloadState);
        // The chosen track's file name is saved under BACK_GROUND_MUSIC_FILE.
        assertEquals("Calm.mp3", sounds.prefs.prefs.getString("BACK_GROUND_MUSIC_FILE", null));

        byte[] soft = "soft track".getBytes(StandardCharsets.UTF_8);         // sent in chunks, so with no length
        served.put("/media/music/Soft.mp3", soft);
        // Makes the dispatcher stream this body in chunks, so the download must finish without a
        // known length.
        chunked.add("/media/music/Soft.mp3");
        row((RecyclerView) sounds.binding.secondaryView, 1).performClick();
        AppStart.awaitWork();
        assertArrayEquals(soft, Files.readAllBytes(new File(sounds.getFilesDir(), "music/Soft.mp3").toPath()));
    }

    @Test
    public void aVoicePackDownloadsAndTheWorkoutSpeaksWithIt() throws Exception {
        byte[] recording = "stored voice".getBytes(StandardCharsets.UTF_8);
        // Through the /voice/ fallback, every file request of the pack receives these same bytes.
        served.put("/voice/", recording);
        TestRemoteConfig.set("enable_voice", "true");
        // Maps the voice id "Bella" to en_US; the coach row clicked below then installs under that
        // id.
        TestRemoteConfig.set("voice", "{\"Bella\":\"en_US\"}");
        CoachOptionActivity coach = Robolectric.buildActivity(CoachOptionActivity.class).setup().get();
        row(coach.findViewById(R.id.recyclerView), 1).findViewById(R.id.imgChooseVoice).performClick();   // Jennifer
        // installingId holds the pack's id while its work runs, and the check after awaitWork
        // expects "".
        assertEquals("Bella", coach.adapter.installingId);
        AppStart.awaitWork();

        assertEquals("", coach.adapter.installingId);
        String language = coach.voicePrefs.getLanguage();
        assertEquals("Bella", coach.voicePrefs.getVoice(language));
        // A cue's stored file is named by the md5 of its text, under voice/<language>/Bella/, so
        // the player finds a recording by hashing the phrase it is about to say.
        File ready = new File(coach.getFilesDir(), "voice/" + language + "/Bella/" + WorkoutUtils.md5(coach.getString(R.string.wp_ready_to_go)));
        assertArrayEquals(recording, Files.readAllBytes(ready.toPath()));   // kept as served

        // The player's first cue comes from the pack, not from the speech engine.
        DoWorkoutActivity player = Robolectric.buildActivity(DoWorkoutActivity.class, workoutOf(10)).setup().get();
        // Polls up to 100 × 10 ms for the player to create its TextToSpeech.
        for (int i = 0; i < 100 && ShadowTextToSpeech.getLastTextToSpeechInstance() == null; i++) Thread.sleep(10);
        // Robolectric's TextToSpeech shadow never reports initialisation by itself; the test calls
        // the listener with SUCCESS so the player can begin.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Each pass sleeps and also runs 10 ms of the main looper, so callbacks the player posts
        // there can start playback.
        for (int i = 0; i < 100 && !player.speaker.mediaPlayer.isPlaying(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        assertTrue(player.speaker.mediaPlayer.isPlaying());
        File played = player.speaker.tempFile;                              // the pack's file, as the voice reads it
        // The pack's recording is copied into the cache folder before it is played.
        assertEquals(player.getCacheDir(), played.getParentFile());
        assertEquals(recording.length, played.length());
        assertEquals(DataSource.toDataSource(played.getAbsolutePath()), shadowOf(player.speaker.mediaPlayer).getDataSource());
        // The cue text never reaches the speech engine while the pack has a recording for it.
        assertFalse(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList().contains(player.getString(R.string.wp_ready_to_go)));
    }

    @Test
    public void aProgramPackDownloadsUnpacksAndOpensInThePreview() throws Exception {
        // A complete archive, so the download and unpacking both succeed.
        served.put(PACK, pack(false));
        PreviewActivity preview = openPack();
        assertEquals(GoButtonState.GO, preview.getUiState().getWorkoutMode().getValue());
        assertTrue(AppStart.visibleTexts(preview).containsAll(Arrays.asList("Leg Power", "Pack Squat")));
        // Unpacked under discover/<discover>/<version>, which for PACK is 5 and 2.
        assertTrue(new File(preview.getFilesDir(), "discover/5/2/workout").exists());
        // The downloaded archive is saved as temp.zip in the cache and deleted once unpacked.
        assertFalse(new File(preview.getCacheDir(), "temp.zip").exists());
    }

    @Test
    public void aMissingPackAndABrokenOneLeaveNoPartAndOfferTheDownloadAgain() throws Exception {
        // PACK may still be in the static map from the other pack test.
        served.remove(PACK);
        PreviewActivity missing = openPack();                                 // the server answers 404
        assertEquals(GoButtonState.RETRY, missing.getUiState().getWorkoutMode().getValue());
        // A failed download leaves no temp.zip behind.
        assertFalse(new File(missing.getCacheDir(), "temp.zip").exists());
        assertNull(missing.getUiState().getItems().getValue());

        // Served with status 200, so this time the failure must come from unpacking.
        served.put(PACK, pack(true));                                         // cut off in its first file
        PreviewActivity broken = openPack();
        assertEquals(GoButtonState.RETRY, broken.getUiState().getWorkoutMode().getValue());
        assertFalse(new File(broken.getCacheDir(), "temp.zip").exists());
        // Not even the day plan is left unpacked.
        assertFalse(new File(broken.getFilesDir(), "discover/5/2/workout").exists());
        assertNull(broken.getUiState().getItems().getValue());
    }

    /** The pack of the shipped program whose content is downloaded (Leg Power, id 41: discover 5, version 2). */
    static final String PACK = "/app/female_workout/discover_3d/5_2.zip";

    /** Opens Leg Power's day as the app opens a program's day. */
    PreviewActivity openPack() throws Exception {
        // Program 41 is Leg Power; DAY_NUMBER 0 opens its first day.
        Intent intent = new Intent(app, PreviewActivity.class).putExtra("PROGRAM_ID", 41).putExtra("DAY_NUMBER", 0);
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        // The download is queued while the activity starts, so the checks must wait here until it
        // has finished.
        AppStart.awaitWork();
        return preview;
    }

    /** A program pack: its day plan and its exercises' texts (with no entry for their folder); cut short, it ends inside its first file. */
    static byte[] pack(boolean cut) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int middle;
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("language/en"));
            // Offset where the first entry's data begins, just after its local header.
            int start = bytes.size();
            StringBuilder tips = new StringBuilder("{\"text\":\"Knees out.\"}");
            // Two hundred tips with varied numbers (i = 1 gives 919, i = 2 gives 838) give the
            // first entry enough compressed bytes for the cut point to fall inside its data.
            for (int i = 0; i < 200; i++) tips.append(",{\"text\":\"Tip ").append(i * 7919 % 1000).append("\"}");
            zip.write(("[{\"id\":0,\"classid\":1,\"name\":\"Pack Squat\",\"introduce\":\"Sit back.\",\"tips\":[" + tips + "],"
                    + "\"unit\":\"s\",\"alternation\":false,\"jumped\":false,\"qicai\":[],\"customfields\":{}}]").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            // The midpoint of the first entry's bytes; for example, an entry from 41 to 441 gives
            // 241.
            middle = (start + bytes.size()) / 2;
            zip.putNextEntry(new ZipEntry("workout"));
            zip.write("[{\"name\":\"Day 1\",\"exercise\":[{\"actionId\":0,\"time\":20,\"unit\":\"s\",\"rest\":10}]}]".getBytes(StandardCharsets.UTF_8));
        }
        // The cut copy ends at middle, so it lacks the rest of the first entry, all of the second
        // and the central directory.
        return cut ? Arrays.copyOf(bytes.toByteArray(), middle) : bytes.toByteArray();
    }

    /** The extras PreviewActivity hands the player for a shipped program's first day. */
    static Intent workoutOf(int programId) {
        // The test reads the day's steps from the repository for the program's discover, version
        // and plan, and takes the first day with get(0).
        ExerciseItem program = FitnessApplication.instance.findItem(programId);
        ArrayList<ActionStep> steps = FitnessApplication.instance.repository
                .loadWorkouts(program.getDiscover(), program.getVersion(), program.getPlan()).get(0).actions;
        Bundle extras = new Bundle();
        extras.putInt("PROGRAM_ID", programId);
        extras.putParcelableArrayList("ACTION_LIST", steps);
        // SIZE carries the same count as ACTION_LIST.
        extras.putInt("SIZE", steps.size());
        return new Intent(RuntimeEnvironment.getApplication(), DoWorkoutActivity.class).putExtras(extras);
    }

    /**
     * Measures and lays out the list at exactly 1080 × 1920 so the rows get view holders; a
     * position that is not laid out has no holder, and the call then throws NullPointerException.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
