package app.report;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;

import mint.woman.female.workout.R;

/** The marker the report's calorie chart shows over a tapped bar. */
public final class ChartMarker extends MarkerView {
    public ChartMarker(Context context) {
        super(context, R.layout.chart_marker);
    }
}
