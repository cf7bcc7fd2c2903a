package mint.woman.female.workout.custom;

import charts.HomeComposables;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;

import dialog.RoundedBarRenderer;

import attrs.BodyHotspot;

public class RoundedBarChart extends HomeComposables {

    public RoundedBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.K0 = false;
        this.J0 = true;
        this.L0 = false;
        this.I0 = false;

        // Fetch attrs (radius = r)
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, BodyHotspot.roundedBarChartAttrs, 0, 0);
        // Recycled in finally so the TypedArray is released even if building the renderer throws.
        try {
            int r = a.getDimensionPixelSize(0, 0);
            setRadius(r);
        } finally {
            a.recycle();
        }
    }

    /**
     * r is in pixels, 0 when the attribute is absent. Each call installs a fresh renderer.
     */
    public void setRadius(int r) {
        RoundedBarRenderer barRenderer = new RoundedBarRenderer(this, getAnimator(), getViewPortHandler());
        barRenderer.barRect = new RectF();
        barRenderer.radius = r;
        setRenderer(barRenderer);
    }
}
