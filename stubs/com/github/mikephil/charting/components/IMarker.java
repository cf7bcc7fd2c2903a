// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the view a chart shows over a tapped entry
// (the stand-in charts keep it; they report no taps, so it is never shown).
package com.github.mikephil.charting.components;

public interface IMarker {
}
