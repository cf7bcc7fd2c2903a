/*
 * Builds the Compose content of the challenge progress screen as functions of a Composer and a
 * flags int, all sharing one ChallengeActivity. The themed branch creates a progress-panel
 * instance. That branch reads the activity's progressState, remembers five actions bound to the
 * activity's methods, bundles them into ChallengeActions, and passes them to
 * ChallengeScreens.progressPanel with a nested instance that calls the activity's Content. The
 * other branches only forward the composer to Content.
 */
package app.audio;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.avatar.ScreenComponents;
import app.challenge.ui.ChallengeScreens;
import app.challenge.ui.ChallengeState;
import app.preview.screen.ClickAction;
import app.challenge.ChallengeActions;
import app.ui.actions.ScreenActionHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import mint.woman.female.workout.activity.ui.workout.ChallengeActivity;

/**
 * Modes: 0 wraps mode 1 in appTheme, 1 builds the progress panel, 2 calls Content with 0. Modes 3
 * and default call Content with updateChangedFlags(1) and run without the bit check.
 */
public final class ChallengeContent implements Function2 {
    /**
     * Despite its name, this selects the invoke branch: values 0 to 3 each have a case, and any
     * other value falls to default.
     */
    public final int dailyState;
    /**
     * Every branch uses this activity and copies it into each nested instance, so all remembered
     * actions point at the same activity.
     */
    public final ChallengeActivity activity;

    public ChallengeContent(ChallengeActivity p0, int p1) {
        this.dailyState = p1;
        this.activity = p0;
    }

    /**
     * The middle argument is ignored and only p2 sets the branch, so (activity, x, 3) behaves like
     * (activity, 3).
     */
    public ChallengeContent(ChallengeActivity p0, int p1, int p2) {
        this.dailyState = p2;
        this.activity = p0;
    }

