package dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

/**
 * Tints Saturday and Sunday cells with one shared translucent drawable.
 */
public final class WeekendDecorator implements Ja.i_2 {

    /**
     * Uses the #AARRGGBB form, where alpha 0x22 is 34 of 255, about 13% opacity.
     */
    public static final int highlightColor = Color.parseColor("#228BC34A");

    public final ColorDrawable background = new ColorDrawable(WeekendDecorator.highlightColor);

    @Override
    public final boolean a(Ja.b_2 day) {
        wc.b_2 dayOfWeek = day.a.s0();
        return dayOfWeek == wc.b_2.SATURDAY || dayOfWeek == wc.b_2.SUNDAY;
    }

    @Override
    public final void b(J4.o_2 dayView) {
        ColorDrawable colorDrawable = this.background;
        if (colorDrawable == null) {
            throw new IllegalArgumentException("Cannot be null");
        }
        dayView.c = colorDrawable;
        dayView.b = true;
    }
}
