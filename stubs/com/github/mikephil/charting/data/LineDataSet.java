// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): a series of points joined by a line.
package com.github.mikephil.charting.data;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    /** How the points are joined. */
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private Mode mMode = Mode.LINEAR;
    private float mLineWidth = 2.5f;
    private float mCircleRadius = 8f;
    private float mCircleHoleRadius = 4f;
    private final List<Integer> mCircleColors = new ArrayList<>();
    private boolean mDrawCircles = true;
    private boolean mDrawCircleHole = true;
    private DashPathEffect mDashPathEffect;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
        mCircleColors.add(0xFF8CEAFF);
    }

    public void setMode(Mode mode) { this.mMode = mode; }

    public Mode getMode() { return mMode; }

    /**
     * Any width is converted as given; MPAndroidChart first clamps it to between 0.2 and 10 dp.
     */
    public void setLineWidth(float width) { mLineWidth = Utils.convertDpToPixel(width); }

    public float getLineWidth() { return mLineWidth; }

    /**
     * Any radius is taken here; MPAndroidChart ignores a radius below 1 dp and logs an error.
     */
    public void setCircleRadius(float radius) { mCircleRadius = Utils.convertDpToPixel(radius); }

    public float getCircleRadius() { return mCircleRadius; }

    public void setCircleHoleRadius(float radius) { mCircleHoleRadius = Utils.convertDpToPixel(radius); }

    public float getCircleHoleRadius() { return mCircleHoleRadius; }

    public void setCircleColor(int color) { mCircleColors.clear(); mCircleColors.add(color); }

    public int getCircleColor() { return mCircleColors.get(0); }

    public void setDrawCircles(boolean enabled) { mDrawCircles = enabled; }

    public boolean isDrawCirclesEnabled() { return mDrawCircles; }

    public void setDrawCircleHole(boolean enabled) { mDrawCircleHole = enabled; }

    public boolean isDrawCircleHoleEnabled() { return mDrawCircleHole; }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        mDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getDashPathEffect() { return mDashPathEffect; }
}
