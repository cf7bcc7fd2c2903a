/*
 * A LinearLayout that paints itself with a rounded-rectangle GradientDrawable built from a color
 * and a corner radius. Each setter stores its value and rebuilds the whole drawable from both
 * stored fields. The constructor paints the resource default color with radius 0 but stores
 * neither value, so baseColor stays 0 until setBaseColor runs.
 */
package mint.woman.female.workout.custom.progress;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;


import mint.woman.female.workout.R;

public class BackgroundLayout extends LinearLayout {
    public float cornerRadius;
    public int baseColor;

    public BackgroundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int color = getContext().getResources().getColor(R.color.kprogresshud_default_color);
        updateBackground(cornerRadius, color);
    }

    public final void updateBackground(float cornerRadius, int color) {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(color);
        background.setCornerRadius(cornerRadius);
        setBackground(background);
    }

    public void setBaseColor(int color) {
        baseColor = color;
        updateBackground(cornerRadius, baseColor);
    }

    public void setCornerRadius(float radius) {
        // Converts dp to pixels and truncates toward zero: 10 at density 2.75 gives 27.5, stored
        // as 27.
        cornerRadius = (int) (radius * getContext().getResources().getDisplayMetrics().density);
        updateBackground(cornerRadius, baseColor);
    }
}
