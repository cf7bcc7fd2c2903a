package app.audio;

import app.exercise.ExerciseItem;

/**
 * Passes the captured values to LevelPreviewCard. The int in a1 is unboxed but unused. workoutId
 * is sent with bit 0 forced on, so 4 becomes 5 before Z.b_2.z.
 */
public final class StateBlockContent implements cb.e_2 {
    public final boolean $premium$inlined;
    public final cb.a_2 $role;
    public final int $state$inlined;
    public final ExerciseItem $week$inlined;
    public final int $workoutId$inlined;

    public StateBlockContent(int state, int workoutId, cb.a_2 role, ExerciseItem week, boolean premium) {
        this.$state$inlined = state;
        this.$week$inlined = week;
        this.$premium$inlined = premium;
        this.$role = role;
        this.$workoutId$inlined = workoutId;
    }

    @Override
    public final Object invoke(Object a0, Object a1) {
        Z.r_2 composer = (Z.r_2) a0;
        ((Integer) a1).intValue();
        LevelComponents.LevelPreviewCard($state$inlined, $week$inlined, $premium$inlined, $role, composer, Z.b_2.z($workoutId$inlined | 1));
        return Pa.t_2.a;
    }
}
