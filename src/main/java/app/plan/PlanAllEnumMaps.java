/*
 * Lookup tables that turn the ordinal of each plan level, goal, aerobic, pace and duration
 * constant into a small case number. The static initializer fills them once, when the class is
 * first used. Code that switches on one of these enums reads table[value.ordinal()] and branches
 * on the number it gets.
 */
package app.plan;

import mint.woman.female.workout.activity.ui.plan.PlanAerobic;
import mint.woman.female.workout.activity.ui.plan.PlanDuration;
import mint.woman.female.workout.activity.ui.plan.PlanGoal;
import mint.woman.female.workout.activity.ui.plan.PlanLevel;
import mint.woman.female.workout.activity.ui.plan.PlanPace;

/** Ordinal lookup tables for switches over the plan enums. */
public abstract class PlanAllEnumMaps {
    /**
     * The level, goal, aerobic and pace tables use case numbers 1 to 3, and the duration table
     * uses 1 to 4.
     */
    public static final int[] $SwitchMap$mint$woman$female$workout$activity$ui$plan$PlanLevel;
    public static final int[] $SwitchMap$mint$woman$female$workout$activity$ui$plan$PlanGoal;
    public static final int[] $SwitchMap$mint$woman$female$workout$activity$ui$plan$PlanAerobic;
    public static final int[] $SwitchMap$mint$woman$female$workout$activity$ui$plan$PlanPace;
    public static final int[] $SwitchMap$mint$woman$female$workout$activity$ui$plan$PlanDuration;

    static {
        // Sized by the enum's current constant count, so any constant not assigned below keeps 0,
        // which matches no case.
        int[] levels = new int[PlanLevel.values().length];
        // If a named constant no longer exists at run time, reading it throws NoSuchFieldError;
        // the empty catch leaves that slot 0 so class initialization still completes.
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
        // Goal order here is LOSE_WEIGHT 1, KEEP_FIT 2, BUILD_MUSCLE 3, unlike PlanEnumMaps, which
        // gives BUILD_MUSCLE 2 and KEEP_FIT 3; a switch must read the table its case numbers were
        // taken from.
        int[] goals = new int[PlanGoal.values().length];
        try {
            goals[PlanGoal.LOSE_WEIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            goals[PlanGoal.KEEP_FIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            goals[PlanGoal.BUILD_MUSCLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$mint$woman$female$workout$activity$ui$plan$PlanGoal = goals;
        int[] aerobics = new int[PlanAerobic.values().length];
        try {
            aerobics[PlanAerobic.LOW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            aerobics[PlanAerobic.MODERATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            aerobics[PlanAerobic.HIGH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$mint$woman$female$workout$activity$ui$plan$PlanAerobic = aerobics;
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
    }
}
