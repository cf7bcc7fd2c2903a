/*
 * A BarChart that turns off bar shadows, bar fitting and full-bar highlight and draws values above
 * the bars. It replaces its renderer with a RoundedBarRenderer that carries a corner radius read
 * from the layout attributes.
 */
package mint.woman.female.workout.custom;

import com.github.mikephil.charting.charts.BarChart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;

import dialog.RoundedBarRenderer;

import mint.woman.female.workout.R;

public class RoundedBarChart extends BarChart {

    public RoundedBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);

        setDrawBarShadow(false);
        setDrawValueAboveBar(true);
        setFitBars(false);
        setHighlightFullBarEnabled(false);

        // Fetch attrs (radius = r)
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundedBarChart, 0, 0);
        try {
            // The first styled dimension gives the radius in pixels, or 0 when the attribute is
            // absent.
            int r = a.getDimensionPixelSize(0, 0);
            setRadius(r);
        } finally {
            a.recycle();
        }
    }

    /**
     * Each call builds a fresh renderer bound to this chart's animator and viewport and swaps it
     * in, so the radius can be changed after construction.
     */
    public void setRadius(int r) {
        RoundedBarRenderer barRenderer = new RoundedBarRenderer(this, getAnimator(), getViewPortHandler());
        barRenderer.barRect = new RectF();
        barRenderer.radius = r;
        setRenderer(barRenderer);
    }
}
