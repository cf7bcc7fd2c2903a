// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): maps chart values to pixels of the drawing area.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;

public class Transformer {
    protected final Matrix mMatrixValueToPx = new Matrix();

    /** Values x in [xMin, xMin + xRange] and y in [yMin, yMin + yRange] fill the area, y upwards. */
    public void prepareMatrix(float xMin, float xRange, float yMin, float yRange, RectF area) {
        mMatrixValueToPx.reset();
        mMatrixValueToPx.postTranslate(-xMin, -yMin);
        mMatrixValueToPx.postScale(area.width() / xRange, -area.height() / yRange);
        mMatrixValueToPx.postTranslate(area.left, area.bottom);
    }

    public void pointValuesToPixel(float[] points) { mMatrixValueToPx.mapPoints(points); }

    public void rectValueToPixel(RectF r) { mMatrixValueToPx.mapRect(r); }
}
