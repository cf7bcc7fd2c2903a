/*
 * Reaches the Settings tab from the app's start as a returning English user, then taps rows by
 * their titles and checks what each one starts: an activity intent, a dialog fragment, a toast or
 * a navigation destination. The later tests follow longer paths: a theme set on its
 * ListPreference, a language picked in the list dialog through the splash restart to a catalog in
 * the new language, and a coach voice and music track chosen in their screens and then used by
 * DoWorkoutActivity. Voice pack files come from DownloadsTest's server, filled with three bytes in
 * the static block, and downloads finish through AppStart.awaitWork.
 */
package mint.woman.female.workout.activity.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.Preference;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import prefs.PreferenceStore;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import app.exercise.ActionStep;
import app.exercise.ExerciseItem;
import app.signin.WorkoutRepository;
import app.signin.WorkoutUtils;
import app.yoga.support.HealthDataFragment;
import dialog.RatingDialog;
import mint.woman.female.workout.AppStart;
import mint.woman.female.workout.FitnessApplication;
import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.PolicyActivity;
import mint.woman.female.workout.activity.SplashActivity;
import mint.woman.female.workout.activity.ui.badge.BadgeActivity;
import mint.woman.female.workout.activity.ui.main.YogaActivity;
import mint.woman.female.workout.activity.ui.premium.PremiumActivity;
import mint.woman.female.workout.activity.ui.sounds.SoundsActivity;
import mint.woman.female.workout.activity.ui.workout.DoWorkoutActivity;
import mint.woman.female.workout.utils.DownloadsTest;

