/*
 * Composable-function wrapper that holds an entry state and an index. When invoked with a
 * composer, it calls HomeComposables.entryActions with them and changed flags derived from 1. Both
 * branches of the mode switch make the same call, so the mode code does not change the result. The
 * constructor's third integer is not stored.
 */
package app.weight;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ui.runtime.ComposeUtils;

public final class WeightActionLambda implements Function2 {
    public final int index;
    public final int switching;
    public final WeightEntryState state;

    public WeightActionLambda(WeightEntryState weightEntryState, int i, int i2, int i3) {
        this.switching = i3;
        this.state = weightEntryState;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switching) {
            case 0:
                Z.r_2 composer = (Z.r_2) obj;
                ((Integer) obj2).intValue();
                HomeComposables.entryActions(this.state, this.index, composer, ComposeUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                Z.r_2 composer2 = (Z.r_2) obj;
                ((Integer) obj2).intValue();
                HomeComposables.entryActions(this.state, this.index, composer2, ComposeUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
