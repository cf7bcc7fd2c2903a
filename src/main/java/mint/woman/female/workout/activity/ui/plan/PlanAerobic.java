package mint.woman.female.workout.activity.ui.plan;

import Wa.a_2;

import vc.b_2;

/**
 * Ordered from lowest to highest intensity; ordinal() and values() follow this declaration order.
 */
public enum PlanAerobic {
    LOW,
    MODERATE,
    HIGH;

    private static final a_2 $ENTRIES = b_2.l(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
