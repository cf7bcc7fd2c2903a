// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the corners of a series' bars (left, top, right, bottom per bar).
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarBuffer {
    public float[] buffer = new float[0];
    protected float mBarWidth = 1f;

    public void setBarWidth(float width) { mBarWidth = width; }

    public void feed(IBarDataSet data) {
        buffer = new float[data.getEntryCount() * 4];
        for (int i = 0; i < data.getEntryCount(); i++) {
            BarEntry e = data.getEntryForIndex(i);
            buffer[i * 4] = e.getX() - mBarWidth / 2f;
            buffer[i * 4 + 1] = Math.max(e.getY(), 0f);
            buffer[i * 4 + 2] = e.getX() + mBarWidth / 2f;
            buffer[i * 4 + 3] = Math.min(e.getY(), 0f);
        }
    }
}
