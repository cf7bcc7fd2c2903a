/*
 * A single table giving each plan focus constant a case number from 1 to 6, filled once when the
 * class is first used.
 */
package app.plan;

import mint.woman.female.workout.activity.ui.plan.PlanFocus;

/** Ordinal lookup table for switches over PlanFocus. */
public abstract class PlanFocusMap {
    public static final int[] $SwitchMap$mint$woman$female$workout$activity$ui$plan$PlanFocus;

    static {
        // Sized by the enum's constant count; a constant not listed, or one missing at run time
        // and caught below, stays 0 and matches no case.
        int[] focuses = new int[PlanFocus.values().length];
        try {
            focuses[PlanFocus.FULL_BODY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            focuses[PlanFocus.ABS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            focuses[PlanFocus.ARM_CHEST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            focuses[PlanFocus.BACK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            focuses[PlanFocus.LEG.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            focuses[PlanFocus.BUTT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$mint$woman$female$workout$activity$ui$plan$PlanFocus = focuses;
    }
}
