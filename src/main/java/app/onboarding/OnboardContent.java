/*
 * Builds the onboarding screen as three nested composable lambdas of this one class, chosen by
 * mode. Mode 0 hands a mode-1 instance to FlowScaffold. Mode 1 hands a mode-2 instance to
 * FlowTextStyle. Mode 2 remembers each callback in the composer and then calls StepScreen with all
 * of them. Every level copies the same view model, activity, step and preference store into the
 * next, so the innermost level reads what the outermost one was given.
 */
package app.onboarding;

import config.RemoteConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import mint.woman.female.workout.activity.ui.onboarding.onboard.OnboardFlowActivity;
import prefs.PreferenceStore;
import androidx.compose.runtime.Composer;
import com.google.android.gms.common.GoogleApiAvailability;
import sync.SyncActionLambda;
import app.work.worker.WorkRunnable;

/**
 * Content of the onboarding flow: mode 0 wraps mode 1 in a scaffold, mode 1
 * provides the text style for mode 2, and mode 2 renders the step screen with
 * its remembered callbacks. Sign-in is offered only when availability checks
 * pass and the "enable_sync" remote flag is on.
 */
public final class OnboardContent implements Function2<Object, Object, Object> {
    public final OnboardViewModel viewModel;
    public final PreferenceStore callbacks;
    public final OnboardingVariant step;
    public final OnboardFlowActivity activity;
    /**
     * The mode picks the switch branch in invoke: 0 and 1 each build a nested instance with the
     * next mode, and any other value draws the step screen.
     */
    public final int mode;

