package app.brinerex.ui;

import android.view.View;
import android.widget.TextView;

import h3.Y_2;

/**
 * View holder for one day cell; DayGoalAdapter.j assigns both text fields right after
 * construction.
 */
public class DayViewHolder extends Y_2 {

    public TextView dayOfMonthView;
    public TextView dayNameView;

    public DayViewHolder(View view) {
        super(view);
    }
}
