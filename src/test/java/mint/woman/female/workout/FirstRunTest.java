/*
 * Walks the first-run screens with Robolectric. Each test builds one activity, drives it with
 * clicks or Compose taps, and takes the Intent the shadow recorded. It then builds the next
 * activity from that Intent, so the chain follows what a real start would do. Remote config values
 * set through TestRemoteConfig pick the onboarding variant, the paywall and the native ad slots.
 * Each test ends by checking what landed in the default shared preferences, in files or in
 * AlarmManager.
 */
package mint.woman.female.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.google.firebase.remoteconfig.TestRemoteConfig;

import app.onboarding.OnboardingVariant;
import app.work.worker.WorkRunnable;

import java.util.concurrent.TimeUnit;

import mint.woman.female.workout.activity.ui.boarding.BoardingActivity;
import mint.woman.female.workout.activity.ui.firstsetup.FirstSetupActivity;
import mint.woman.female.workout.activity.ui.language.LanguageActivity;
import mint.woman.female.workout.activity.ui.main.YogaActivity;
import mint.woman.female.workout.activity.ui.onboarding.onboard.OnboardFlowActivity;
import mint.woman.female.workout.activity.ui.premium.PaywallActivity;
import mint.woman.female.workout.custom.RulerView;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
    @Test
    public void pickedLanguageIsStoredAndTheIntroFollows() throws Exception {
        TestRemoteConfig.set("native_language", "true");
        TestRemoteConfig.set("native_onboard", "true");
        // The cast holds because no onboarding flags are stored yet, so start() returns the
        // language picker.
        LanguageActivity language = (LanguageActivity) AppStart.start();
        // The splash asked for the native ads of the language screen and the intro: the ads stand-in has none,
        // so each screen drops its ad slot.
        assertEquals(View.GONE, language.findViewById(R.id.layoutAdNative).getVisibility());
        View done = language.findViewById(R.id.imgDone);
        // The done button stays invisible until a row is picked.
        assertEquals(View.INVISIBLE, done.getVisibility());
        // The device language (English) moves to the third row, so the first row is Deutsch.
        RecyclerView list = language.findViewById(R.id.rcLanguage);
        list.getChildAt(0).performClick();
        // Idling lets the click's selection update reach the done button before its visibility is
        // checked.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, done.getVisibility());
        done.performClick();
        // The default "" only comes back if nothing was stored, which would fail the check against
        // "de".
        assertEquals("de", PreferenceManager.getDefaultSharedPreferences(language).getString("ST_LANGUAGE", ""));
        // getNextStartedActivity pops the most recent recorded start, here the one the done click
        // made.
        Intent next = shadowOf(language).getNextStartedActivity();
        assertEquals(BoardingActivity.class.getName(), next.getComponent().getClassName());
        BoardingActivity boarding = Robolectric.buildActivity(BoardingActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, boarding.findViewById(R.id.layoutAdNative).getVisibility());
        // Clears the values set at the top so they do not carry into other tests.
        TestRemoteConfig.reset();
    }

    @Test
    public void nextTurnsTheIntroPages() {
        BoardingActivity boarding = Robolectric.buildActivity(BoardingActivity.class).setup().get();
        ViewPager pager = boarding.findViewById(R.id.vpOnboard);
        View next = boarding.findViewById(R.id.tvNext);
        // Four clicks move the pager from page 0 to page 4, one page per click. The null check
        // shows that reaching the last page does not yet leave the intro.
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
        // The fifth click, made on the last page, leaves the intro and starts the onboarding flow.
        for (int i = 0; i < 5; i++) next.performClick();
        Intent flow = shadowOf(boarding).getNextStartedActivity();
        assertEquals(OnboardFlowActivity.class.getName(), flow.getComponent().getClassName());

        OnboardFlowActivity onboarding = Robolectric.buildActivity(OnboardFlowActivity.class, flow).setup().get();
        // tap finds a Compose node by its exact text and runs its click action.
        OnboardStepsTest.tap(onboarding, "Get started");
        OnboardStepsTest.tap(onboarding, "Build muscle");
        // Picking a goal does not advance by itself: the question stays on screen until Continue
        // is tapped.
        assertTrue(AppStart.visibleTexts(onboarding).contains("What is your main goal?"));
        // Answers in the order of the SHORT steps: "lb" switches the weight unit, and "Knees" sets
        // the joint-pain answer checked below.
        for (String answer : new String[] {"Continue", "Belly", "Continue",
                "Continue", "lb", "Continue", "Continue", "Knees", "Continue", "Get my plan"}) {
            OnboardStepsTest.tap(onboarding, answer);
        }
        // The plan is generated off the main thread; then the main screen opens, and the paywall over it
        // (the shadow hands back the latest start first).
        Intent paywall = null;
        // Polls up to 100 times. Each pass sleeps 50 ms so the plan thread can progress, then runs
        // 100 ms of main-looper time to deliver its results, and stops once any start is recorded.
        for (int i = 0; i < 100 && paywall == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            paywall = shadowOf(onboarding).getNextStartedActivity();
        }
        assertEquals(PaywallActivity.class.getName(), paywall.getComponent().getClassName());
        assertTrue(paywall.getBooleanExtra("IS_FIRST", false));
        // The second pop yields the earlier start, the main screen under the paywall.
        assertEquals(YogaActivity.class.getName(), shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());
        assertTrue(onboarding.isFinishing());

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(onboarding);
        assertEquals("build_muscle", prefs.getString("USER_GOAL", null));
        assertEquals("belly", prefs.getString("USER_FOCUS_AREAS", null));
        // The weight step's 70 kg became 154 lb when pounds were picked; the profile keeps kilograms.
        assertEquals(154 / 2.20462f, prefs.getFloat("CURRENT_WEIGHT", 0f), 0.001f);
        // IS_KG false records that pounds were the picked unit, even though the stored weight is
        // in kilograms.
        assertFalse(prefs.getBoolean("IS_KG", true));
        assertEquals(1, prefs.getInt("JOINT_PAIN", 0)); // knee
        assertTrue(prefs.getBoolean("NO_JUMP", false));
        assertTrue(prefs.getBoolean("IS_ONBOARDED", false));
        // The generated plan is written as a file in the app's files directory.
        assertTrue(onboarding.getFileStreamPath("custom_plan_new_personal").exists());
    }

    @Test
    public void theDebugSwitchRestartsTheOnboardingOnTheNextVariant() {
        TestRemoteConfig.set("onboarding_experiment_variant", "short");
        OnboardFlowActivity first = Robolectric.buildActivity(OnboardFlowActivity.class).setup().get();
        // Step count of the SHORT variant, kept to compare against the restarted flow.
        int shortSteps = first.viewModel.steps().size();
        // The switch shows on the first step of debug builds only; its action is what a tap runs.
        new WorkRunnable(OnboardingVariant.SHORT, first.preference, first, 2).invoke();
        assertTrue(first.isFinishing());
        Intent restart = shadowOf(first).getNextStartedActivity();
        OnboardFlowActivity next = Robolectric.buildActivity(OnboardFlowActivity.class, restart).setup().get();
        // The restarted flow's plan state holds FULL, and the larger step count confirms a longer
        // step set was loaded.
        assertEquals(OnboardingVariant.FULL, next.viewModel.getPlanState().getValue());
        assertTrue(next.viewModel.steps().size() > shortSteps);
    }

    /** Turns a number picker's wheel one step forward, as a swipe does, and draws the frames that roll it. */
    private static void turn(Activity activity, int pickerId) {
        // Idling first settles pending layout, so the picker can accept the scroll action.
        ShadowLooper.idleMainLooper();
        // View.NO_ID targets the picker's own virtual node, so the forward scroll moves the whole
        // wheel by one value.
        activity.findViewById(pickerId).getAccessibilityNodeProvider()
                .performAction(View.NO_ID, AccessibilityNodeInfo.ACTION_SCROLL_FORWARD, null);
        // A second of looper time lets the scroll animation run to its end.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View root = activity.getWindow().getDecorView();
        // The bitmap is thrown away; only the side effects of drawing the decor view at its
        // laid-out size matter.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void theSetupStoresTheAnswersSetsTheDailyReminderAndOpensTheMainScreen() {
        FirstSetupActivity setup = Robolectric.buildActivity(FirstSetupActivity.class).setup().get();
        View next = setup.findViewById(R.id.btnNext);
        // One forward step on the age wheel yields the "21" stored below.
        turn(setup, R.id.npk_age);
        next.performClick();
        setup.findViewById(R.id.lnFemale).performClick();
        next.performClick();
        // Choosing abs swaps in the unchoose button, which the next check relies on.
        setup.findViewById(R.id.btn_choose_abs).performClick();
        assertEquals(View.VISIBLE, setup.findViewById(R.id.btn_unchoose_abs).getVisibility());
        next.performClick();
        next.performClick();
        next.performClick();
        // One forward step on the hour wheel yields the 21:00 reminder checked below.
        turn(setup, R.id.hourPicker);
        next.performClick();
        // The reminder asks for the notification permission; setup ends with the answer.
        assertEquals(1111, shadowOf(setup).getLastRequestedPermission().requestCode);
        // Delivers a granted result straight to the activity, as the system would after its
        // dialog.
        setup.onRequestPermissionsResult(1111, new String[] {Manifest.permission.POST_NOTIFICATIONS},
                new int[] {PackageManager.PERMISSION_GRANTED});

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(setup);
        assertEquals("21", prefs.getString("USER_AGE", null));
        assertEquals("1", prefs.getString("USER_GENDER", null));
        assertEquals("abs", prefs.getString("USER_TARGET_FOCUS", null));
        assertEquals("21:00", prefs.getString("TIME_REMIND_DAILY", null));
        assertFalse(prefs.getBoolean("IS_FIRST_OPEN", true));
        // A non-null peek means at least one alarm was registered for the daily reminder.
        assertNotNull(shadowOf(setup.getSystemService(AlarmManager.class)).peekNextScheduledAlarm());
        assertEquals(YogaActivity.class.getName(), shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setup.isFinishing());
    }

    @Test
    public void aWeightThePoundRulerCannotShowIsPulledBackIntoItsRange() {
        FirstSetupActivity setup = Robolectric.buildActivity(FirstSetupActivity.class).setup().get();
        View next = setup.findViewById(R.id.btnNext);
        for (int i = 0; i < 4; i++) next.performClick(); // the height and weight page
        ShadowLooper.idleMainLooper();
        RulerView weight = setup.findViewById(R.id.ruleWeight);
        // Dragged far to the left: the kilogram ruler stops at its end, 200 kg.
        weight.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500f, 10f, 0));
        weight.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, -50000f, 10f, 0));
        // A zero tolerance requires the clamped value to be exactly 200.
        assertEquals(200f, weight.getValue(), 0f);
        // SliderChangeListener shows the value with one decimal after a space.
        assertEquals(" 200.0", ((TextView) setup.findViewById(R.id.weightText)).getText().toString());
        RulerView height = setup.findViewById(R.id.ruleHeight);
        height.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500f, 10f, 0));
        // The same far drag on the height ruler clamps it at its end, which is 250.
        height.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, -50000f, 10f, 0));
        // The height label shows the centimetres themselves, not a hundredth of them.
        assertEquals(" 250.0", ((TextView) setup.findViewById(R.id.heightText)).getText().toString());
        // In pounds that is 440.9 lb, past the pound ruler's 440: it is set back to 400 lb.
        setup.findViewById(R.id.lbButton).performClick();
        // After switching units, the ruler holds exactly the pulled-back pound value.
        assertEquals(400f, weight.getValue(), 0f);
    }
}
