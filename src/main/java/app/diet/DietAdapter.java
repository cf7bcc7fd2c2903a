/*
 * One RecyclerView adapter serves three lists chosen by kind: kind 0 shows 30 fixed diet days for
 * a DietActivity, kind 1 shows the entries of a Meal, and any other kind shows the checkable items
 * of a ReminderDialog. getItemCount, onCreateViewHolder and onBindViewHolder each switch on the
 * same kind and cast source to the matching type, so the kind and source passed to the constructor
 * must agree. Day rows get an ActionClickListener of kind 0 that opens the meal detail screen.
 */
package app.diet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import dialog.CheckableItem;
import dialog.RecordSelectViewHolder;
import dialog.ReminderDialog;

import app.exercise.Meal;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.ui.diet.DietActivity;

public final class DietAdapter extends Adapter {
	public final int kind;
	public Object source;

	/**
	 * Leaves source null with kind 1, so a Meal must be assigned to source before the list asks
	 * for its size.
	 */
	public DietAdapter() {
		kind = 1;
	}

	public DietAdapter(Object obj, int i) {
		this.kind = i;
		this.source = obj;
	}

	@Override
	public final int getItemCount() {
		switch (kind) {
			case 0:
				// The day count is fixed at 30 whatever the stored data holds.
				return 30;
			case 1:
				return ((Meal) source).entries.size();
			default:
				return ((ReminderDialog) source).reminderItems.size();
		}
	}

	@Override
	public final void onBindViewHolder(ViewHolder holder, int i) {
		switch (kind) {
			case 0:
				DietDayViewHolder dietDayViewHolder = (DietDayViewHolder) holder;
				TextView textView = dietDayViewHolder.dayText;
				StringBuilder sb = new StringBuilder();
				DietActivity dietActivity = (DietActivity) source;
				sb.append(dietActivity.getString(R.string.txt_day));
				sb.append(" ");
				// Labels and progress lookups are one-based: position 4 shows "Day 5" and asks
				// isDayDone(5).
				int i2 = i + 1;
				sb.append(i2);
				textView.setText(sb.toString());
				boolean done = dietActivity.progressStore.isDayDone(i2);
				ImageView imageView = dietDayViewHolder.doneIcon;
				View view = dietDayViewHolder.dayBackground;
				if (done) {
					imageView.setVisibility(View.VISIBLE);
					view.setBackgroundResource(R.drawable.background_diet_done);
				} else {
					// INVISIBLE rather than GONE keeps the icon's space, so done and pending rows
					// share one layout size.
					imageView.setVisibility(View.INVISIBLE);
					view.setBackgroundResource(R.drawable.background_diet_none);
				}
				view.setOnClickListener(new ActionClickListener(this, i, 0));
				return;
			case 1:
				MealViewHolder mealViewHolder = (MealViewHolder) holder;
				// Icon by slot: 0 breakfast, 1 snack, 2 lunch, 3 dinner. Positions past 3 set no
				// icon here.
				if (i != 0) {
					if (i != 1) {
						if (i != 2) {
							if (i == 3) {
								mealViewHolder.icon.setImageResource(R.drawable.ic_dinner);
							}
						} else {
							mealViewHolder.icon.setImageResource(R.drawable.ic_lunch);
						}
					} else {
						mealViewHolder.icon.setImageResource(R.drawable.ic_snack);
					}
				} else {
					mealViewHolder.icon.setImageResource(R.drawable.ic_breakfast);
				}
				mealViewHolder.nameText.setText(((Meal) this.source).entries.get(i).name);
				String str = "";
				// Each recipe becomes a dash-prefixed line, so recipes Oats and Milk give
				// "-Oats\n-Milk\n". A meal with no recipes shows empty text.
				for (int i3 = 0; i3 < ((Meal) this.source).entries.get(i).recipes.size(); i3++) {
					StringBuilder builder = new StringBuilder();
					builder.append(str);
					builder.append("-");
					builder.append(((Meal) this.source).entries.get(i).recipes.get(i3));
					builder.append("\n");
					str = builder.toString();
				}
				mealViewHolder.recipesText.setText(str);
				return;
			default:
				RecordSelectViewHolder recordSelectViewHolder = (RecordSelectViewHolder) holder;
				// Each reminder row shows the item's label and its current selected flag.
				CheckableItem checkableItem = (CheckableItem) ((ReminderDialog) this.source).reminderItems.get(i);
				recordSelectViewHolder.checkBox.setText(checkableItem.label);
				boolean booleanValue = checkableItem.selected;
				recordSelectViewHolder.checkBox.setChecked(booleanValue);
				return;
		}
	}

	@Override
	public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		switch (kind) {
			case 0:
				View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.diet_item_layout, null);
				DietDayViewHolder dietDayViewHolder = new DietDayViewHolder(inflate);
				// Views are looked up once here and kept on the holder, so binding needs no
				// further findViewById calls.
				dietDayViewHolder.dayText = (TextView) inflate.findViewById(R.id.txt_diet_day);
				dietDayViewHolder.dayBackground = inflate.findViewById(R.id.rl_diet);
				dietDayViewHolder.doneIcon = (ImageView) inflate.findViewById(R.id.img_diet_done);
				return dietDayViewHolder;
			case 1:
				View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.meal_item_layout, null);
				MealViewHolder mealViewHolder = new MealViewHolder(inflate2);
				mealViewHolder.icon = (ImageView) inflate2.findViewById(R.id.img_icon_meal);
				mealViewHolder.nameText = (TextView) inflate2.findViewById(R.id.txt_meal_name);
				mealViewHolder.recipesText = (TextView) inflate2.findViewById(R.id.txt_recipes);
				return mealViewHolder;
			default:
				return new RecordSelectViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.select_reminder_item, null));
		}
	}
}
