/*
 * Draws the quit-workout dialog's Compose content in two nested passes. The kind-0 instance puts a
 * kind-1 instance inside ScreenComponents.appTheme. The kind-1 instance reads the done and total
 * counts through owner.b0() and passes them, with three callbacks bound to the owner, to
 * ComposeDialogs.QuitContent. Each callback object is kept between calls through J() and g0, and
 * is rebuilt only when the check below asks for it.
 */
package dialog;

import app.avatar.ScreenComponents;
import app.preview.screen.ClickAction;
import app.ui.actions.ScreenActionHandler;
import app.ui.callbacks.LambdaAdapter;

/** Composable content of the quit dialog: kind 0 wraps kind 1 in the app theme. */
public final class DoneScreenLambda implements cb.e_2 {
    public final QuitWorkoutDialog owner;
    public final int kind;

    public DoneScreenLambda(QuitWorkoutDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Z.r_2 composer;
        int i;
        // Any kind other than 0 takes the content path in the default branch.
        switch (this.kind) {
            case 0:
                composer = (Z.r_2) obj;
                i = (Integer) obj2;
                // The two low bits of i are passed to M. When M returns false, P runs and nothing
                // else is drawn in this pass.
                if (composer.M(i & 1, (i & 3) != 2)) {
                    ScreenComponents.appTheme(false, h0.i_2.d(503218511, new DoneScreenLambda(this.owner, 1), composer), composer, 48);
                } else {
                    composer.P();
                }
                return Pa.t_2.a;
            default:
                composer = (Z.r_2) obj;
                i = (Integer) obj2;
                if (!composer.M(i & 1, (i & 3) != 2)) {
                    composer.P();
                } else {
                    QuitWorkoutDialog owner = this.owner;
                    int done = owner.b0().getInt("done");
                    int total = owner.b0().getInt("total");
                    boolean changed = composer.h(owner);
                    Object rememberedValue = composer.J();
                    Z.V_2 empty = Z.l.a;
                    // A new object is built and stored with g0 only when h(owner) is true or J()
                    // returns the Z.l.a marker. Otherwise the object from J() is reused. The same
                    // pattern repeats for all three callbacks.
                    if (changed || rememberedValue == empty) {
                        rememberedValue = new LambdaAdapter(owner, 18);
                        composer.g0(rememberedValue);
                    }
                    cb.c_2 callback = (cb.c_2) rememberedValue;
                    changed = composer.h(owner);
                    rememberedValue = composer.J();
                    if (changed || rememberedValue == empty) {
                        // Refers to the owner's keepGoing method by its name and JVM descriptor.
                        ClickAction keepGoing = new ClickAction(0, owner, QuitWorkoutDialog.class, "keepGoing", "keepGoing()V", 0, 26);
                        composer.g0(keepGoing);
                        rememberedValue = keepGoing;
                    }
                    cb.a_2 keepGoingAction = (cb.a_2) (ib.e_2) rememberedValue;
                    changed = composer.h(owner);
                    rememberedValue = composer.J();
                    if (changed || rememberedValue == empty) {
                        // Refers to the owner's quit method, which takes a QuitReason.
                        obj2 = new ScreenActionHandler(1, owner, QuitWorkoutDialog.class, "quit", "quit(Lmint/woman/female/workout/custom/QuitReason;)V", 0, 8);
                        composer.g0(obj2);
                        rememberedValue = obj2;
                    }
                    ComposeDialogs.QuitContent(done, total, callback, keepGoingAction, (cb.c_2) ((ib.e_2) rememberedValue), composer, 0);
                }
                return Pa.t_2.a;
        }
    }
}
