/*
 * Compose content for ExploreDetailActivity, built as two nested lambdas that share this class.
 * Kind 0 wraps the screen in ScreenComponents.appTheme and passes it a remembered lambda whose
 * body is a new instance of kind 1. Any other kind renders CancelHelper with the title, the items,
 * the activity's ignoreTrackingState value and two callbacks bound to the activity's finish and
 * openProgram methods. Both callbacks live in the composer's remembered slots, so recomposition
 * reuses them unless the activity instance changes.
 */
package activity.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.avatar.ScreenComponents;

import app.explore.CancelHelper;

import app.references.MethodReference;

import app.ui.actions.ScreenActionHandler;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import mint.woman.female.workout.activity.ExploreDetailActivity;

public final class ExploreDetailContent implements Function2 {
    public final String title;
    public final ArrayList items;
    public final ExploreDetailActivity activity;
    /**
     * 0 is the themed wrapper and any other value is the screen body; the other three fields pass
     * unchanged into the kind 1 instance.
     */
    public final int kind;

    public ExploreDetailContent(String str, ArrayList exploreItems, ExploreDetailActivity exploreDetailActivity, int kind) {
        this.kind = kind;
        this.title = str;
        this.items = exploreItems;
        this.activity = exploreDetailActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // The body runs unless the low two bits of changed are 2 and the composer is skipping;
                // then skipToGroupEnd() is called instead.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    // rememberComposableLambda keeps one lambda for this call site and updates its
                    // body each time, so the theme gets a lasting function object that runs the
                    // kind 1 instance.
                    ScreenComponents.appTheme(false, (Function2) ComposableLambdaKt.rememberComposableLambda(-385533777, true, new ExploreDetailContent(title, items, activity, 1), composer, 54), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer contentComposer = (Composer) obj;
                int contentChanged = (Integer) obj2;
                if ((contentChanged & 3) != 2 || !contentComposer.getSkipping()) {
                    ExploreDetailActivity activity = this.activity;
                    // Read on each run of the body and passed down as a plain boolean.
                    boolean ignoreTracking = (Boolean) activity.ignoreTrackingState.getValue();
                    boolean activityChanged = contentComposer.changedInstance(activity);
                    Object finishAction = contentComposer.rememberedValue();
                    Object emptyValue = Composer.Companion.getEmpty();
                    // A new finish reference is built and stored only when changedInstance(activity)
                    // is true or rememberedValue() returned Composer.Empty. Otherwise it is reused.
                    if (activityChanged || finishAction == emptyValue) {
                        finishAction = new MethodReference(0, activity, ExploreDetailActivity.class, "finish", "finish()V", 0, 2);
                        contentComposer.updateRememberedValue(finishAction);
                    }
                    Function0 onFinish = (Function0) finishAction;
                    // Each rememberedValue() call reads the next slot in order, so these two
                    // remember steps must stay in this order on every composition or the slots
                    // would swap their contents.
                    boolean activityChangedAgain = contentComposer.changedInstance(activity);
                    Object openAction = contentComposer.rememberedValue();
                    if (activityChangedAgain || openAction == emptyValue) {
                        // A one-argument reference to openProgram(ProgramObject), which is why it
                        // is cast to Function1 below.
                        ScreenActionHandler screenActionHandler = new ScreenActionHandler(1, activity, ExploreDetailActivity.class, "openProgram", "openProgram(Lmint/woman/female/workout/model/ProgramObject;)V", 0, 23);
                        contentComposer.updateRememberedValue(screenActionHandler);
                        openAction = screenActionHandler;
                    }
                    CancelHelper.render(title, items, ignoreTracking, onFinish, (Function1) openAction, contentComposer, 0);
                } else {
                    contentComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
