package app.brinerex.ui;

import Pa.t_2;

import mint.woman.female.workout.activity.ui.brinerex.SetGoalActivity;

/**
 * Passes a new value back to one picker: type 0 to goalPicker, any other type to firstDayPicker.
 */
public class SetGoalSliderListener implements cb.c_2 {

    private final int type;
    private final SetGoalActivity activity;

    public SetGoalSliderListener(SetGoalActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {

        // p1 must be a non-null Integer, or unboxing throws.
        int intValue = (Integer) p1;
        switch(type) {
            case 0: {
                activity.goalPicker.g(intValue);
                return t_2.a;
            }

            default: {
                activity.firstDayPicker.g(intValue);
                return t_2.a;
            }
        }
    }
}
