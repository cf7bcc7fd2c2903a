// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): a line chart: each series as a line through its points, with a dot on each point.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Draws each series as straight segments between its points in list order, then solid dots; the
 * library's circle holes, curve modes, fills and value text are not drawn here.
 */
public class LineChart extends BarLineChartBase<LineData> {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) { super(context); }

    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    protected void drawSeries(Canvas canvas) {
        for (LineDataSet set : mData.getDataSets()) {
            float[] points = new float[set.getEntryCount() * 2];
            for (int i = 0; i < set.getEntryCount(); i++) {
                points[i * 2] = set.getEntryForIndex(i).getX();
                points[i * 2 + 1] = set.getEntryForIndex(i).getY();
            }
            getTransformer(set.getAxisDependency()).pointValuesToPixel(points);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(set.getLineWidth());
            linePaint.setPathEffect(set.getDashPathEffect());
            for (int i = 0; i + 3 < points.length; i += 2) {
                canvas.drawLine(points[i], points[i + 1], points[i + 2], points[i + 3], linePaint);
            }
            if (!set.isDrawCirclesEnabled()) continue;
            linePaint.setPathEffect(null);
            linePaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i + 1 < points.length; i += 2) {
                linePaint.setColor(set.getCircleColor());
                canvas.drawCircle(points[i], points[i + 1], set.getCircleRadius(), linePaint);
            }
        }
    }
}
