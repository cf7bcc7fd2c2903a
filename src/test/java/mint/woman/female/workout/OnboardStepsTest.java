/*
 * Holds text-based helpers over Compose semantics trees, which FirstRunTest also uses, plus tests
 * of the step screens alone. find walks the Android view tree, and at each Compose root it
 * searches that root's semantics tree depth-first. tap repeats that search while advancing the
 * looper, then runs the node's click action. show filters the full step list down to the SHORT
 * set, puts it in a fresh OnboardViewModel and renders StepScreen in a ComposeView. The finished
 * flag records the finish callback.
 */
package mint.woman.female.workout;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.onboarding.OnboardViewModel;
import app.onboarding.OnboardingComposables;
import app.onboarding.OnboardingStepsKt;
import app.onboarding.OnboardStep;
import app.onboarding.StepSets;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The onboarding's step screens (SHORT variant) over its view model, tapped through their Compose semantics. */
@RunWith(RobolectricTestRunner.class)
public class OnboardStepsTest {
    /**
     * A Compose root's semantics tree is searched before the view's children, and the first match
     * in this depth-first walk wins.
     */
    static SemanticsNode find(View view, String text) {
        if (view instanceof ViewRootForTest) {
            SemanticsNode f = find(((ViewRootForTest) view).getSemanticsOwner().getRootSemanticsNode(), text);
            if (f != null) return f;
        }
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            SemanticsNode f = find(((ViewGroup) view).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }
    /**
     * A node's Text property may hold several strings; the node matches if any one of them equals
     * the text exactly. getOrElseNullable gives null for nodes without text, and the walk goes on
     * into their children.
     */
    static SemanticsNode find(SemanticsNode node, String text) {
        List<AnnotatedString> t = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (t != null) for (AnnotatedString s : t) if (s.getText().equals(text)) return node;
        for (SemanticsNode c : node.getChildren()) { SemanticsNode f = find(c, text); if (f != null) return f; }
        return null;
    }
    /**
     * Collects every text in the same order as find searches, for the failure message of tap.
     */
    static void texts(View view, List<String> out) {
        if (view instanceof ViewRootForTest) texts(((ViewRootForTest) view).getSemanticsOwner().getRootSemanticsNode(), out);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
    }
    static void texts(SemanticsNode node, List<String> out) {
        List<AnnotatedString> t = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (t != null) for (AnnotatedString s : t) out.add(s.getText());
        for (SemanticsNode c : node.getChildren()) texts(c, out);
    }
    /**
     * Tries up to 20 times, advancing one second of looper time before each search, so text that
     * appears after an animation or recomposition is still found. Failing that, it throws with
     * every visible text listed.
     */
    static void tap(Activity a, String text) {
        SemanticsNode n = null;
        for (int i = 0; i < 20 && n == null; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            n = find(a.getWindow().getDecorView(), text);
        }
        if (n == null) { List<String> all = new ArrayList<>(); texts(a.getWindow().getDecorView(), all); throw new AssertionError("no " + text + " in " + all); }
        // get requires the node to carry an OnClick action. Invoking that action runs the click
        // handler directly, without touch events.
        AccessibilityAction<Function0<Boolean>> c = n.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        c.getAction().invoke();
    }

    /**
     * A one-element array, so the Kotlin callback lambda can set it from inside.
     */
    private final boolean[] finished = {false};

    private OnboardViewModel show(ComponentActivity activity) {
        OnboardViewModel vm = new OnboardViewModel();
        List<OnboardStep> steps = new ArrayList<>();
        // Keeps the order of the full list, dropping steps whose design is not in the SHORT set.
        for (OnboardStep s : OnboardingStepsKt.OnboardingSteps(activity.getResources())) if (StepSets.shortStepIds.contains(s.getDesign())) steps.add(s);
        vm.getStepList().setValue(steps);
        ComposeView view = new ComposeView(activity);
        activity.setContentView(view);
        // Called from Java, the composable takes the composer and a changed-flags value of 0
        // explicitly, and each lambda must return Unit.INSTANCE.
        view.setContent((composer, changed) -> {
            // Every callback does nothing except the one taking a Boolean, which marks the flow as
            // finished.
            OnboardingComposables.StepScreen(vm, s -> Unit.INSTANCE, s -> Unit.INSTANCE, s -> Unit.INSTANCE, () -> Unit.INSTANCE,
                    b -> { finished[0] = true; return Unit.INSTANCE; }, null, () -> Unit.INSTANCE, composer, 0);
            return Unit.INSTANCE;
        });
        return vm;
    }

    @Test
    public void theAnswersGoIntoTheViewModelAndTheLastPageFinishes() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        OnboardViewModel vm = show(activity);
        tap(activity, "Get started");
        tap(activity, "Build muscle");
        tap(activity, "Continue");
        tap(activity, "Belly");
        tap(activity, "Continue");
        tap(activity, "Continue");
        tap(activity, "lb");
        tap(activity, "Continue");
        tap(activity, "Continue");
        tap(activity, "Knees");
        tap(activity, "Continue");
        tap(activity, "Get my plan");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(true, finished[0]);
        assertEquals("build_muscle", vm.getProfile().get("goal"));
        assertEquals("belly", vm.getProfile().get("focus"));
        assertEquals("knee", vm.getProfile().get("discomfort"));
        // After "lb" is picked the weight value reads 154, the pound figure for the default 70 kg,
        // and isMetric turns false.
        assertEquals(154, vm.getWeightKg().getIntValue());
        assertEquals(false, vm.isMetric());
    }

    @Test
    public void backGoesToThePreviousStep() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        show(activity);
        tap(activity, "Get started");
        tap(activity, "Build muscle");
        // Back on the goal step goes to the previous step rather than finishing the activity.
        // Tapping "Get started" again proves the first step is showing.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(false, activity.isFinishing());
        tap(activity, "Get started");
        tap(activity, "Build muscle");
    }

    @Test
    public void aChoiceStepWaitsForAnAnswer() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        show(activity);
        tap(activity, "Get started");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        SemanticsNode next = find(activity.getWindow().getDecorView(), "Continue");
        // A Disabled property on the Continue node means the step blocks moving on until a choice
        // is made.
        assertEquals(true, next.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled()));
        tap(activity, "Keep fit");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        next = find(activity.getWindow().getDecorView(), "Continue");
        assertEquals(false, next.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled()));
    }
}
