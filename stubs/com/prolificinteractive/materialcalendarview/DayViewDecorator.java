// Stand-in for material-calendarview 2.x (com.prolificinteractive:material-calendarview, 2.x not served; the served 1.4.3
// extends the old support ViewPager and takes java.util.Calendar days): decides which days get
// decorated and how.
package com.prolificinteractive.materialcalendarview;

public interface DayViewDecorator {
    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
