/*
 * Composable-function wrapper that stores a color, a callback and a click action. It passes them
 * to HomeComposables.weightScreen with the composer it is invoked with, using changed flags
 * derived from 1. The constructor's final integer is not stored.
 */
package app.weight;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.runtime.ComposeUtils;

public final class WeightScreenLambda implements Function2 {
    public final long color;
    public final Function1 colors;
    public final Function0 onClick;

    public WeightScreenLambda(long j, Function1 callback1, Function0 action, int i) {
        this.color = j;
        this.colors = callback1;
        this.onClick = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Z.r_2 composer = (Z.r_2) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = ComposeUtils.updateChangedFlags(1);
        HomeComposables.weightScreen(this.color, this.colors, this.onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
