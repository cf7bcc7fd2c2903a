// Stand-in for material-calendarview 2.x (com.prolificinteractive:material-calendarview, 2.x not served; the served 1.4.3
// extends the old support ViewPager and takes java.util.Calendar days): told when a day is tapped.
package com.prolificinteractive.materialcalendarview;

public interface OnDateSelectedListener {
    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
