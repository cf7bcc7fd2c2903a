package activity.callbacks;

import Z.V_2;
import Z.l;
import Z.r_2;

import app.avatar.ScreenComponents;

import app.explore.CancelHelper;

import app.references.MethodReference;

import app.ui.actions.ScreenActionHandler;

import h0.i_2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import mint.woman.female.workout.activity.ExploreDetailActivity;

/**
 * One Function2 serves two composable bodies chosen by kind. Kind 0 wraps a kind-1 instance in
 * appTheme; any other kind renders the detail screen.
 */
public final class ExploreDetailContent implements Function2 {
    public final String title;
    public final ArrayList items;
    public final ExploreDetailActivity activity;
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
                r_2 composer = (r_2) obj;
                int changed = (Integer) obj2;
                // The body runs only when M accepts bit 0 of changed and its low two bits differ
                // from 2. Otherwise P() is called instead.
                if (composer.M(changed & 1, (changed & 3) != 2)) {
                    // The inner content is a new instance with kind 1 that shares title, items and
                    // activity.
                    ScreenComponents.appTheme(false, i_2.d(-385533777, new ExploreDetailContent(title, items, activity, 1), composer), composer, 48);
                } else {
                    composer.P();
                }
                return Unit.INSTANCE;
            default:
                r_2 contentComposer = (r_2) obj;
                int contentChanged = (Integer) obj2;
                if (contentComposer.M(contentChanged & 1, (contentChanged & 3) != 2)) {
                    ExploreDetailActivity activity = this.activity;
                    boolean ignoreTracking = (Boolean) activity.ignoreTrackingState.getValue();
                    boolean activityChanged = contentComposer.h(activity);
                    Object finishAction = contentComposer.J();
                    V_2 emptyValue = l.a;
                    // A new finish reference is built and stored with g0 only when h(activity) is
                    // true or J() returned l.a. Otherwise the object from J() is reused.
                    if (activityChanged || finishAction == emptyValue) {
                        finishAction = new MethodReference(0, activity, ExploreDetailActivity.class, "finish", "finish()V", 0, 2);
                        contentComposer.g0(finishAction);
                    }
                    Function0 onFinish = (Function0) finishAction;
                    boolean activityChangedAgain = contentComposer.h(activity);
                    Object openAction = contentComposer.J();
                    // The openProgram handler follows the same reuse rule in the next slot.
                    if (activityChangedAgain || openAction == emptyValue) {
                        ScreenActionHandler screenActionHandler = new ScreenActionHandler(1, activity, ExploreDetailActivity.class, "openProgram", "openProgram(Lmint/woman/female/workout/model/ProgramObject;)V", 0, 23);
                        contentComposer.g0(screenActionHandler);
                        openAction = screenActionHandler;
                    }
                    CancelHelper.render(title, items, ignoreTracking, onFinish, (Function1) openAction, contentComposer, 0);
                } else {
                    contentComposer.P();
                }
                return Unit.INSTANCE;
        }
    }
}
