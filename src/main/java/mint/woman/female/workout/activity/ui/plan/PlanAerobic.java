/*
 * Defines three aerobic settings, LOW, MODERATE and HIGH; getEntries returns them in declaration
 * order from a list built once at class load.
 */
package mint.woman.female.workout.activity.ui.plan;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum PlanAerobic {
    LOW,
    MODERATE,
    HIGH;

    private static final EnumEntries<PlanAerobic> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PlanAerobic> getEntries() {
        return $ENTRIES;
    }
}