/** The Settings tab as a returning user reaches it from the app's start, and what its rows do. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp-xhdpi")
public class SettingsTabTest {
    static {
        // Every file of a voice pack, served from this machine by DownloadsTest's server (the app reads the host once,
        // from content.host, which that server's set-up points at it).
        DownloadsTest.served.put("/voice/", new byte[]{1, 2, 3});
    }

    /**
     * A new main screen per test, set in openSettings; the started intents below are read from
     * this activity's shadow.
     */
    private YogaActivity main;
    private SettingFragment settings;

    @Before
    public void openSettings() throws Exception {
        // The language is fixed to English so row titles match English resources and the language
        // test starts from a known value.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("IS_ONBOARDED", true).putBoolean("IS_FIRST_OPEN", false).putString("ST_LANGUAGE", "en").commit();
        main = (YogaActivity) AppStart.start();
        settings = openTab(main);
    }

    /**
     * Taps the bottom navigation's settings item and returns the nav host's primary fragment,
     * which is the SettingFragment once the looper has idled.
     */
    private static SettingFragment openTab(Activity main) {
        main.findViewById(R.id.nav_setting).performClick();
        ShadowLooper.idleMainLooper();
        NavHostFragment host = (NavHostFragment) ((YogaActivity) main).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return (SettingFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Taps the row of the given preference, as shown in the list. */
    private void tap(String key) {
        // Rows are matched by their visible title, so only laid-out rows are searched and a
        // duplicate title would hit the first row.
        Preference preference = settings.findPreference(key);
        RecyclerView list = settings.getListView();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(android.R.id.title);
            if (title != null && title.getText().toString().equals(String.valueOf(preference.getTitle()))) {
                list.getChildAt(i).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row " + key);
    }

    private Intent started(String key) {
        // Returns null if the tap started no activity.
        tap(key);
        return shadowOf(main).getNextStartedActivity();
    }

    private Activity open(Intent intent) throws ClassNotFoundException {
        // The class is loaded by the name in the intent's component, so only explicit intents can
        // be opened this way.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void eachRowOpensItsScreenOrDialog() {
        assertEquals(PremiumActivity.class.getName(), started("GO_PREMIUM").getComponent().getClassName());
        assertEquals(CoachOptionActivity.class.getName(), started("COACH").getComponent().getClassName());
        assertEquals(SoundsActivity.class.getName(), started("BACK_GROUND_MUSIC").getComponent().getClassName());
        assertEquals(BadgeActivity.class.getName(), started("ACHIEVEMENTS").getComponent().getClassName());
        assertEquals(PolicyActivity.class.getName(), started("PRIVACY_POLICY").getComponent().getClassName());
        // The engine row starts the system TTS settings by action, not by class.
        assertEquals("com.android.settings.TTS_SETTINGS", started("TTS_ENGINE").getAction());
        Intent install = started("TTS_INSTALL_VOICE");
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, install.getAction());
        assertEquals("com.google.android.tts", install.getPackage());
        // Feedback and share start an intent that carries the real one in EXTRA_INTENT, as a
        // chooser does; the inner intent is read from there.
        Intent mail = started("ST_FEEDBACK").getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        Intent share = started("ST_SHARE").getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text ends with an id= query naming this app's package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + main.getPackageName()));
        assertEquals("market", started("RECOMMEND_APP").getData().getScheme());
        tap("DISLIKED_EXERCISES");
        // With no dislikes stored, the row only shows a toast and opens nothing.
        assertEquals(main.getString(R.string.fb_disliked_empty), ShadowToast.getTextOfLatestToast());

        tap("SYNC_FIT");
        // Each dialog is dismissed at once so that the next tap starts from the settings list
        // alone.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("health_connect") instanceof HealthDataFragment);
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("health_connect")).dismissNow();
        tap("ST_RATE");
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("rate") instanceof RatingDialog);
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("rate")).dismissNow();
        tap("THEME");
        // The theme list's dialog is added to the settings' parent manager under the preference
        // library's fixed tag.
        assertNotNull(settings.getParentFragmentManager().findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG"));
        ((DialogFragment) settings.getParentFragmentManager().findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG")).dismissNow();
        tap("ST_REMINDER");
        // Reminders open as a navigation destination inside the same host, not as a new activity.
        assertEquals(R.id.nav_reminder, NavHostFragment.findNavController(settings).getCurrentDestination().getId());
    }

    @Test
    public void aThemePickedInTheListAppliesAtOnce() {
        ((androidx.preference.ListPreference) settings.findPreference("THEME")).setValue("dark");
        // Setting the value directly, with no dialog, already switches the default night mode.
        assertEquals(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES, androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode());
        // The default night mode is process-wide, so it is reset to follow the system to keep
        // later tests unaffected.
        androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void aLanguageChangeIsStoredAndAppliedAfterTheRestart() throws Exception {
        tap("ST_LANGUAGE");
        DialogFragment picker = (DialogFragment) settings.getParentFragmentManager().findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG");
        ListView languages = ((AlertDialog) picker.getDialog()).getListView();
        // The third entry of the language list is Deutsch, stored as "de".
        assertEquals("Deutsch", languages.getAdapter().getItem(2).toString());
        shadowOf(languages).performItemClick(2);
        ShadowLooper.idleMainLooper();

        assertEquals("de", PreferenceManager.getDefaultSharedPreferences(main).getString("ST_LANGUAGE", ""));
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // The restart clears the task, so the old main screen is not kept under the new one.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The restart goes from the splash to the main screen, whose Home tab reads the catalog in the new language.
        Activity again = open(restart);
        Intent next = null;
        // Advances up to ten simulated seconds, one at a time, until the splash starts its next
        // screen.
        for (int second = 0; second < 10 && next == null; second++) {
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            next = shadowOf(again).getNextStartedActivity();
        }
        Activity home = open(next);
        assertEquals(YogaActivity.class, home.getClass());
        WorkoutRepository repository = WorkoutRepository.getInstance(home);
        // programsLanguage is updated off the main thread, so the test polls up to 2 s for "de".
        for (int i = 0; i < 100 && !"de".equals(repository.programsLanguage); i++) Thread.sleep(20);
        assertEquals("de", repository.programsLanguage);
        // The settings tab of the restarted main screen shows the stored language by name in its
        // summary.
        assertEquals("Deutsch", String.valueOf(openTab(home).findPreference("ST_LANGUAGE").getSummary()));
    }

    @Test
    public void theChosenCoachVoiceAndMusicAreWhatTheWorkoutUses() throws Exception {
        // The server offers the Adam voice for English, whose pack isn't on the device yet, and one free track, already downloaded.
        TestRemoteConfig.set("enable_voice", "true");
        TestRemoteConfig.set("voice", "{\"Adam\":\"en\"}");
        TestRemoteConfig.set("background_music", "[{\"name\":\"Calm\",\"duration\":\"02:00\",\"file\":\"calm.mp3\",\"premium\":0,\"order\":1}]");
        // An empty calm.mp3 in the music folder is enough for the track to count as downloaded.
        new File(main.getFilesDir(), "music").mkdirs();
        new FileOutputStream(new File(main.getFilesDir(), "music/calm.mp3")).close();
        // Every media source reports a 1000 ms duration with no preparation delay, so playback
        // setup succeeds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));

        CoachOptionActivity coach = (CoachOptionActivity) open(started("COACH"));
        RecyclerView voices = coach.findViewById(R.id.recyclerView);
        // Row 1 of the voice list is the server's Adam voice.
        assertEquals("Adam", ((TextView) voices.getChildAt(1).findViewById(R.id.tvVoiceName)).getText().toString());
        voices.getChildAt(1).findViewById(R.id.imgChooseVoice).performClick();
        // The app's WorkManager downloads the pack from the server; once it lands, the choice is stored.
        AppStart.awaitWork();
        assertEquals("Adam", PreferenceStore.getInstance(main).getVoiceName("en"));
        // The pack's files are named by the MD5 of the phrase's text, here the "ready to go"
        // string.
        assertTrue(new File(main.getFilesDir(), "voice/en/Adam/" + WorkoutUtils.md5(main.getString(R.string.wp_ready_to_go))).exists());
        SoundsActivity sounds = (SoundsActivity) open(started("BACK_GROUND_MUSIC"));
        RecyclerView tracks = sounds.findViewById(R.id.rc_music);
        // Row 0 is the only offered track, Calm.
        tracks.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();

        // The current TTS instance is kept so the wait below can see the player create its own.
        TextToSpeech coachEngine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        DoWorkoutActivity workout = Robolectric.buildActivity(DoWorkoutActivity.class, fromPreview()).setup().get();
        for (int i = 0; i < 100 && ShadowTextToSpeech.getLastTextToSpeechInstance() == coachEngine; i++) Thread.sleep(10);
        // The test reports a successful engine start itself, through the listener the player
        // registered.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // "Ready to go" plays from the chosen voice's recording, unmasked into the player's file.
        for (int i = 0; i < 100 && workout.speaker.tempFile == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        // The served bytes 1, 2 and 3 must reach the player's file each XORed with 0xab.
        assertArrayEquals(new byte[]{(byte) (1 ^ 0xab), (byte) (2 ^ 0xab), (byte) (3 ^ 0xab)}, Files.readAllBytes(workout.speaker.tempFile.toPath()));
        // The player's music path must be the downloaded file of the track picked above.
        assertEquals(new File(main.getFilesDir(), "music/calm.mp3").getPath(), workout.getMusicPath());
    }

    /** What PreviewActivity's "Go" hands the player: Abs Beginner's first day. */
    private static Intent fromPreview() {
        // Program 10's first day, with PROGRESS 0, so the player starts at its first step.
        ExerciseItem program = FitnessApplication.instance.findItem(10);
        ArrayList<ActionStep> steps = FitnessApplication.instance.repository
                .loadWorkouts(program.getDiscover(), program.getVersion(), program.getPlan()).get(0).actions;
        Bundle extras = new Bundle();
        extras.putInt("PROGRAM_ID", 10);
        extras.putInt("DAY_NUMBER", 0);
        extras.putInt("PROGRESS", 0);
        extras.putParcelableArrayList("ACTION_LIST", steps);
        extras.putInt("SIZE", steps.size());
        return new Intent(RuntimeEnvironment.getApplication(), DoWorkoutActivity.class).putExtras(extras);
    }
}
