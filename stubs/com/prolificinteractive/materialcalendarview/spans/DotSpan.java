// Stand-in for material-calendarview 2.x (com.prolificinteractive:material-calendarview, 2.x not served; the served 1.4.3
// extends the old support ViewPager and takes java.util.Calendar days): the dot a decorator puts
// under a day (the stand-in calendar draws it in its own colour or the accent green).
package com.prolificinteractive.materialcalendarview.spans;

public class DotSpan {
    public final float radius;
    public final int color;

    public DotSpan() {
        this(6f, 0);
    }

    public DotSpan(float radius, int color) {
        this.radius = radius;
        this.color = color;
    }
}
