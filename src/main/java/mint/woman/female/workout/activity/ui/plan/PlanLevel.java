/*
 * Defines three experience levels; getEntries returns BEGINNER, INTERMEDIATE and ADVANCED in that
 * order from a list built once at class load.
 */
package mint.woman.female.workout.activity.ui.plan;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum PlanLevel {
    BEGINNER,
    INTERMEDIATE,
    ADVANCED;

    private static final EnumEntries<PlanLevel> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PlanLevel> getEntries() {
        return $ENTRIES;
    }
}
