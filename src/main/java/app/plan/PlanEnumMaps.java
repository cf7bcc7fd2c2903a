/*
 * A second set of ordinal-to-case tables, covering only plan goal, duration, level and pace, built
 * once by the static initializer on first use of the class. As in PlanAllEnumMaps, entries not set
 * stay 0, and a constant missing at run time is skipped through the NoSuchFieldError catch.
 */
package app.plan;

import mint.woman.female.workout.activity.ui.plan.PlanDuration;
import mint.woman.female.workout.activity.ui.plan.PlanGoal;
import mint.woman.female.workout.activity.ui.plan.PlanLevel;
import mint.woman.female.workout.activity.ui.plan.PlanPace;

/** Ordinal lookup tables for switches over the plan enums. */
public abstract class PlanEnumMaps {
    /**
     * There is no aerobic table here, so switches over PlanAerobic cannot draw on this class.
     */
    public static final int[] $SwitchMap$mint$woman$female$workout$activity$ui$plan$PlanGoal;
    public static final int[] $SwitchMap$mint$woman$female$workout$activity$ui$plan$PlanDuration;
    public static final int[] $SwitchMap$mint$woman$female$workout$activity$ui$plan$PlanLevel;
    public static final int[] $SwitchMap$mint$woman$female$workout$activity$ui$plan$PlanPace;

    static {
        // BUILD_MUSCLE and KEEP_FIT swap numbers relative to PlanAllEnumMaps; for example, a
        // KEEP_FIT value yields 3 here but 2 there.
        int[] goals = new int[PlanGoal.values().length];
        try {
            goals[PlanGoal.LOSE_WEIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            goals[PlanGoal.BUILD_MUSCLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            goals[PlanGoal.KEEP_FIT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$mint$woman$female$workout$activity$ui$plan$PlanGoal = goals;
        // Duration, level and pace numbering below matches PlanAllEnumMaps exactly, so only the
        // goal table differs between the two classes.
        int[] durations = new int[PlanDuration.values().length];
        try {
            durations[PlanDuration.UNDER_10.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            durations[PlanDuration.MIN_10_20.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            durations[PlanDuration.MIN_20_30.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            durations[PlanDuration.OVER_30.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$mint$woman$female$workout$activity$ui$plan$PlanDuration = durations;
        int[] levels = new int[PlanLevel.values().length];
        try {
            levels[PlanLevel.BEGINNER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            levels[PlanLevel.INTERMEDIATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            levels[PlanLevel.ADVANCED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$mint$woman$female$workout$activity$ui$plan$PlanLevel = levels;
        int[] paces = new int[PlanPace.values().length];
        try {
            paces[PlanPace.SHORT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            paces[PlanPace.STANDARD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            paces[PlanPace.LONG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$mint$woman$female$workout$activity$ui$plan$PlanPace = paces;
    }
}
