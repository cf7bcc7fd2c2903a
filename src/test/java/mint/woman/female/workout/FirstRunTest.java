package mint.woman.female.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import mint.woman.female.workout.activity.ui.boarding.BoardingActivity;
import mint.woman.female.workout.activity.ui.language.LanguageActivity;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
    @Test
    public void pickedLanguageIsStoredAndTheIntroFollows() throws Exception {
        LanguageActivity language = (LanguageActivity) AppStart.start();
        View done = language.findViewById(R.id.imgDone);
        assertEquals(View.INVISIBLE, done.getVisibility());
        // The device language (English) moves to the third row, so the first row is Deutsch.
        RecyclerView list = language.findViewById(R.id.rcLanguage);
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, done.getVisibility());
        done.performClick();
        assertEquals("de", PreferenceManager.getDefaultSharedPreferences(language).getString("ST_LANGUAGE", ""));
        Intent next = shadowOf(language).getNextStartedActivity();
        assertEquals(BoardingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void nextTurnsTheIntroPages() {
        BoardingActivity boarding = Robolectric.buildActivity(BoardingActivity.class).setup().get();
        ViewPager pager = boarding.findViewById(R.id.vpOnboard);
        View next = boarding.findViewById(R.id.tvNext);
        for (int i = 0; i < 4; i++) next.performClick();
        assertEquals(4, pager.getCurrentItem());
        assertNull(shadowOf(boarding).getNextStartedActivity());
    }
}
