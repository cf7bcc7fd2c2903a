/*
 * Supplies the Compose content for PersonalPlanActivity in two layers, chosen by kind. Kind 0
 * wraps appTheme around a remembered lambda, which is a new instance of this class with kind 1.
 * Any other kind reads the activity's current settings and busy flag and renders
 * PersonalPlanScreen. The inner layer gives the screen three remembered callbacks: one that stores
 * new settings on the activity, and adapters for its finish and createPlan methods.
 */
package app.plan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.avatar.ScreenComponents;
import app.diet.ScreenActionFunction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import mint.woman.female.workout.activity.ui.plan.PersonalPlanActivity;
import mint.woman.female.workout.activity.ui.plan.PlanSettings;

public final class PlanScreenContent implements Function2 {
    /**
     * 0 selects the themed outer layer; any other value renders the screen itself.
     */
    public final int kind;
    public final PersonalPlanActivity activity;

    public PlanScreenContent(PersonalPlanActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        PersonalPlanActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                // Same skip rule as the inner branch: skip only when the low two bits are 2 and
                // the composer allows it.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    // rememberComposableLambda keeps one lambda for this key across
                    // recompositions, and the inner instance shares this activity.
                    ScreenComponents.appTheme(false, (Function2) ComposableLambdaKt.rememberComposableLambda(646024936, true, new PlanScreenContent(activity, 1), composer, 54), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    // Both values are read anew on each run of this branch and passed on as plain
                    // values.
                    PlanSettings planSettings = (PlanSettings) activity.settingsState.getValue();
                    boolean booleanValue = ((Boolean) activity.busyState.getValue()).booleanValue();
                    boolean h = composer.changed(activity);
                    Object J = composer.rememberedValue();
                    Object composer_empty = Composer.Companion.getEmpty();
                    // A new adapter is built and stored only when the check on activity is true or
                    // the slot holds the empty marker. Otherwise the stored one is reused across
                    // calls.
                    if (h || J == composer_empty) {
                        // Each selection replaces the whole PlanSettings held in settingsState.
                        J = (Function1<PlanSettings, Unit>) settings -> { activity.settingsState.setValue(settings); return Unit.INSTANCE; };
                        composer.updateRememberedValue(J);
                    }
                    Function1 callback1 = (Function1) J;
                    // All three remembered blocks depend only on the activity, so they are rebuilt
                    // together when a different activity is passed.
                    boolean h2 = composer.changed(activity);
                    Object J2 = composer.rememberedValue();
                    if (h2 || J2 == composer_empty) {
                        // The adapter holds the activity along with the name and signature of
                        // finish().
                        ScreenActionFunction activityAdapter = new ScreenActionFunction(0, activity, PersonalPlanActivity.class, "finish", "finish()V", 0, 22);
                        composer.updateRememberedValue(activityAdapter);
                        J2 = activityAdapter;
                    }
                    Function0 action = (Function0) J2;
                    boolean h3 = composer.changed(activity);
                    Object J3 = composer.rememberedValue();
                    if (h3 || J3 == composer_empty) {
                        ScreenActionFunction activityAdapter2 = new ScreenActionFunction(0, activity, PersonalPlanActivity.class, "createPlan", "createPlan()V", 0, 23);
                        composer.updateRememberedValue(activityAdapter2);
                        J3 = activityAdapter2;
                    }
                    // Callbacks go in this order: the settings setter, then finish(), then
                    // createPlan().
                    PersonalPlanScreenKt.PersonalPlanScreen(planSettings, booleanValue, callback1, action, (Function0) J3, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
        }
    }
}
