/*
 * Defines six body-focus choices, from FULL_BODY to BUTT; getEntries returns them in declaration
 * order from a list built once.
 */
package mint.woman.female.workout.activity.ui.plan;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum PlanFocus {
    FULL_BODY,
    ABS,
    ARM_CHEST,
    BACK,
    LEG,
    BUTT;

    private static final EnumEntries<PlanFocus> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PlanFocus> getEntries() {
        return $ENTRIES;
    }
}
