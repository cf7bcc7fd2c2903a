// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): a labelled series of entries with its colours and the axis it is drawn against.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

/**
 * A labelled series with colours, axis side and bounds from calcMinMax; highlighting has no setter
 * here, so it stays on.
 */
public abstract class DataSet<T extends Entry> {
    /** How getEntryForXValue picks an entry when none has the x value itself. */
    public enum Rounding { UP, DOWN, CLOSEST }

    protected List<T> mEntries;
    private final String mLabel;
    protected List<Integer> mColors = new ArrayList<>();
    protected List<Integer> mValueColors = new ArrayList<>();
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    private boolean mHighlightEnabled = true;
    private boolean mDrawValues = true;
    private int mHighLightColor = 0xFFFFBB73;
    private float mFormSize = Float.NaN;
    protected float mYMin;
    protected float mYMax;
    protected float mXMin;
    protected float mXMax;

    public DataSet(List<T> entries, String label) {
        this.mEntries = entries == null ? new ArrayList<>() : entries;
        this.mLabel = label;
        mColors.add(0xFF8CEAFF);
        mValueColors.add(0xFF000000);
        calcMinMax();
    }

    /** Recomputes the bounds after the entries changed. */
    public void notifyDataSetChanged() { calcMinMax(); }

    public void calcMinMax() {
        mYMin = Float.MAX_VALUE; mYMax = -Float.MAX_VALUE; mXMin = Float.MAX_VALUE; mXMax = -Float.MAX_VALUE;
        for (T e : mEntries) {
            mYMin = Math.min(mYMin, e.getY()); mYMax = Math.max(mYMax, e.getY());
            mXMin = Math.min(mXMin, e.getX()); mXMax = Math.max(mXMax, e.getX());
        }
    }

    public void setEntries(List<T> entries) { mEntries = entries; notifyDataSetChanged(); }

    public List<T> getEntries() { return mEntries; }

    public int getEntryCount() { return mEntries.size(); }

    public T getEntryForIndex(int index) { return mEntries.get(index); }

    /** The entry at xValue, or the nearest one (by x, then by y) as rounding says. */
    public T getEntryForXValue(float xValue, float closestToY, Rounding rounding) {
        // Scans every entry, so the list need not be sorted by x, unlike the library's binary
        // search; a later entry wins only when strictly nearer in x, or at the same x strictly
        // nearer closestToY. With entries at x 1 and 3 and xValue 2, CLOSEST keeps the one at 1
        // and UP gives the one at 3.
        T best = null;
        for (T e : mEntries) {
            if (rounding == Rounding.UP && e.getX() < xValue) continue;
            if (rounding == Rounding.DOWN && e.getX() > xValue) continue;
            if (best == null || Math.abs(e.getX() - xValue) < Math.abs(best.getX() - xValue)
                    || (e.getX() == best.getX() && Math.abs(e.getY() - closestToY) < Math.abs(best.getY() - closestToY))) best = e;
        }
        return best;
    }

    public String getLabel() { return mLabel; }

    public float getYMin() { return mYMin; }

    public float getYMax() { return mYMax; }

    public float getXMin() { return mXMin; }

    public float getXMax() { return mXMax; }

    public void setColor(int color) { mColors.clear(); mColors.add(color); }

    public void setColors(List<Integer> colors) { mColors = colors; }

    public List<Integer> getColors() { return mColors; }

    public int getColor() { return mColors.get(0); }

    public void setValueTextColor(int color) { mValueColors.clear(); mValueColors.add(color); }

    public void setAxisDependency(YAxis.AxisDependency dependency) { mAxisDependency = dependency; }

    public YAxis.AxisDependency getAxisDependency() { return mAxisDependency; }

    public boolean isHighlightEnabled() { return mHighlightEnabled; }

    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }

    public boolean isDrawValuesEnabled() { return mDrawValues; }

    /** The size of the series' legend square, in dp (NaN: the legend's own). */
    public void setFormSize(float size) { mFormSize = size; }

    public float getFormSize() { return mFormSize; }

    public void setHighLightColor(int color) { mHighLightColor = color; }

    public int getHighLightColor() { return mHighLightColor; }
}
