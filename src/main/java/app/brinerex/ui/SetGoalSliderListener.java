/*
 * Slider callback that takes an Integer and writes it to one of the activity's pickers. Type 0
 * sets the goal picker, any other type sets the first-day picker, and both return Unit.
 */
package app.brinerex.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import mint.woman.female.workout.activity.ui.brinerex.SetGoalActivity;

public class SetGoalSliderListener implements Function1<Object, Object> {

    private final int type;
    private final SetGoalActivity activity;

    public SetGoalSliderListener(SetGoalActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {

        // The argument is unboxed directly, so callers must pass an Integer rather than any other
        // number type.
        int intValue = (Integer) p1;
        switch(type) {
            case 0: {
                activity.getGoalPicker().setIntValue(intValue);
                return Unit.INSTANCE;
            }

            default: {
                activity.getFirstDayPicker().setIntValue(intValue);
                return Unit.INSTANCE;
            }
        }
    }
}