    /**
     * Every branch casts p0 to Composer and unboxes p1 as an Integer. A caller must pass a
     * Composer and a non-null Integer, or a ClassCastException or NullPointerException follows.
     * Each branch returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.dailyState) {
            case 0: {
                Composer $this$Content_u24lambda_u240_u240 = (Composer) p0;
                int it = ((Integer) p1).intValue();
                int defaultValue = ChallengeActivity.$stable;
                // The body runs unless (it & 3) == 2 and the composer is skipping; then
                // skipToGroupEnd() is called.
                if ((it & 3) != 2 || !$this$Content_u24lambda_u240_u240.getSkipping()) {
                    // A new mode-1 instance is handed to rememberComposableLambda on each run and
                    // drawn inside appTheme, with false as the first argument.
                    ScreenComponents.appTheme(false, (Function2) ComposableLambdaKt.rememberComposableLambda(-157895026, true, new ChallengeContent(this.activity, 1), $this$Content_u24lambda_u240_u240, 54), $this$Content_u24lambda_u240_u240, 48);
                } else {
                    $this$Content_u24lambda_u240_u240.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer $this$Content_u24lambda_u240_u240_u240 = (Composer) p0;
                int it = ((Integer) p1).intValue();
                int defaultValue = ChallengeActivity.$stable;
                if ((it & 3) != 2 || !$this$Content_u24lambda_u240_u240_u240.getSkipping()) {
                    ChallengeActivity activity = this.activity;
                    // progressState must hold a ChallengeState or the cast throws. It is read
                    // again on each run and is not remembered.
                    ChallengeState state = (ChallengeState) activity.progressState.getValue();
                    // Each of the five actions is built only when changedInstance(activity) is true
                    // or rememberedValue() returns Composer.Empty; otherwise the remembered object
                    // is reused.
                    boolean finishChanged = $this$Content_u24lambda_u240_u240_u240.changedInstance(activity);
                    Object finishAction = $this$Content_u24lambda_u240_u240_u240.rememberedValue();
                    // Composer.Empty is what rememberedValue returns for a slot never written, so
                    // the first composition builds all five actions.
                    Object empty = Composer.Companion.getEmpty();
                    if (finishChanged || finishAction == empty) {
                        ClickAction action = new ClickAction(0, activity, ChallengeActivity.class, "finish", "finish()V", 0, 16);
                        $this$Content_u24lambda_u240_u240_u240.updateRememberedValue(action);
                        finishAction = action;
                    }
                    // The five blocks read consecutive slots in a fixed order. Moving, adding or
                    // removing one shifts every later block onto another block's stored object,
                    // which then meets the wrong cast below.
                    boolean goDayChanged = $this$Content_u24lambda_u240_u240_u240.changedInstance(activity);
                    Object goDayAction = $this$Content_u24lambda_u240_u240_u240.rememberedValue();
                    if (goDayChanged || goDayAction == empty) {
                        // Refers to goDay, which takes an int, so this object is later cast to
                        // Function1 and receives the day number.
                        ScreenActionHandler action = new ScreenActionHandler(1, activity, ChallengeActivity.class, "goDay", "goDay(I)V", 0, 6);
                        $this$Content_u24lambda_u240_u240_u240.updateRememberedValue(action);
                        goDayAction = action;
                    }
                    boolean restartChanged = $this$Content_u24lambda_u240_u240_u240.changedInstance(activity);
                    Object restartAction = $this$Content_u24lambda_u240_u240_u240.rememberedValue();
                    if (restartChanged || restartAction == empty) {
                        // restartProgress, showDialogSetProgress and openEdit take no arguments,
                        // so these three objects, like finish, are cast to Function0.
                        ClickAction action = new ClickAction(0, activity, ChallengeActivity.class, "restartProgress", "restartProgress()V", 0, 17);
                        $this$Content_u24lambda_u240_u240_u240.updateRememberedValue(action);
                        restartAction = action;
                    }
                    boolean progressDialogChanged = $this$Content_u24lambda_u240_u240_u240.changedInstance(activity);
                    Object progressDialogAction = $this$Content_u24lambda_u240_u240_u240.rememberedValue();
                    if (progressDialogChanged || progressDialogAction == empty) {
                        ClickAction action = new ClickAction(0, activity, ChallengeActivity.class, "showDialogSetProgress", "showDialogSetProgress()V", 0, 18);
                        $this$Content_u24lambda_u240_u240_u240.updateRememberedValue(action);
                        progressDialogAction = action;
                    }
                    boolean editChanged = $this$Content_u24lambda_u240_u240_u240.changedInstance(activity);
                    Object editAction = $this$Content_u24lambda_u240_u240_u240.rememberedValue();
                    if (editChanged || editAction == empty) {
                        ClickAction action = new ClickAction(0, activity, ChallengeActivity.class, "openEdit", "openEdit()V", 0, 19);
                        $this$Content_u24lambda_u240_u240_u240.updateRememberedValue(action);
                        editAction = action;
                    }
                    // ChallengeActions takes finish, goDay, restart, set-progress dialog and edit, in
                    // that order. goDay is the only Function1, matching goDay(I)V. The nested
                    // content is a mode-2 instance.
                    ChallengeScreens.progressPanel(state, new ChallengeActions((Function0) finishAction, (Function1) goDayAction, (Function0) restartAction, (Function0) progressDialogAction, (Function0) editAction), (Function2) ComposableLambdaKt.rememberComposableLambda(576952972, true, new ChallengeContent(activity, 2), $this$Content_u24lambda_u240_u240_u240, 54), $this$Content_u24lambda_u240_u240_u240, 384);
                } else {
                    // Skipping leaves the panel from the previous pass in place, so the slots are
                    // not read again and no action is rebuilt on that pass.
                    $this$Content_u24lambda_u240_u240_u240.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer $this$appTheme_u24lambda_u240_u240_u240_u240 = (Composer) p0;
                int it = ((Integer) p1).intValue();
                int defaultValue = ChallengeActivity.$stable;
                if ((it & 3) != 2 || !$this$appTheme_u24lambda_u240_u240_u240_u240.getSkipping()) {
                    // This is the branch that mode 1 nests into progressPanel, so the panel's slot
                    // content is the activity's own Content method.
                    this.activity.Content($this$appTheme_u24lambda_u240_u240_u240_u240, 0);
                } else {
                    $this$appTheme_u24lambda_u240_u240_u240_u240.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer $this$appTheme_u24lambda_u240_u240_u240_u240_u240 = (Composer) p0;
                int it = ((Integer) p1).intValue();
                int defaultValue = ChallengeActivity.$stable;
                // No skipping check here, so Content always runs.
                this.activity.Content($this$appTheme_u24lambda_u240_u240_u240_u240_u240, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            default: {
                Composer $this$appTheme_u24lambda_u240_u240_u240_u240_u240_u240 = (Composer) p0;
                int it = ((Integer) p1).intValue();
                int defaultValue = ChallengeActivity.$stable;
                this.activity.Content($this$appTheme_u24lambda_u240_u240_u240_u240_u240_u240, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}
