/*
 * Header holder read by HistoryBinder.bindSummary; the constructor leaves the title, time, count
 * and calorie views for its creator to assign.
 */
package ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class HistorySummaryHolder extends ViewHolder {

    public TextView titleView;
    public TextView timeView;
    public TextView countView;
    public TextView caloriesView;

    public HistorySummaryHolder(View itemView) {
        super(itemView);
    }
}
