/*
 * Defines four duration bands, each carrying a fixed minute count read through getTargetMinutes;
 * for example MIN_10_20 yields 15, UNDER_10 yields 8 and OVER_30 yields 35.
 */
package mint.woman.female.workout.activity.ui.plan;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum PlanDuration {
    UNDER_10(8),
    MIN_10_20(15),
    MIN_20_30(25),
    OVER_30(35);

    private static final EnumEntries<PlanDuration> $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Set once per constant by the constructor and never changed afterwards.
     */
    private final int targetMinutes;

    PlanDuration(int targetMinutes) {
        this.targetMinutes = targetMinutes;
    }

    public static EnumEntries<PlanDuration> getEntries() {
        return $ENTRIES;
    }

    public final int getTargetMinutes() {
        return this.targetMinutes;
    }
}
