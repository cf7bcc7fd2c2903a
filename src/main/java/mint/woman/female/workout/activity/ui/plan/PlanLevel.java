package mint.woman.female.workout.activity.ui.plan;

import Wa.a_2;

import vc.b_2;

/**
 * Ordered from least to most experienced; ordinal() and values() follow this order.
 */
public enum PlanLevel {
    BEGINNER,
    INTERMEDIATE,
    ADVANCED;

    private static final a_2 $ENTRIES = b_2.l(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
