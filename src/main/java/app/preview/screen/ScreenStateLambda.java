/*
 * Adapts a call to PreviewComposables.ActionAnimation into a two-argument function that takes a
 * Composer and an Integer whose value is ignored. The workout id, group id, index and modifier
 * captured at construction are passed through unchanged.
 */
package app.preview.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Draws the action animation again for the captured action, plan and variant.
 */
public final class ScreenStateLambda implements Function2 {
    public final int workoutId;
    public final int groupId;
    public final int index;
    public final Modifier state;

    public ScreenStateLambda(int workoutId, int groupId, int index, Modifier state, int flags) {
        this.workoutId = workoutId;
        this.groupId = groupId;
        this.index = index;
        this.state = state;
    }

    @Override public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The changed flags come from updateChangedFlags applied to a fixed constant rather than
        // to any captured value.
        int iZ = RecomposeScopeImplKt.updateChangedFlags(3073);
        PreviewComposables.INSTANCE.ActionAnimation(this.workoutId, this.groupId, this.index, this.state, composer, iZ);
        return Unit.INSTANCE;
    }
}
