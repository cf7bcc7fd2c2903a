/*
 * Calendar decorator that draws a dot under each day in the given list. The dates are copied into
 * a HashSet, so each shouldDecorate call is a hash lookup by CalendarDay equality, and later
 * changes to the list have no effect.
 */
package ui.adapter;

import java.util.ArrayList;
import java.util.HashSet;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

public final class SetFilter implements DayViewDecorator {

    public final HashSet idSet;

    public SetFilter(ArrayList dates) {
        this.idSet = new HashSet(dates);
    }

    @Override
    public final boolean shouldDecorate(CalendarDay day) {
        return this.idSet.contains(day);
    }

    @Override
    public final void decorate(DayViewFacade arg) {
        DotSpan condition = new DotSpan();
        // Marks the day decorated with a dot under its number.
        arg.addSpan(condition);
    }
}
