/*
 * Checks that GuidePersonalPlanActivity's percentage counter reaches "100%" within five seconds of
 * main-looper time, and that it then starts YogaActivity and finishes itself.
 */
package mint.woman.female.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import mint.woman.female.workout.activity.ui.guide.GuidePersonalPlanActivity;
import mint.woman.female.workout.activity.ui.main.YogaActivity;

@RunWith(RobolectricTestRunner.class)
public class GuidePlanTest {
    @Test
    public void theCounterRunsToAHundredThenTheMainScreenFollows() {
        GuidePersonalPlanActivity guide = Robolectric.buildActivity(GuidePersonalPlanActivity.class).setup().get();
        // Advancing the looper by five virtual seconds runs every timed counter step without
        // waiting in real time.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("100%", ((TextView) guide.findViewById(R.id.tv_percent)).getText().toString());
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(YogaActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
