// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): a chart with x and y axes; it shows at most the visible x range, from where moveViewToX put it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

/**
 * Lays out the content area, fits the x range (cut to the visible maximum, starting where
 * moveViewToX put it) and each y axis to its series, then draws labels, the clipped series and the
 * legend. Only the x and left axes get labels, with x labels always below the content; no axis
 * lines, grid background or right-axis labels are drawn here. The legend is always a row of
 * squares at the bottom left, whatever its form, alignment or orientation. Drag, scale, pinch zoom
 * and the visible value count are only stored, as no touch or value text is handled here.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final Transformer mLeftAxisTransformer = new Transformer();
    protected final Transformer mRightAxisTransformer = new Transformer();
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mDrawGridBackground, mDragEnabled = true, scaleEnabled = true, pinchZoom;
    private int mMaxVisibleCount = 100;
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;
    private float mViewX = Float.NaN;
    /** The x values shown, as drawn last. */
    protected float mShownXMin, mShownXMax;

    public BarLineChartBase(Context context) { super(context); }

    public BarLineChartBase(Context context, AttributeSet attrs) { super(context, attrs); }

    public YAxis getAxisLeft() { return mAxisLeft; }

    public YAxis getAxisRight() { return mAxisRight; }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }

    public void setDragEnabled(boolean enabled) { mDragEnabled = enabled; }

    public boolean isDragEnabled() { return mDragEnabled; }

    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }

    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }

    public void setMaxVisibleValueCount(int count) { mMaxVisibleCount = count; }

    public void setVisibleXRangeMaximum(float range) { mVisibleXRangeMaximum = range; invalidate(); }

    /** Moves the left side of the shown x range to xValue (kept inside the data). */
    public void moveViewToX(float xValue) { mViewX = xValue; invalidate(); }

    /** The x margin around the data (bars stand half their width beside their x). */
    protected float xSpace() { return 0.5f; }

    @Override
    protected void drawChart(Canvas canvas) {
        float label = Math.max(mXAxis.getTextSize(), mAxisLeft.getTextSize());
        mViewPortHandler.restrainViewPort(label * 3f, label, getWidth() - label, getHeight() - label * 2.5f - mLegend.getTextSize());
        float dataMin = mData.getXMin() - xSpace(), dataMax = mData.getXMax() + xSpace();
        float min = dataMin, max = dataMax;
        if (max - min > mVisibleXRangeMaximum) {
            min = Float.isNaN(mViewX) ? dataMin : Math.max(dataMin, Math.min(mViewX, dataMax - mVisibleXRangeMaximum));
            max = min + mVisibleXRangeMaximum;
        }
        mShownXMin = min;
        mShownXMax = max;
        mXAxis.calculate(min, max);
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            float yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
            for (DataSet<? extends Entry> set : mData.getDataSets()) {
                if (set.getAxisDependency() != axis.getAxisDependency() || set.getEntryCount() == 0) continue;
                yMin = Math.min(yMin, set.getYMin());
                yMax = Math.max(yMax, set.getYMax());
            }
            if (yMin > yMax) { yMin = 0f; yMax = 1f; }
            axis.calculate(yMin, yMax);
            getTransformer(axis.getAxisDependency()).prepareMatrix(min, max - min, axis.getAxisMinimum(), axis.mAxisRange, mViewPortHandler.getContentRect());
        }
        drawAxes(canvas);
        canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        drawSeries(canvas);
        canvas.restore();
        drawLegend(canvas);
    }

    private void drawAxes(Canvas canvas) {
        android.graphics.RectF area = mViewPortHandler.getContentRect();
        axisPaint.setStrokeWidth(1f);
        if (mXAxis.isEnabled()) {
            axisPaint.setColor(mXAxis.getTextColor());
            axisPaint.setTextSize(mXAxis.getTextSize());
            axisPaint.setTextAlign(Paint.Align.CENTER);
            drawLabels(canvas, mXAxis, true, area);
        }
        if (mAxisLeft.isEnabled()) {
            axisPaint.setColor(mAxisLeft.getTextColor());
            axisPaint.setTextSize(mAxisLeft.getTextSize());
            axisPaint.setTextAlign(Paint.Align.RIGHT);
            drawLabels(canvas, mAxisLeft, false, area);
        }
    }

    private void drawLabels(Canvas canvas, AxisBase axis, boolean x, android.graphics.RectF area) {
        int count = axis.getLabelCount();
        float step = axis.mAxisRange / (count - 1);
        if (axis.isGranularityEnabled() && step < axis.getGranularity()) step = axis.getGranularity();
        for (float v = axis.getAxisMinimum(); v <= axis.getAxisMaximum() + step / 1000f; v += step) {
            float[] p = x ? new float[]{v, 0f} : new float[]{0f, v};
            (x ? getTransformer(YAxis.AxisDependency.LEFT) : mLeftAxisTransformer).pointValuesToPixel(p);
            if (x) {
                canvas.drawText(axis.label(v), p[0], area.bottom + axis.getTextSize() * 1.2f, axisPaint);
                if (axis.isDrawGridLinesEnabled()) canvas.drawLine(p[0], area.top, p[0], area.bottom, axisPaint);
            } else {
                canvas.drawText(axis.label(v), area.left - axis.getTextSize() / 3f, p[1], axisPaint);
                if (axis.isDrawGridLinesEnabled()) canvas.drawLine(area.left, p[1], area.right, p[1], axisPaint);
            }
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled()) return;
        float size = Utils.convertDpToPixel(mLegend.getFormSize());
        float x = mViewPortHandler.getContentRect().left;
        float y = getHeight() - mLegend.getTextSize() / 2f;
        axisPaint.setTextSize(mLegend.getTextSize());
        axisPaint.setTextAlign(Paint.Align.LEFT);
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            axisPaint.setColor(set.getColor());
            canvas.drawRect(x, y - size, x + size, y, axisPaint);
            x += size + Utils.convertDpToPixel(mLegend.getXEntrySpace());
            axisPaint.setColor(mLegend.getTextColor());
            canvas.drawText(set.getLabel(), x, y, axisPaint);
            x += axisPaint.measureText(set.getLabel()) + Utils.convertDpToPixel(mLegend.getXEntrySpace() * 2f);
        }
    }

    /** Draws the series into the drawing area. */
    protected abstract void drawSeries(Canvas canvas);
}
