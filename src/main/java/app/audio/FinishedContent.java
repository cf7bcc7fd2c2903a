/*
 * Supplies the composable bodies for FinishedActivity's finish screen as one Function2, where
 * index picks the body. Each call gets a Composer and an Integer flags value and returns Unit.
 * Index 2 wraps the app theme around an index 3 lambda. Index 3 builds the remembered click
 * callbacks into a PlanItemBinding and shows FinishScreen.content, giving it an index 4 lambda as
 * its slot. The default branch, reached by 4, and indexes 0 and 1 call drawContent.
 */
package app.audio;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import app.binding.PlanItemBinding;
import app.avatar.ScreenComponents;
import app.challenge.ui.FinishScreen;
import app.challenge.ui.FinishedState;
import app.preview.screen.ClickAction;
import app.ui.actions.ScreenActionHandler;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import mint.woman.female.workout.activity.ui.workout.FinishedActivity;

public final class FinishedContent implements Function2 {
    /**
     * Selects the branch in invoke; any value other than 0 to 3 falls to the default branch.
     */
    public final int index;
    public final FinishedActivity activity;

    public FinishedContent(FinishedActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    /**
     * The middle int is not stored, so this builds the same object as the two-argument constructor
     * with the same index.
     */
    public FinishedContent(FinishedActivity activity, int ignored, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        FinishedActivity finishedActivity = this.activity;
        switch (this.index) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int i = FinishedActivity.DEFAULT_FLAGS;
                // Passes updateChangedFlags(1) rather than the incoming flags.
                finishedActivity.drawContent(composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int i2 = FinishedActivity.DEFAULT_FLAGS;
                finishedActivity.drawContent(composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                int i3 = FinishedActivity.DEFAULT_FLAGS;
                // The body is skipped only when the low two bits of the flags equal 2 and the composer is
                // skipping, e.g. flags 6 gives 2, while flags 3 gives 3 and runs.
                if ((intValue & 3) != 2 || !composer3.getSkipping()) {
                    // rememberComposableLambda keeps one lambda object for this key in the
                    // composer and updates its block, so the theme gets a stable content argument
                    // across recompositions.
                    ScreenComponents.appTheme(false, (Function2) ComposableLambdaKt.rememberComposableLambda(98315578, true, new FinishedContent(finishedActivity, 3), composer3, 54), composer3, 48);
                } else {
                    composer3.skipToGroupEnd();
                }
                break;
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                int i4 = FinishedActivity.DEFAULT_FLAGS;
                if ((intValue2 & 3) != 2 || !composer4.getSkipping()) {
                    // The state is read fresh on each run of this body and passed unchanged to
                    // FinishScreen.content.
                    FinishedState ui_state = finishedActivity.getUiState();
                    boolean changed = composer4.changedInstance(finishedActivity);
                    Object obj_act = composer4.rememberedValue();
                    // Each callback is built once and cached in its composer slot. It is rebuilt
                    // only when changedInstance reports a different activity instance, or when the
                    // slot is still empty, as on the first composition.
                    if (changed || obj_act == Composer.Companion.getEmpty()) {
                        // Refers to FinishedActivity.onFeel, which takes an int, and is the
                        // binding's only one-argument callback.
                        obj_act = new ScreenActionHandler(1, finishedActivity, FinishedActivity.class, "onFeel", "onFeel(I)V", 0, 7);
                        composer4.updateRememberedValue(obj_act);
                    }
                    Function1 onFeelingSelected = (Function1) obj_act;
                    // The six remaining slots repeat the same check. Remembered values are matched
                    // by call order, so reordering these reads or wrapping one in a condition
                    // would give a cached object to the wrong read.
                    boolean changed2 = composer4.changedInstance(finishedActivity);
                    Object obj_act_one = composer4.rememberedValue();
                    if (changed2 || obj_act_one == Composer.Companion.getEmpty()) {
                        // FinishedAction gets the activity and 1 here and 2 in the next slot; the
                        // two objects differ only by that number.
                        obj_act_one = new FinishedAction(finishedActivity, 1);
                        composer4.updateRememberedValue(obj_act_one);
                    }
                    Function0 onItemOne = (Function0) obj_act_one;
                    boolean changed3 = composer4.changedInstance(finishedActivity);
                    Object obj_act_two = composer4.rememberedValue();
                    if (changed3 || obj_act_two == Composer.Companion.getEmpty()) {
                        obj_act_two = new FinishedAction(finishedActivity, 2);
                        composer4.updateRememberedValue(obj_act_two);
                    }
                    Function0 onItemTwo = (Function0) obj_act_two;
                    boolean changed4 = composer4.changedInstance(finishedActivity);
                    Object obj_share = composer4.rememberedValue();
                    if (changed4 || obj_share == Composer.Companion.getEmpty()) {
                        obj_share = new ClickAction(0, finishedActivity, FinishedActivity.class, "share", "share()V", 0, 20);
                        composer4.updateRememberedValue(obj_share);
                    }
                    Function0 onShare = (Function0) obj_share;
                    boolean changed5 = composer4.changedInstance(finishedActivity);
                    Object obj_close = composer4.rememberedValue();
                    if (changed5 || obj_close == Composer.Companion.getEmpty()) {
                        // This callback and the next both name closeWithAd, so two positions in
                        // the binding lead to the same method and differ only in the last
                        // constructor number.
                        obj_close = new ClickAction(0, finishedActivity, FinishedActivity.class, "closeWithAd", "closeWithAd()V", 0, 21);
                        composer4.updateRememberedValue(obj_close);
                    }
                    Function0 onClose = (Function0) obj_close;
                    boolean changed6 = composer4.changedInstance(finishedActivity);
                    Object obj_return_home = composer4.rememberedValue();
                    if (changed6 || obj_return_home == Composer.Companion.getEmpty()) {
                        obj_return_home = new ClickAction(0, finishedActivity, FinishedActivity.class, "closeWithAd", "closeWithAd()V", 0, 22);
                        composer4.updateRememberedValue(obj_return_home);
                    }
                    Function0 onReturnHome = (Function0) obj_return_home;
                    boolean changed7 = composer4.changedInstance(finishedActivity);
                    Object obj_start_next = composer4.rememberedValue();
                    if (changed7 || obj_start_next == Composer.Companion.getEmpty()) {
                        obj_start_next = new ClickAction(0, finishedActivity, FinishedActivity.class, "startNext", "startNext()V", 0, 23);
                        composer4.updateRememberedValue(obj_start_next);
                    }
                    Function0 onNext = (Function0) obj_start_next;
                    // The callbacks are positional. Swapping two Function0 arguments still compiles
                    // but wires the wrong button.
                    PlanItemBinding binding = new PlanItemBinding(onFeelingSelected, onItemOne, onItemTwo, onShare, onClose, onReturnHome, onNext);
                    // The index 4 lambda fills the screen's composable slot; its branch calls
                    // drawContent with zero flags unless skipped.
                    FinishScreen.content(ui_state, binding, (Function2) ComposableLambdaKt.rememberComposableLambda(-2064224307, true, new FinishedContent(finishedActivity, 4), composer4, 54), composer4, 384);
                } else {
                    composer4.skipToGroupEnd();
                }
                break;
            default:
                Composer composer5 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                int i5 = FinishedActivity.DEFAULT_FLAGS;
                if ((intValue3 & 3) != 2 || !composer5.getSkipping()) {
                    // Index 4, built above, lands here, as does any other index not 0 to 3.
                    finishedActivity.drawContent(composer5, 0);
                } else {
                    composer5.skipToGroupEnd();
                }
                break;
        }
        return unit;
    }
}
