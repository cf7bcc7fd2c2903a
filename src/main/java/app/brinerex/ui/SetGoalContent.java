package app.brinerex.ui;

import app.avatar.ScreenComponents;
import app.preview.screen.ClickAction;
import app.tasks.ModifierExtKt;

import Pa.t_2;

import Z.l;
import Z.r_2;

import java.util.ArrayList;

import mint.woman.female.workout.activity.ui.brinerex.SetGoalActivity;

/**
 * type 0 is the outer layer: it wraps a new type 1 instance in appTheme. Any other type builds the
 * goal form itself.
 */
public class SetGoalContent implements cb.e_2 {

    private final int type;
    private final SetGoalActivity activity;
    private final ArrayList items;

    public SetGoalContent(SetGoalActivity activity, ArrayList items, int type) {
        this.type = type;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int intValue = (Integer) p2;
        switch(type) {
            case 0: {
                // M receives bit 0 of the flags and whether the low two bits differ from 2. For
                // example, 3 passes 1 and true, while 2 passes 0 and false. When M returns false,
                // nothing is built and P is called instead.
                if(((r_2) p1).M(intValue & 1, (intValue & 3) != 2)) {
                    ScreenComponents.appTheme(false, h0.i_2.d(1320321600, new SetGoalContent(activity, items, 1), (r_2) p1), (r_2) p1, 48);
                } else {
                    ((r_2) p1).P();
                }
                return t_2.a;
            }

            default: {
                if(((r_2) p1).M(intValue & 1, (intValue & 3) != 2)) {
                    // value comes from goalPicker and value2 from firstDayPicker. These fill the
                    // first two content arguments.
                    int value = activity.goalPicker.f();
                    int value2 = activity.firstDayPicker.f();
                    ArrayList arrayList2 = Qa.m_2.C0(SetGoalActivity.startDays, items);

                    // callbacks are remembered and only recreated when the activity changes
                    boolean changed = ((r_2) p1).h(activity);
                    Object dayCallback = ((r_2) p1).J();
                    // Listener type 0 writes goalPicker and type 1 writes firstDayPicker, matching
                    // value and value2. Stored values are cast below to cb.c_2 for the listeners
                    // and cb.a_2 for the clicks, so they must keep those types.
                    if(changed || dayCallback == l.a) {
                        dayCallback = new SetGoalSliderListener(activity, 0);
                        ((r_2) p1).g0(dayCallback);
                    }
                    changed = ((r_2) p1).h(activity);
                    Object minuteCallback = ((r_2) p1).J();
                    if(changed || minuteCallback == l.a) {
                        minuteCallback = new SetGoalSliderListener(activity, 1);
                        ((r_2) p1).g0(minuteCallback);
                    }
                    changed = ((r_2) p1).h(activity);
                    Object finishClick = ((r_2) p1).J();
                    if(changed || finishClick == l.a) {
                        finishClick = new ClickAction(0, activity, SetGoalActivity.class, "finish", "finish()V", 0, 13);
                        ((r_2) p1).g0(finishClick);
                    }
                    changed = ((r_2) p1).h(activity);
                    Object saveClick = ((r_2) p1).J();
                    if(changed || saveClick == l.a) {
                        saveClick = new ClickAction(0, activity, SetGoalActivity.class, "saveGoal", "saveGoal()V", 0, 14);
                        ((r_2) p1).g0(saveClick);
                    }
                    ModifierExtKt.content(value, value2, arrayList2, (cb.c_2) dayCallback, (cb.c_2) minuteCallback, (cb.a_2) finishClick, (cb.a_2) saveClick, (r_2) p1, 0);
                } else {
                    ((r_2) p1).P();
                }
                return t_2.a;
            }
        }
    }
}
