/*
 * Defines three pace settings, SHORT, STANDARD and LONG; getEntries returns them in declaration
 * order from one shared list built at class load.
 */
package mint.woman.female.workout.activity.ui.plan;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum PlanPace {
    SHORT,
    STANDARD,
    LONG;

    private static final EnumEntries<PlanPace> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PlanPace> getEntries() {
        return $ENTRIES;
    }
}
