/*
 * Calendar decorator that gives Saturday and Sunday cells a shared tinted background.
 */
package dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import org.threeten.bp.DayOfWeek;

public final class WeekendDecorator implements DayViewDecorator {

    /**
     * Parsed once when the class is initialised and shared by every instance.
     */
    public static final int highlightColor = Color.parseColor("#228BC34A");

    /**
     * One drawable instance is handed to every decorated day, so changing it would change all of
     * them.
     */
    public final ColorDrawable background = new ColorDrawable(WeekendDecorator.highlightColor);

    @Override
    public final boolean shouldDecorate(CalendarDay day) {
        DayOfWeek dayOfWeek = day.getDate().getDayOfWeek();
        return dayOfWeek == DayOfWeek.SATURDAY || dayOfWeek == DayOfWeek.SUNDAY;
    }

    @Override
    public final void decorate(DayViewFacade dayView) {
        ColorDrawable colorDrawable = this.background;
        if (colorDrawable == null) {
            throw new IllegalArgumentException("Cannot be null");
        }
        dayView.setBackgroundDrawable(colorDrawable);
    }
}
