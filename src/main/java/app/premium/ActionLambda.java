/*
 * Adapts three composable calls to a function of a Composer and an int, so captured arguments can
 * be replayed later. Each constructor stores its arguments in the shared fields and fixes kind.
 * invoke switches on kind, casts the fields back to the types that constructor stored, and calls
 * JackpotScreens.winGlow, JackpotScreens.goButton or LevelComponents.LevelList.
 */
package app.premium;

import app.audio.LevelComponents;
import Pa.Unit;
import Z.Composer;
import cb.Function2;
import app.exercise.ExerciseCategory;
import l0.Modifier;

public final class ActionLambda implements Function2
{
    /**
     * Holds a cb.c_2 for kinds 0 and 2 but a cb.a_2 for kind 1, so invoke must cast it by kind.
     */
    public final Pa.c_2 callback;
    public final Object target;
    public final boolean flag;
    /**
     * Holds a Modifier for kinds 0 and 1 but a cb.a_2 for kind 2.
     */
    public final Object scope;
    public final int kind;

    /**
     * Builds the kind 0 lambda for winGlow. kind is set to 0 whatever value is passed in.
     */
    public ActionLambda(final PurchaseConfig purchaseConfig, final cb.c_2 callback1, final boolean value, final Modifier scope, final int kind)
    {
        super();
        this.kind = 0;
        this.target = purchaseConfig;
        this.callback = callback1;
        this.flag = value;
        this.scope = scope;
    }

    /**
     * Builds the kind 1 lambda for goButton. Here the action goes into callback and the Modifier
     * into scope.
     */
    public ActionLambda(final PurchaseConfig purchaseConfig, final boolean value, final cb.a_2 action, final Modifier scope, final int kind)
    {
        super();
        this.kind = 1;
        this.target = purchaseConfig;
        this.flag = value;
        this.callback = action;
        this.scope = scope;
    }

    /**
     * Builds the kind 2 lambda for LevelList. The action goes to scope and callback1 to callback,
     * the reverse of kind 1's layout.
     */
    public ActionLambda(final ExerciseCategory exerciseCategory, final boolean value, final cb.a_2 action, final cb.c_2 callback1, final int kind)
    {
        super();
        this.kind = 2;
        this.target = exerciseCategory;
        this.flag = value;
        this.scope = action;
        this.callback = callback1;
    }

    @Override
    public final Object invoke(final Object o, final Object o2)
    {
        switch (this.kind)
        {
            case 0:
            {
                final Composer composer = (Composer) o;
                // The int argument is unboxed but not used. Every branch passes the fixed value 1
                // to Z.b_2.z instead.
                final int intValue = (int) o2;
                final PurchaseConfig purchaseConfig = (PurchaseConfig) this.target;
                final cb.c_2 callback1 = (cb.c_2) this.callback;
                final boolean value = this.flag;
                final Modifier modifier = (Modifier) this.scope;
                final int changedFlags = Z.b_2.z(1);
                JackpotScreens.winGlow(purchaseConfig, callback1, value, modifier, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1:
            {
                final Composer composer2 = (Composer) o;
                final int intValue2 = (int) o2;
                final PurchaseConfig purchaseConfig2 = (PurchaseConfig) this.target;
                final boolean value2 = this.flag;
                final cb.a_2 action = (cb.a_2) this.callback;
                final Modifier modifier2 = (Modifier) this.scope;
                final int changedFlags2 = Z.b_2.z(1);
                JackpotScreens.goButton(purchaseConfig2, value2, action, modifier2, composer2, changedFlags2);
                return Unit.INSTANCE;
            }
            default:
            {
                final Composer composer3 = (Composer) o;
                final int intValue3 = (int) o2;
                final ExerciseCategory exerciseCategory = (ExerciseCategory) this.target;
                final boolean value3 = this.flag;
                final cb.a_2 action2 = (cb.a_2) this.scope;
                final cb.c_2 callback2 = (cb.c_2) this.callback;
                final int changedFlags3 = Z.b_2.z(1);
                LevelComponents.LevelList(exerciseCategory, value3, action2, callback2, composer3, changedFlags3);
                return Unit.INSTANCE;
            }
        }
    }
}
