/*
 * Defines four injury areas; getEntries returns BACK, KNEE, ARM_SHOULDER and WRIST in declaration
 * order from a list built once.
 */
package mint.woman.female.workout.activity.ui.plan;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum PlanInjury {
    BACK,
    KNEE,
    ARM_SHOULDER,
    WRIST;

    private static final EnumEntries<PlanInjury> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PlanInjury> getEntries() {
        return $ENTRIES;
    }
}
