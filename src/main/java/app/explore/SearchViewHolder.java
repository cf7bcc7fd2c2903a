package app.explore;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the search results: the program's name and focus.
 */
public final class SearchViewHolder extends RecyclerView.ViewHolder {
    public TextView nameText;
    public TextView focusText;

    public SearchViewHolder(View itemView) {
        super(itemView);
    }
}
