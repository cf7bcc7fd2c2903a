// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): a series of bars.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * A bar series whose shadow colour, border colour and highlight alpha are fixed, with no setters
 * here.
 */
public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private final int mBarShadowColor = Color.rgb(215, 215, 215);
    private final int mBarBorderColor = Color.BLACK;
    private final int mHighLightAlpha = 120;

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
        setHighLightColor(Color.rgb(0, 0, 0));
    }

    @Override public int getBarShadowColor() { return mBarShadowColor; }

    @Override public int getBarBorderColor() { return mBarBorderColor; }

    @Override public int getHighLightAlpha() { return mHighLightAlpha; }
}
