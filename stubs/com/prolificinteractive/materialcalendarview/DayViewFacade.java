// Stand-in for material-calendarview 2.x (com.prolificinteractive:material-calendarview, 2.x not served; the served 1.4.3
// extends the old support ViewPager and takes java.util.Calendar days): what a decorator may set on
// a day: a background and spans (the stand-in calendar draws a background as a filled cell and any span as a dot).
package com.prolificinteractive.materialcalendarview;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class DayViewFacade {
    Drawable backgroundDrawable;
    final List<Object> spans = new ArrayList<>();
    boolean isDecorated;

    public void setBackgroundDrawable(Drawable drawable) {
        if (drawable == null) throw new IllegalArgumentException("Cannot be null");
        backgroundDrawable = drawable;
        isDecorated = true;
    }

    public void addSpan(Object span) {
        spans.add(span);
        isDecorated = true;
    }

    boolean isDecorated() {
        return isDecorated;
    }
}
