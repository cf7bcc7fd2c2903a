package mint.woman.female.workout;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("IS_ONBOARDED", true).putBoolean("IS_FIRST_OPEN", false).commit();
        Activity screen = AppStart.start();
        assertEquals(YogaActivity.class, screen.getClass());
    }
}
