// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the chart's draw-in animation; this one shows every entry at once.
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    public float getPhaseX() { return 1f; }

    public float getPhaseY() { return 1f; }
}
