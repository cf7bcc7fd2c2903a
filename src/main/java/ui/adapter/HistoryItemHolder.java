/*
 * Row holder read by HistoryBinder.bindItem; the constructor looks up none of these public views,
 * so they must be assigned before binding.
 */
package ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class HistoryItemHolder extends ViewHolder {

    public TextView dateView;
    public TextView nameView;
    public TextView durationView;
    public TextView caloriesView;
    public ImageView statusView;
    public ImageView thumbView;

    public HistoryItemHolder(View itemView) {
        super(itemView);
    }
}
