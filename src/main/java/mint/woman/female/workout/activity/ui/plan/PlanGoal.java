/*
 * Defines three training goals; getEntries returns LOSE_WEIGHT, BUILD_MUSCLE and KEEP_FIT in that
 * order from a list built once.
 */
package mint.woman.female.workout.activity.ui.plan;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum PlanGoal {
    LOSE_WEIGHT,
    BUILD_MUSCLE,
    KEEP_FIT;

    private static final EnumEntries<PlanGoal> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PlanGoal> getEntries() {
        return $ENTRIES;
    }
}
