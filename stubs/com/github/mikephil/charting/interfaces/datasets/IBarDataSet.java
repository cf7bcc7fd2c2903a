// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): what the bar renderer reads of a bar series.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;

import java.util.List;

public interface IBarDataSet {
    YAxis.AxisDependency getAxisDependency();
    int getEntryCount();
    BarEntry getEntryForIndex(int index);
    BarEntry getEntryForXValue(float xValue, float closestToY, DataSet.Rounding rounding);
    List<Integer> getColors();
    int getColor();
    int getBarShadowColor();
    int getBarBorderColor();
    int getHighLightColor();
    int getHighLightAlpha();
    boolean isHighlightEnabled();
}
