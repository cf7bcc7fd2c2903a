/*
 * Checks which screen AppStart.start opens, which depends on two flags in the default shared
 * preferences. With nothing stored it lands on LanguageActivity. With IS_ONBOARDED true and
 * IS_FIRST_OPEN false it lands on YogaActivity. The second test then reads the primary navigation
 * fragment inside the nav host's child fragment manager, before and after a bottom-bar selection.
 */
package mint.woman.female.workout;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import mint.woman.female.workout.activity.ui.diet.DietFragment;
import mint.woman.female.workout.activity.ui.home.HomeFragment;
import mint.woman.female.workout.activity.ui.language.LanguageActivity;
import mint.woman.female.workout.activity.ui.main.YogaActivity;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void newUserStartsOnTheFirstRunScreens() throws Exception {
        Activity screen = AppStart.start();
        assertEquals(LanguageActivity.class, screen.getClass());
    }

    @Test
    public void returningUserStartsOnTheMainScreen() throws Exception {
        // commit() writes synchronously, so both flags are stored before start() reads them.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("IS_ONBOARDED", true).putBoolean("IS_FIRST_OPEN", false).commit();
        Activity screen = AppStart.start();
        assertEquals(YogaActivity.class, screen.getClass());
        // The main screen opens on the Home tab; the bottom bar switches tabs
        androidx.fragment.app.Fragment host = ((YogaActivity) screen).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        assertEquals(HomeFragment.class, host.getChildFragmentManager().getPrimaryNavigationFragment().getClass());
        ((BottomNavigationView) screen.findViewById(R.id.nav_view)).setSelectedItemId(R.id.nav_diet);
        // Draining the main looper runs the queued work of the tab switch, so the Diet fragment is
        // primary when it is read again.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(DietFragment.class, host.getChildFragmentManager().getPrimaryNavigationFragment().getClass());
    }
}
