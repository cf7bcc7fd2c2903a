// Stand-in for material-calendarview 2.x (com.prolificinteractive:material-calendarview, 2.x not served; the served 1.4.3
// extends the old support ViewPager and takes java.util.Calendar days): told when the shown month
// changes.
package com.prolificinteractive.materialcalendarview;

public interface OnMonthChangedListener {
    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
