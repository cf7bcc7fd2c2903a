/*
 * Holds the meal icon, name and recipe text of one meal row. DietAdapter sets these fields after
 * creating the holder.
 */
package app.diet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class MealViewHolder extends ViewHolder {
	public ImageView icon;
	public TextView nameText;
	public TextView recipesText;

	public MealViewHolder(View view) {
		super(view);
	}
}
