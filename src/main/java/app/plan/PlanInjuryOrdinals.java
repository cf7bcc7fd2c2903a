/*
 * Builds, once at class load, an array indexed by PlanInjury ordinal that gives BACK, KNEE,
 * ARM_SHOULDER and WRIST the case numbers 1 to 4 and leaves 0 for every other constant.
 */
package app.plan;

import mint.woman.female.workout.activity.ui.plan.PlanInjury;

/**
 * Ordinal lookup table used by switches over PlanInjury.
 */
public abstract class PlanInjuryOrdinals {
    public static final int[] $SwitchMap$mint$woman$female$workout$activity$ui$plan$PlanInjury;

    static {
        int[] ordinals = new int[PlanInjury.values().length];
        // Each entry is set in its own try, so a constant missing at run time (NoSuchFieldError)
        // leaves its slot at 0 without stopping the others.
        try {
            ordinals[PlanInjury.BACK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PlanInjury.KNEE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PlanInjury.ARM_SHOULDER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PlanInjury.WRIST.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$mint$woman$female$workout$activity$ui$plan$PlanInjury = ordinals;
    }
}
