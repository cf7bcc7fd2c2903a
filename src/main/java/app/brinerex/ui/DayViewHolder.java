package app.brinerex.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder for one day cell; DayGoalAdapter.onCreateViewHolder assigns both text fields right after
 * construction.
 */
public class DayViewHolder extends RecyclerView.ViewHolder {

    public TextView dayOfMonthView;
    public TextView dayNameView;

    public DayViewHolder(View view) {
        super(view);
    }
}
