/*
 * Composable-function wrapper that stores slider arguments and forwards them to HomeComposables
 * when the composer calls it. Mode 0 calls settingsSlider and treats the extra object as a third
 * callback. Any other code calls screenContent and treats extra as a ScreenState. The stored flags
 * are ORed with 1 before passing through ComposeUtils.updateChangedFlags.
 */
package app.weight;

import app.ui.state.ScreenState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.runtime.ComposeUtils;

public final class SettingsLambda implements Function2 {
    public final int switching;
    public final Object extra;
    public final int flags;
    public final float max;
    public final float min;
    public final Function1 onFinished;
    public final Function1 onValueChange;
    public final int steps;

    public SettingsLambda(float f, float f2, int i, Function1 callback1, Function1 callback12, Object obj, int i2, int i3) {
        this.switching = i3;
        this.min = f;
        this.max = f2;
        this.steps = i;
        this.onValueChange = callback1;
        this.onFinished = callback12;
        this.extra = obj;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.switching;
        // extra is cast per branch, so it must be a Function1 for mode 0 and a ScreenState
        // otherwise, or the cast throws ClassCastException.
        Object obj3 = this.extra;
        Object obj4 = this.onFinished;
        float f = this.max;
        float f2 = this.min;
        int i3 = this.flags;
        switch (i) {
            case 0:
                Z.r_2 composer = (Z.r_2) obj;
                ((Integer) obj2).intValue();
                // min and max are passed first, in that order, followed by steps and the two
                // stored callbacks.
                HomeComposables.settingsSlider(f2, f, this.steps, this.onValueChange, (Function1) obj4, (Function1) obj3, composer, ComposeUtils.updateChangedFlags(i3 | 1));
                return Unit.INSTANCE;
            default:
                Z.r_2 composer2 = (Z.r_2) obj;
                ((Integer) obj2).intValue();
                HomeComposables.screenContent(f2, f, this.steps, this.onValueChange, (Function1) obj4, (ScreenState) obj3, composer2, ComposeUtils.updateChangedFlags(i3 | 1));
                return Unit.INSTANCE;
        }
    }
}
