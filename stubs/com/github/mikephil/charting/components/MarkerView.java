// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): a marker made from a layout (kept by the
// chart; the stand-in charts never show it).
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;

public class MarkerView extends RelativeLayout implements IMarker {
    private Chart<?> mChart;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public void setChartView(Chart<?> chart) { this.mChart = chart; }

    public Chart<?> getChartView() { return mChart; }
}
