package mint.woman.female.workout.activity.ui.plan;

import Wa.a_2;

import vc.b_2;

public enum PlanDuration {
    /**
     * Each range maps to one target minute count; MIN_10_20 gives 15, its midpoint.
     */
    UNDER_10(8),
    MIN_10_20(15),
    MIN_20_30(25),
    OVER_30(35);

    private static final a_2 $ENTRIES = b_2.l(values());
    private final int targetMinutes;

    PlanDuration(int targetMinutes) {
        this.targetMinutes = targetMinutes;
    }

    public static a_2 getEntries() {
        return $ENTRIES;
    }

    public final int getTargetMinutes() {
        return this.targetMinutes;
    }
}
