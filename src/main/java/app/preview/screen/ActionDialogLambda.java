/*
 * Wraps a deferred composable call as a two-argument function taking a Composer and an Integer, so
 * it can be run again with a new Composer. The mode fixed at construction picks the target: 0
 * sends the captured label and callback to PreviewComposables.HeaderAction, and any other value
 * sends them to ChallengeScreens.actionButton.
 */
package app.preview.screen;

import app.challenge.ui.ChallengeScreens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionDialogLambda implements Function2 {
    public final int mode;
    public final String label;
    public final Function0 callback;
    public final int flags;

    public ActionDialogLambda(String label, Function0 callback, int flags, int mode) {
        this.mode = mode;
        this.label = label;
        this.callback = callback;
        this.flags = flags;
    }

    @Override public final Object invoke(Object obj, Object obj2) {
        int mode=this.mode;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (mode) {
            case 0:
            {
                // Both branches OR 1 into the captured flags and pass the result through
                // updateChangedFlags; the Integer argument is unboxed but its value is not used.
                int iZ = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                PreviewComposables.INSTANCE.HeaderAction(this.label, this.callback, composer, iZ);
                return Unit.INSTANCE;
            }
            default:
            {
                int iZ = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ChallengeScreens.actionButton(this.label, this.callback, composer, iZ);
                return Unit.INSTANCE;
            }
        }


    }
}
