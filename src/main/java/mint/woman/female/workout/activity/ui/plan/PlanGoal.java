package mint.woman.female.workout.activity.ui.plan;

import Wa.a_2;

import vc.b_2;

/**
 * Training goals; ordinal() and values() follow this declaration order, so reordering changes
 * them.
 */
public enum PlanGoal {
    LOSE_WEIGHT,
    BUILD_MUSCLE,
    KEEP_FIT;

    private static final a_2 $ENTRIES = b_2.l(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
