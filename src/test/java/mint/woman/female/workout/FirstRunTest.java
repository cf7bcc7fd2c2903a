package mint.woman.female.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.google.firebase.remoteconfig.TestRemoteConfig;

import java.util.concurrent.TimeUnit;

import mint.woman.female.workout.activity.ui.boarding.BoardingActivity;
import mint.woman.female.workout.activity.ui.language.LanguageActivity;
import mint.woman.female.workout.activity.ui.main.YogaActivity;
import mint.woman.female.workout.activity.ui.onboarding.onboard.OnboardFlowActivity;
import mint.woman.female.workout.activity.ui.premium.PaywallActivity;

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

    @Test
    public void theOnboardingAfterTheIntroStoresTheAnswersBuildsThePlanAndOpensTheMainScreen() throws Exception {
        TestRemoteConfig.set("onboarding_experiment_variant", "short");
        TestRemoteConfig.set("paywall_after_onboarding", "true");
        BoardingActivity boarding = Robolectric.buildActivity(BoardingActivity.class).setup().get();
        View next = boarding.findViewById(R.id.tvNext);
        for (int i = 0; i < 5; i++) next.performClick();
        Intent flow = shadowOf(boarding).getNextStartedActivity();
        assertEquals(OnboardFlowActivity.class.getName(), flow.getComponent().getClassName());

        OnboardFlowActivity onboarding = Robolectric.buildActivity(OnboardFlowActivity.class, flow).setup().get();
        for (String answer : new String[] {"Step1 cta", "Step4 opt build muscle", "Continue", "Step6 opt belly", "Continue",
                "Continue", "Continue", "Continue", "Step27 opt knee", "Continue", "Step46 cta"}) {
            OnboardStepsTest.tap(onboarding, answer);
        }
        // The plan is generated off the main thread; then the main screen opens, and the paywall over it
        // (the shadow hands back the latest start first).
        Intent paywall = null;
        for (int i = 0; i < 100 && paywall == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            paywall = shadowOf(onboarding).getNextStartedActivity();
        }
        assertEquals(PaywallActivity.class.getName(), paywall.getComponent().getClassName());
        assertTrue(paywall.getBooleanExtra("IS_FIRST", false));
        assertEquals(YogaActivity.class.getName(), shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());
        assertTrue(onboarding.isFinishing());

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(onboarding);
        assertEquals("build_muscle", prefs.getString("USER_GOAL", null));
        assertEquals("belly", prefs.getString("USER_FOCUS_AREAS", null));
        assertEquals(70f, prefs.getFloat("CURRENT_WEIGHT", 0f), 0f);
        assertEquals(1, prefs.getInt("JOINT_PAIN", 0)); // knee
        assertTrue(prefs.getBoolean("NO_JUMP", false));
        assertTrue(prefs.getBoolean("IS_ONBOARDED", false));
        assertTrue(onboarding.getFileStreamPath("custom_plan_new_personal").exists());
    }
}
