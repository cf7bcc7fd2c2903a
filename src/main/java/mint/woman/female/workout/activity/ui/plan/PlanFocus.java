package mint.woman.female.workout.activity.ui.plan;

import Wa.a_2;

import vc.b_2;

/**
 * Body areas to target; ordinal() and values() follow this declaration order.
 */
public enum PlanFocus {
    FULL_BODY,
    ABS,
    ARM_CHEST,
    BACK,
    LEG,
    BUTT;

    private static final a_2 $ENTRIES = b_2.l(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
