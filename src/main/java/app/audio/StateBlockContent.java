package app.audio;

import app.exercise.ExerciseItem;

/**
 * Passes the captured values to LevelPreviewCard. The int in a1 is unboxed but unused. workoutId
 * is sent with bit 0 forced on, so 4 becomes 5 before updateChangedFlags.
 */
public final class StateBlockContent implements kotlin.jvm.functions.Function2 {
    public final boolean $premium$inlined;
    public final kotlin.jvm.functions.Function0 $role;
    public final int $state$inlined;
    public final ExerciseItem $week$inlined;
    public final int $workoutId$inlined;

    public StateBlockContent(int state, int workoutId, kotlin.jvm.functions.Function0 role, ExerciseItem week, boolean premium) {
        this.$state$inlined = state;
        this.$week$inlined = week;
        this.$premium$inlined = premium;
        this.$role = role;
        this.$workoutId$inlined = workoutId;
    }

    @Override
    public final Object invoke(Object a0, Object a1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) a0;
        ((Integer) a1).intValue();
        LevelComponents.INSTANCE.LevelPreviewCard($state$inlined, $week$inlined, $premium$inlined, $role, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($workoutId$inlined | 1));
        return kotlin.Unit.INSTANCE;
    }
}
