// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): a y axis (left or right).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    private final AxisDependency mDependency;
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private float mSpaceTop = 10f;

    public YAxis(AxisDependency dependency) {
        this.mDependency = dependency;
    }

    public AxisDependency getAxisDependency() { return mDependency; }

    public YAxisLabelPosition getLabelPosition() { return mPosition; }

    public void setPosition(YAxisLabelPosition position) { this.mPosition = position; }

    public float getSpaceTop() { return mSpaceTop; }

    /** Space above the highest value, in percent of the range. */
    public void setSpaceTop(float percent) { mSpaceTop = percent; }

    @Override
    public void calculate(float dataMin, float dataMax) {
        super.calculate(dataMin, dataMax);
        mAxisMaximum += mAxisRange * mSpaceTop / 100f;
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
    }
}
