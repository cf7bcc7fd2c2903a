// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the listener a chart is given for taps on
// its entries (the stand-in charts only draw; they report no taps).
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
