// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): a bar chart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;

/**
 * Bar chart drawn by a BarChartRenderer; its x range is always padded by half a bar width through
 * xSpace, which the library does only when setFitBars is on.
 */
public class BarChart extends BarLineChartBase<BarData> implements BarDataProvider {
    private boolean mHighlightFullBar = false;
    private boolean mDrawValueAboveBar = true;
    private boolean mDrawBarShadow = false;
    private boolean mFitBars = false;

    public BarChart(Context context) { this(context, null); }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override public BarData getBarData() { return mData; }

    public void setHighlightFullBarEnabled(boolean enabled) { mHighlightFullBar = enabled; }

    public void setDrawValueAboveBar(boolean enabled) { mDrawValueAboveBar = enabled; }

    public void setDrawBarShadow(boolean enabled) { mDrawBarShadow = enabled; }

    @Override public boolean isDrawBarShadowEnabled() { return mDrawBarShadow; }

    public void setFitBars(boolean enabled) { mFitBars = enabled; }

    @Override protected float xSpace() { return mData.getBarWidth() / 2f; }

    @Override
    protected void drawSeries(Canvas canvas) {
        mRenderer.drawData(canvas);
    }
}
