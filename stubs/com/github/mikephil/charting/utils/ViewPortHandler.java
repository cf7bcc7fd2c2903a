// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the chart's drawing area inside its view.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    protected final RectF mContentRect = new RectF();

    public void restrainViewPort(float left, float top, float right, float bottom) {
        mContentRect.set(left, top, right, bottom);
    }

    public RectF getContentRect() { return mContentRect; }

    public boolean isInBoundsLeft(float x) { return mContentRect.left <= x + 1; }

    public boolean isInBoundsRight(float x) { return mContentRect.right >= x - 1; }
}
