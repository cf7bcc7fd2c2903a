/*
 * Holds the day label, background and done icon of one diet day row. DietAdapter fills these
 * fields right after construction.
 */
package app.diet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class DietDayViewHolder extends ViewHolder {
	public TextView dayText;
	public View dayBackground;
	public ImageView doneIcon;

	public DietDayViewHolder(View view) {
		super(view);
	}
}
