package app.audio;

import app.lang.Unit;
import app.binding.PlanItemBinding;
import app.runtime.Composer;
import app.runtime.ComposeUtils;
import app.runtime.Composer_empty;
import app.avatar.ScreenComponents;
import app.challenge.ui.FinishScreen;
import app.challenge.ui.FinishedState;
import app.preview.screen.ClickAction;
import app.ui.actions.ScreenActionHandler;
import app.functions.Action;
import app.functions.Callback1;
import app.functions.Function2;
import app.compose.ComposableLambdas;
import mint.woman.female.workout.activity.ui.workout.FinishedActivity;

/**
 * One Function2 serving several composable bodies, chosen by index: 0 and 1 draw content with
 * flags bitmask(1), 2 wraps body 3 in the app theme, 3 builds the finish screen, and any other
 * index draws content with flags 0.
 */
public final class FinishedContent implements Function2 {
    public final int index;
    public final FinishedActivity activity;

    public FinishedContent(FinishedActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    /**
     * The middle int is ignored; only the last argument sets index.
     */
    public FinishedContent(FinishedActivity activity, int ignored, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        FinishedActivity finishedActivity = this.activity;
        switch (this.index) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int i = FinishedActivity.DEFAULT_FLAGS;
                finishedActivity.drawContent(ComposeUtils.bitmask(1), composer);
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int i2 = FinishedActivity.DEFAULT_FLAGS;
                finishedActivity.drawContent(ComposeUtils.bitmask(1), composer2);
                break;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                int i3 = FinishedActivity.DEFAULT_FLAGS;
                // The second argument is false only when the low two bits of the flags equal 2,
                // e.g. flags 6 gives 2, while flags 3 gives 3 and runs.
                if (composer3.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // Nests body 3 inside the theme; 48 is passed as that call's flags.
                    ScreenComponents.appTheme(false, ComposableLambdas.composableLambda(98315578, new FinishedContent(finishedActivity, 3), composer3), composer3, 48);
                } else {
                    composer3.skipToGroupEnd();
                }
                break;
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                int i4 = FinishedActivity.DEFAULT_FLAGS;
                if (composer4.shouldExecute(intValue2 & 1, (intValue2 & 3) != 2)) {
                    FinishedState ui_state = finishedActivity.getUiState();
                    // Each callback is remembered and rebuilt only when the activity instance
                    // changed or the slot is still empty. Remembered slots are read in sequence,
                    // so these seven blocks must keep their order.
                    boolean changed = composer4.changed(finishedActivity);
                    Object obj_act = composer4.rememberedValue();
                    if (changed || obj_act == Composer_empty.Empty) {
                        obj_act = new ScreenActionHandler(1, finishedActivity, FinishedActivity.class, "onFeel", "onFeel(I)V", 0, 7);
                        composer4.updateRememberedValue(obj_act);
                    }
                    Callback1 onFeelingSelected = (Callback1) obj_act;
                    boolean changed2 = composer4.changed(finishedActivity);
                    Object obj_act_one = composer4.rememberedValue();
                    if (changed2 || obj_act_one == Composer_empty.Empty) {
                        obj_act_one = new FinishedAction(finishedActivity, 1);
                        composer4.updateRememberedValue(obj_act_one);
                    }
                    Action onItemOne = (Action) obj_act_one;
                    boolean changed3 = composer4.changed(finishedActivity);
                    Object obj_act_two = composer4.rememberedValue();
                    if (changed3 || obj_act_two == Composer_empty.Empty) {
                        obj_act_two = new FinishedAction(finishedActivity, 2);
                        composer4.updateRememberedValue(obj_act_two);
                    }
                    Action onItemTwo = (Action) obj_act_two;
                    boolean changed4 = composer4.changed(finishedActivity);
                    Object obj_share = composer4.rememberedValue();
                    if (changed4 || obj_share == Composer_empty.Empty) {
                        obj_share = new ClickAction(0, finishedActivity, FinishedActivity.class, "share", "share()V", 0, 20);
                        composer4.updateRememberedValue(obj_share);
                    }
                    Action onShare = (Action) obj_share;
                    boolean changed5 = composer4.changed(finishedActivity);
                    Object obj_close = composer4.rememberedValue();
                    if (changed5 || obj_close == Composer_empty.Empty) {
                        obj_close = new ClickAction(0, finishedActivity, FinishedActivity.class, "closeWithAd", "closeWithAd()V", 0, 21);
                        composer4.updateRememberedValue(obj_close);
                    }
                    Action onClose = (Action) obj_close;
                    boolean changed6 = composer4.changed(finishedActivity);
                    Object obj_return_home = composer4.rememberedValue();
                    if (changed6 || obj_return_home == Composer_empty.Empty) {
                        // onReturnHome also calls closeWithAd, like onClose; only the last
                        // constructor argument differs.
                        obj_return_home = new ClickAction(0, finishedActivity, FinishedActivity.class, "closeWithAd", "closeWithAd()V", 0, 22);
                        composer4.updateRememberedValue(obj_return_home);
                    }
                    Action onReturnHome = (Action) obj_return_home;
                    boolean changed7 = composer4.changed(finishedActivity);
                    Object obj_start_next = composer4.rememberedValue();
                    if (changed7 || obj_start_next == Composer_empty.Empty) {
                        obj_start_next = new ClickAction(0, finishedActivity, FinishedActivity.class, "startNext", "startNext()V", 0, 23);
                        composer4.updateRememberedValue(obj_start_next);
                    }
                    Action onNext = (Action) obj_start_next;
                    // The callbacks are positional. Swapping two Action arguments still compiles
                    // but wires the wrong button.
                    PlanItemBinding binding = new PlanItemBinding(onFeelingSelected, onItemOne, onItemTwo, onShare, onClose, onReturnHome, onNext);
                    // Body 4 falls to the default branch and draws content with flags 0.
                    FinishScreen.content(ui_state, binding, ComposableLambdas.composableLambda(-2064224307, new FinishedContent(finishedActivity, 4), composer4), composer4, 384);
                } else {
                    composer4.skipToGroupEnd();
                }
                break;
            default:
                Composer composer5 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                int i5 = FinishedActivity.DEFAULT_FLAGS;
                if (composer5.shouldExecute(intValue3 & 1, (intValue3 & 3) != 2)) {
                    finishedActivity.drawContent(0, composer5);
                } else {
                    composer5.skipToGroupEnd();
                }
                break;
        }
        return unit;
    }
}
