/*
 * Runs sign-in, sync, read-back and sign-out through the settings backup row against Firebase Auth
 * and the Realtime Database, with a shadow reporting Google Play services present so the row
 * shows. Before each test the database file goes into a new temporary folder, auth is signed out
 * and the PreferenceStore and view-model factory singletons are cleared, so each test starts like
 * a new process. signIn drives the sign-in sheet and the FirebaseUI KickoffActivity and hands its
 * result to the main activity; finishChallengeDay ends the last step of program 1's first day in
 * DoWorkoutActivity. Assertions read progress through PreferenceStore and the JSON in
 * database.json.
 */
package mint.woman.female.workout.activity.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.auth.KickoffActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.TestRemoteConfig;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import app.exercise.ActionStep;
import app.exercise.ExerciseItem;
import dialog.LogoutDialogFragment;
import dialog.UserLogInDialog;
import mint.woman.female.workout.FitnessApplication;
import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.ui.main.YogaActivity;
import mint.woman.female.workout.activity.ui.workout.DoWorkoutActivity;
import prefs.PreferenceStore;

/** Backup: sign-in from the settings' backup row, a finished challenge day synced, its read-back after the app's data is gone, sign-out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp-xhdpi", shadows = BackupTest.PlayServicesPresent.class, instrumentedPackages = "com.google.android.gms.common")
public class BackupTest {
    /** The backup row shows only where Google Play services are present, as on a phone; this machine has none. */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServicesPresent {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
            // Every availability check made during these tests returns success, since the class is
            // listed in the shadows and its package is instrumented.
            return ConnectionResult.SUCCESS;
        }
    }

    /**
     * TemporaryFolder gives each test a new folder and deletes it afterwards, so database.json
     * never carries over between tests.
     */
    @Rule
    public TemporaryFolder home = new TemporaryFolder();
    File store;

    @Before
    public void freshProcess() {
        // The stand-in database keeps its file apart from the app's data; here in a folder of the test's own.
        System.setProperty("firebase.database.dir", home.getRoot().getPath());
        // The store path tells the tests where to read what was synced, and whether anything was
        // written at all.
        store = new File(home.getRoot(), "database.json");
        // The auth instance outlives a single test, so a user signed in by an earlier test is
        // signed out first.
        FirebaseAuth.getInstance().signOut();
        // A new process: no store, and no view-model factory, bound to the last test's application.
        ReflectionHelpers.setStaticField(PreferenceStore.class, "instance", null);
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "_instance", null);
        // Sync is switched on through remote config for every test here.
        TestRemoteConfig.set("enable_sync", "true");
    }

    static PreferenceStore prefs() {
        // After the reset in freshProcess, the first call makes a new store bound to the current
        // application.
        return PreferenceStore.getInstance(RuntimeEnvironment.getApplication());
    }

    static SettingFragment settingsTab() {
        // Each call builds a new YogaActivity, so a second call returns a tab of a new main
        // screen.
        YogaActivity main = Robolectric.buildActivity(YogaActivity.class).setup().get();
        main.findViewById(R.id.nav_setting).performClick();
        ShadowLooper.idleMainLooper();
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return (SettingFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static View backupRow(SettingFragment settings) {
        ShadowLooper.idleMainLooper();
        // Only rows that are laid out are searched; the first one holding the custom title view is
        // taken as the backup row.
        RecyclerView list = settings.getListView();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.custom_preference_title) != null) return list.getChildAt(i);
        }
        throw new AssertionError("no backup row");
    }

    static String rowText(SettingFragment settings, int id) {
        return ((TextView) backupRow(settings).findViewById(id)).getText().toString();
    }

    /** The backup row opens the sign-in sheet; its Continue starts the sign-in screen, whose answer comes back to the main screen. */
    static void signIn(SettingFragment settings) {
        backupRow(settings).performClick();
        ShadowLooper.idleMainLooper();
        UserLogInDialog sheet = (UserLogInDialog) settings.getParentFragmentManager().findFragmentByTag("log_in");
        sheet.requireView().findViewById(R.id.tv_continue).performClick();
        ShadowLooper.idleMainLooper();
        Activity main = settings.requireActivity();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // The package manager resolves the request to find which activity it names, which must be
        // FirebaseUI's KickoffActivity.
        assertEquals(KickoffActivity.class.getName(), main.getPackageManager().resolveActivity(request.intent, 0).activityInfo.name);
        Activity screen = Robolectric.buildActivity(KickoffActivity.class, new Intent(request.intent)).setup().get();
        // The sign-in screen finishes during setup, so its result code and data are already set
        // when read below.
        assertTrue(screen.isFinishing());
        // The result goes back to the main activity for the same request intent; the idle after it
        // runs the sign-in handling that follows.
        shadowOf(main).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** The last step of the 7-Day Full Body Challenge's first day ends (the player's finish). */
    static void finishChallengeDay() {
        // Program 1 is the 7-Day Full Body Challenge; its first day's steps come from the same
        // repository call the app uses.
        ExerciseItem program = FitnessApplication.instance.findItem(1);
        ArrayList<ActionStep> steps = FitnessApplication.instance.repository
                .loadWorkouts(program.getDiscover(), program.getVersion(), program.getPlan()).get(0).actions;
        Bundle extras = new Bundle();
        extras.putInt("PROGRAM_ID", 1);
        extras.putInt("DAY_NUMBER", 0);
        // Starting on the last index (12 for a 13-step day) makes a single onActionComplete finish
        // the whole day.
        extras.putInt("PROGRESS", steps.size() - 1);
        extras.putParcelableArrayList("ACTION_LIST", steps);
        extras.putInt("SIZE", steps.size());
        DoWorkoutActivity player = Robolectric.buildActivity(DoWorkoutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DoWorkoutActivity.class).putExtras(extras)).setup().get();
        // Called directly, as the player does when a step ends; on the last step this finishes the
        // day and the activity.
        player.onActionComplete();
        assertTrue(player.isFinishing());
    }

    @Test
    public void progressSyncedAtAWorkoutsEndReadsBackAfterTheAppDataIsCleared() throws Exception {
        signIn(settingsTab());
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        finishChallengeDay();
        // One completed day is counted for program 1 on the device, whatever the sync does.
        assertEquals(1, prefs().getCompletedDays(1));
        JSONObject synced = new JSONObject(new String(Files.readAllBytes(store.toPath()), "UTF-8"));
        // The synced JSON holds the count under the user's uid, then "programs", then the program
        // id as a string key.
        assertEquals(1, synced.getJSONObject(uid).getJSONObject("programs").getInt("1"));
        // The file lies outside the app's data folder, so clearing the app's data below leaves the
        // backup in place.
        assertFalse(store.getPath().startsWith(RuntimeEnvironment.getApplication().getDataDir().getPath()));
        // The same user had marked diet day 3 done in another install.
        FirebaseDatabase.getInstance().getReference().child(uid).child("diet").child("3").setValue(true);

        // A new install: the app's data is gone and nobody is signed in; the same user signs in again.
        FirebaseAuth.getInstance().signOut();
        // Clearing the store's preferences is taken as a new install; the check below confirms the
        // count is gone before the read-back.
        prefs().prefs.edit().clear().commit();
        assertEquals(0, prefs().getCompletedDays(1));
        // A new settings tab from a new main screen; signing in again must restore both the
        // program count and the diet day written under the same uid.
        signIn(settingsTab());
        assertEquals(uid, FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertEquals(1, prefs().getCompletedDays(1));
        assertTrue(prefs().isDietDayDone(3));

        // The main screen, started again with the user signed in (as after the onboarding's sign-in), reads it back too.
        prefs().prefs.edit().clear().commit();
        // The main screen's own start, with the user still signed in, restores the cleared count
        // with no sign-in step.
        Robolectric.buildActivity(YogaActivity.class).setup();
        ShadowLooper.idleMainLooper();
        assertEquals(1, prefs().getCompletedDays(1));
    }

    @Test
    public void signingOutShowsTheSignedOutRow() {
        SettingFragment settings = settingsTab();
        signIn(settings);
        String name = FirebaseAuth.getInstance().getCurrentUser().getDisplayName();
        // Once signed in, the row's title shows the user's display name instead of the backup
        // label.
        assertEquals(name, rowText(settings, R.id.custom_preference_title));
        // A known backup time lets the next check prove that opening the sheet writes nothing.
        prefs().prefs.edit().putLong("BACKUP_TIME", 1000L).commit();         // the last backup, long ago

        backupRow(settings).findViewById(R.id.ll_title).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1000L, prefs().prefs.getLong("BACKUP_TIME", 0));       // opening the sheet backs nothing up
        LogoutDialogFragment sheet = (LogoutDialogFragment) settings.getParentFragmentManager().findFragmentByTag("logout");
        sheet.requireView().findViewById(R.id.tv_logout).performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // After the sign-out confirmation no user is left, and the same row reverts to the backup
        // title and the sign-in hint.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(settings.getString(R.string.set_backup), rowText(settings, R.id.custom_preference_title));
        assertEquals(settings.getString(R.string.sign_in_tips), rowText(settings, R.id.custom_preference_summary));
    }

    @Test
    public void aWorkoutFinishedSignedOutCountsHereAndSyncsNothing() {
        finishChallengeDay();
        assertEquals(1, prefs().getCompletedDays(1));
        // Signed out, the day counts locally but no database file is ever created in the test's
        // folder.
        assertFalse(store.exists());
    }
}
