/*
 * Draws bar charts with rounded corners by overriding the bar and highlight passes of
 * MPAndroidChart's BarChartRenderer. drawDataSet draws optional full-height shadow bars, then each
 * bar from the buffer. drawHighlighted redraws selected bars, and both use radius as the x and y
 * corner radius.
 */
package dialog;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public final class RoundedBarRenderer extends BarChartRenderer {
    /**
     * Corner radius in pixels for bars, shadows and highlights; the default 0 gives square
     * corners.
     */
    public int radius;
    /**
     * barRect is never created in this class, so it must be set before drawDataSet runs with bar shadows on.
     */
    public RectF barRect;

    public RoundedBarRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public final void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        Paint paint = mBarBorderPaint;
        paint.setColor(dataSet.getBarBorderColor());
        paint.setStrokeWidth(Utils.convertDpToPixel(0f));
        if (mChart.isDrawBarShadowEnabled()) {
            paint = mShadowPaint;
            paint.setColor(dataSet.getBarShadowColor());

            // This is half of the bar width, so each background bar spans x - space to x +
            // space.
            float space = mChart.getBarData().getBarWidth() / 2f;
            int barCount = dataSet.getEntryCount();
            // endIndex equals the entry count, since the count is multiplied by 1.0 before
            // rounding up, so every entry is a shadow candidate.
            int endIndex = (int) Math.ceil((float) barCount * 1.0f);
            for (int j = 0; j < Math.min(endIndex, dataSet.getEntryCount()); j++) {
                float x = dataSet.getEntryForIndex(j).getX();
                barRect.left = x - space;
                barRect.right = x + space;

                trans.rectValueToPixel(barRect);

                // A bar whose right edge is left of the viewport is skipped; the first bar whose
                // left edge is past the right edge ends the loop.
                if (!mViewPortHandler.isInBoundsLeft(barRect.right)) continue;
                if (!mViewPortHandler.isInBoundsRight(barRect.left)) break;
                // Top and bottom are set after the pixel conversion to the content rectangle, so
                // each shadow spans the full plotting height.
                barRect.top = mViewPortHandler.getContentRect().top;
                barRect.bottom = mViewPortHandler.getContentRect().bottom;
                c.drawRoundRect(barRect, radius, radius, paint);
            }
        }

        // mBarBuffers must already hold a buffer for this data set index; feed writes four values
        // per bar (left, top, right, bottom), which pointValuesToPixel converts in place.
        BarBuffer buffer = mBarBuffers[index];
        buffer.setBarWidth(mChart.getBarData().getBarWidth());
        buffer.feed(dataSet);
        float[] vertices = buffer.buffer;
        trans.pointValuesToPixel(vertices);
        // With one color, the paint's colour is set once. Otherwise colors cycle by bar index j / 4, e.g. with 3
        // colors bar 3 uses colors[0].
        boolean single = dataSet.getColors().size() == 1;
        if (single) {
            mRenderPaint.setColor(dataSet.getColor());
        }

        // j steps by 4 over those quadruples, so vertices[j] and vertices[j + 2] are a bar's left
        // and right edges in the bounds checks.
        for (int j = 0; j < vertices.length; j += 4) {
            if (!mViewPortHandler.isInBoundsLeft(vertices[j + 2])) continue;
            if (!mViewPortHandler.isInBoundsRight(vertices[j])) break;
            if (!single) {
                // A fresh copy of the colour list is made for each visible bar.
                ArrayList colors = new ArrayList(dataSet.getColors());
                mRenderPaint.setColor(((Integer) colors.get(j / 4 % colors.size())).intValue());
            }
            c.drawRoundRect(vertices[j], vertices[j + 1], vertices[j + 2], vertices[j + 3], radius, radius, mRenderPaint);
        }
    }

    @Override
    public final void drawHighlighted(Canvas c, Highlight[] indices) {
        BarDataProvider chart = mChart;
        BarData barData = chart.getBarData();
        for (Highlight h : indices) {
            IBarDataSet set = barData.getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            // The entry closest to the highlighted x is used; entries outside the visible x range
            // are skipped.
            BarEntry entry = set.getEntryForXValue(h.getX(), h.getY(), DataSet.Rounding.CLOSEST);
            if (!isInBoundsX(entry, set)) continue;
            Transformer trans = chart.getTransformer(set.getAxisDependency());
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setAlpha(set.getHighLightAlpha());
            float y = entry.getY();
            float x = entry.getX();
            float space = barData.getBarWidth() / 2f;
            // prepareBarHighlight fills the inherited mBarRect, not barRect, with a bar spanning x
            // - space to x + space up to y.
            prepareBarHighlight(x, y, space, trans);
            float rectCenterX = mBarRect.centerX();
            float top = mBarRect.top;
            // The highlight's draw position is recorded as the top centre of that bar.
            h.setDraw(rectCenterX, top);
            c.drawRoundRect(mBarRect, radius, radius, mHighlightPaint);
        }
    }
}