    @Override
    public final Object invoke(Object p1, Object p2) {
        int dirty;
        Unit arg3 = Unit.INSTANCE;
        boolean z = false;
        switch(this.mode) {
            case 0: {
                Composer comp = (Composer) p1;
                dirty = (Integer) p2;
                int stable = OnboardFlowActivity.STABLE_VERSION;
                // The body runs unless the low two bits of dirty equal 2 while the composer is
                // skipping. For example, dirty 2 with skipping true jumps to the group end, while
                // dirty 0 or 3 recomposes.
                if ((3 & dirty) != 2 ? true : !comp.getSkipping()) {
                    // The nested lambda is remembered through rememberComposableLambda so
                    // recompositions reuse it. It receives the same four captured values and mode
                    // 1.
                    OnboardingComposables.FlowScaffold((Function2) ComposableLambdaKt.rememberComposableLambda(-1984352260, true, new OnboardContent(this.viewModel, this.activity, this.step, this.callbacks, 1), comp, 54), comp, 0);
                } else {
                    comp.skipToGroupEnd();
                }
                return arg3; 
            }
            case 1: {
                Composer comp = (Composer) p1;
                dirty = (Integer) p2;
                int stable = OnboardFlowActivity.STABLE_VERSION;
                if ((3 & dirty) != 2 ? true : !comp.getSkipping()) {
                    // This follows the same pattern one level deeper: the nested instance gets
                    // mode 2 and goes to FlowTextStyle.
                    OnboardingComposables.FlowTextStyle((Function2) ComposableLambdaKt.rememberComposableLambda(-1105860821, true, new OnboardContent(this.viewModel, this.activity, this.step, this.callbacks, 2), comp, 54), comp, 0);
                } else {
                    comp.skipToGroupEnd();
                }
                return arg3; 
            }
            default: {
                Composer comp = (Composer) p1;
                dirty = (Integer) p2;
                int stable = OnboardFlowActivity.STABLE_VERSION;
                if ((dirty & 3) != 2 || !comp.getSkipping()) {
                    OnboardFlowActivity activity = this.activity;
                    // Each remembered callback is rebuilt only when activity or viewModel changed,
                    // or when its slot is still empty. The non-short-circuit | makes both changed
                    // calls run, because each call records its argument in the composition.
                    boolean invalid = comp.changed(activity);
                    OnboardViewModel viewModel = this.viewModel;
                    boolean invalidA = invalid | comp.changed(viewModel);
                    // Remembered slots are matched by call order, so the sequence of
                    // rememberedValue calls below must stay the same from one composition to the
                    // next.
                    Object value = comp.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    if (invalidA || value == empty) {
                        value = new OnboardStepListener(activity, viewModel, 0);
                        comp.updateRememberedValue(value);
                    }
                    Function1 onStepA = (Function1) value;
                    boolean invalidB = comp.changed(activity) | comp.changed(viewModel);
                    Object valueB = comp.rememberedValue();
                    if (invalidB || valueB == empty) {
                        valueB = new OnboardStepListener(activity, viewModel, 1);
                        comp.updateRememberedValue(valueB);
                    }
                    Function1 onStepB = (Function1) valueB;
                    boolean invalidC = comp.changed(activity) | comp.changed(viewModel);
                    Object valueC = comp.rememberedValue();
                    if (invalidC || valueC == empty) {
                        valueC = new OnboardStepListener(activity, viewModel, 2);
                        comp.updateRememberedValue(valueC);
                    }
                    Function1 onStepC = (Function1) valueC;
                    boolean invalidExplore = comp.changed(activity) | comp.changed(viewModel);
                    Object valueExplore = comp.rememberedValue();
                    if (invalidExplore || valueExplore == empty) {
                        valueExplore = new OnboardExit(activity, viewModel);
                        comp.updateRememberedValue(valueExplore);
                    }
                    Function0 onExplore = (Function0) valueExplore;
                    boolean invalidD = comp.changed(activity) | comp.changed(viewModel);
                    Object valueD = comp.rememberedValue();
                    if (invalidD || valueD == empty) {
                        valueD = new OnboardStepListener(activity, viewModel, 3);
                        comp.updateRememberedValue(valueD);
                    }
                    Function1 onStepD = (Function1) valueD;
                    Function0 onSignIn;
                    // The sign-in callback exists only when GoogleApiAvailability returns 0, the
                    // library's success code, for the activity and the remote flag is true.
                    // Otherwise StepScreen receives null.
                    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == 0 && RemoteConfig.getInstance().getBoolean("enable_sync")) {
                        // Each branch opens its own replaceable group, so the remembered slot used
                        // only in this branch does not shift the slots read after the if.
                        comp.startReplaceableGroup(1995234086);
                        boolean invalidSignIn = comp.changed(activity);
                        Object valueSignIn = comp.rememberedValue();
                        if (invalidSignIn || valueSignIn == empty) {
                            valueSignIn = new SyncActionLambda(activity, 6);
                            comp.updateRememberedValue(valueSignIn);
                        }
                        onSignIn = (Function0) valueSignIn;
                        comp.endReplaceableGroup();
                    } else {
                        comp.startReplaceableGroup(1995257490);
                        comp.endReplaceableGroup();
                        onSignIn = null;
                    }
                    OnboardingVariant step = this.step;
                    // The step is compared by its ordinal, so it counts as changed only when it
                    // moves to a different enum position.
                    boolean invalidStep = comp.changed(step.ordinal());
                    PreferenceStore callbacks = this.callbacks;
                    boolean invalidNavigate = invalidStep | comp.changed(callbacks) | comp.changed(activity);
                    Object valueNavigate = comp.rememberedValue();
                    if (invalidNavigate || valueNavigate == empty) {
                        // The navigation callback depends on step, preference store and activity,
                        // so a change to any of them replaces it; the view model plays no part in
                        // it.
                        valueNavigate = new WorkRunnable(step, callbacks, activity, 2);
                        comp.updateRememberedValue(valueNavigate);
                    }
                    Function0 onNavigateToSection = (Function0) valueNavigate;
                    // StepScreen takes its callbacks by position in this order: listeners 0, 1 and
                    // 2, the exit action, listener 3, the sign-in action, then the navigation
                    // action.
                    OnboardingComposables.StepScreen(viewModel, onStepA, onStepB, onStepC, onExplore, onStepD, onSignIn, onNavigateToSection, comp, 0);
                } else {
                    comp.skipToGroupEnd();
                }
                return arg3; 
            }
        }
    }

    public OnboardContent(OnboardViewModel viewModel, OnboardFlowActivity activity, OnboardingVariant step, PreferenceStore callbacks, int $id) {
        this.mode = $id;
        this.viewModel = viewModel;
        this.activity = activity;
        this.step = step;
        this.callbacks = callbacks;
    }
}
