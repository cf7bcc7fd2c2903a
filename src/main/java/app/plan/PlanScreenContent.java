package app.plan;

import Pa.Unit;

import Z.V_2;

import app.avatar.ScreenComponents;
import app.diet.ScreenActionFunction;
import app.ui.callbacks.LambdaAdapter;

import mint.woman.female.workout.activity.ui.plan.PersonalPlanActivity;
import mint.woman.female.workout.activity.ui.plan.PlanSettings;

/**
 * Kind 0 wraps the app theme around a kind 1 instance. Kind 1 reads the activity state and draws
 * the plan screen with its three actions.
 */
public final class PlanScreenContent implements cb.Function2 {
    public final int kind;
    public final PersonalPlanActivity activity;

    public PlanScreenContent(PersonalPlanActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Z.r_2 composer = (Z.r_2) obj;
        int intValue = (Integer) obj2;
        int i = PersonalPlanActivity.STABLE_VERSION;
        PersonalPlanActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                if (composer.M(intValue & 1, (intValue & 3) != 2)) {
                    // The themed content is another instance of this class with kind 1, and it
                    // shares the same activity.
                    ScreenComponents.appTheme(false, h0.i_2.d(646024936, new PlanScreenContent(activity, 1), composer), composer, 48);
                } else {
                    composer.P();
                }
                return unit;
            default:
                if (composer.M(intValue & 1, (intValue & 3) != 2)) {
                    PlanSettings planSettings = (PlanSettings) activity.settingsState.getValue();
                    boolean booleanValue = ((Boolean) activity.busyState.getValue()).booleanValue();
                    boolean h = composer.h(activity);
                    Object J = composer.J();
                    V_2 composer_empty = Z.l.a;
                    // A new adapter is built and stored only when the check on activity is true or
                    // the slot holds the Z.l.a marker. Otherwise the stored one is reused across
                    // calls.
                    if (h || J == composer_empty) {
                        J = new LambdaAdapter(activity, 6);
                        composer.g0(J);
                    }
                    cb.c_2 callback1 = (cb.c_2) J;
                    boolean h2 = composer.h(activity);
                    Object J2 = composer.J();
                    if (h2 || J2 == composer_empty) {
                        ScreenActionFunction activityAdapter = new ScreenActionFunction(0, activity, PersonalPlanActivity.class, "finish", "finish()V", 0, 22);
                        composer.g0(activityAdapter);
                        J2 = activityAdapter;
                    }
                    cb.a_2 action = (cb.a_2) J2;
                    boolean h3 = composer.h(activity);
                    Object J3 = composer.J();
                    if (h3 || J3 == composer_empty) {
                        ScreenActionFunction activityAdapter2 = new ScreenActionFunction(0, activity, PersonalPlanActivity.class, "createPlan", "createPlan()V", 0, 23);
                        composer.g0(activityAdapter2);
                        J3 = activityAdapter2;
                    }
                    // Callbacks go in this order: the LambdaAdapter, then finish(), then
                    // createPlan().
                    android.support.v4.media.session.a_2.h(planSettings, booleanValue, callback1, action, (cb.a_2) J3, composer, 0);
                } else {
                    composer.P();
                }
                return unit;
        }
    }
}
