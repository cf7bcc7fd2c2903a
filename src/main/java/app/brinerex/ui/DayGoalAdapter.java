/*
 * Adapter that shows a fixed week of seven day cells, each with a day name and a day-of-month
 * number taken from parallel lists at the same position. The owner fills dayNames, dayNumbers,
 * doneFlags and todayIndex. onCreateViewHolder captures the context that onBindViewHolder later
 * uses to load the circle backgrounds. Days marked done show an empty, disabled number, and every
 * row gets an ActionClickListener of type 12 bound to this adapter.
 */
package app.brinerex.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.click.ActionClickListener;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.ui.brinerex.BrineRexFragment;

public class DayGoalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList dayNames;
    public ArrayList dayNumbers;
    public BrineRexFragment brineRexFragment;
    public boolean[] doneFlags;
    public int todayIndex;

    @Override
    public final int getItemCount() {
        // The count stays at seven whatever the list sizes are, so dayNames, dayNumbers and
        // doneFlags each need at least seven entries to bind every position.
        return 7;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {

        ((DayViewHolder) vh).dayNameView.setText((CharSequence) dayNames.get(position));
        // The day-of-month entry is cast to CharSequence, so the list must hold strings rather
        // than boxed numbers.
        Object day = dayNumbers.get(position);
        ((DayViewHolder) vh).dayOfMonthView.setText((CharSequence) day);

        // if this is today, make different color of this item
        if (position == todayIndex) {
            ((DayViewHolder) vh).dayOfMonthView.setBackground(context.getDrawable(R.drawable.background_text_circle_now));
        } else
            ((DayViewHolder) vh).dayOfMonthView.setBackground(context.getDrawable(R.drawable.background_text_circle));

        if(doneFlags[position]) {
            // day is done: clear the number and disable the view
            ((DayViewHolder) vh).dayOfMonthView.setText("");
            ((DayViewHolder) vh).dayOfMonthView.setEnabled(false);
        } else
            ((DayViewHolder) vh).dayOfMonthView.setEnabled(true);

        final ActionClickListener action = new ActionClickListener(this, 12);
        ((DayViewHolder) vh).itemView.setOnClickListener(action);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.day_goal_item_layout, parent, false);
        // context is assigned here and later used in onBindViewHolder to load the circle backgrounds.
        context = parent.getContext();
        DayViewHolder holder = new DayViewHolder(view);
        holder.dayNameView = (TextView) view.findViewById(R.id.txt_day_name);
        holder.dayOfMonthView = (TextView) view.findViewById(R.id.txt_day_of_month);
        return holder;
    }

}
