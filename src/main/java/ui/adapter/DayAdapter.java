/*
 * Lists a program's days for ProgramActivity, one row per ActionPlan in dayList. Each row shows
 * the day number and, for days with exercises, the exercise count, minutes and a calorie estimate.
 * Status images depend on whether the day's index is below completedCount. Clicks are handled by
 * DayViewHolder.
 */
package ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.exercise.ActionPlan;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.util.ArrayList;

import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.ui.workout.ProgramActivity;

public final class DayAdapter extends Adapter {
    public ArrayList dayList;
    public ProgramActivity programActivity;
    public Context context;
    /**
     * Three status images: index 0 for a day still to do, 1 for a completed day, 2 for a day
     * without exercises.
     */
    public int[] dayStatusRes;
    /**
     * Days whose index is below this count are drawn as completed, with a check mark after the
     * name.
     */
    public int completedCount;

    @Override
    public final int getItemCount() {
        return this.dayList.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int i) {
        DayViewHolder viewHolder = (DayViewHolder) holder;
        if (i != -1) {
            ActionPlan plan = (ActionPlan) this.dayList.get(i);
            viewHolder.dayName.setText(this.context.getString(R.string.txt_day) + " " + (i + 1));
            if (plan.actions.size() > 0) {
                viewHolder.dayTime.setVisibility(View.VISIBLE);
                viewHolder.dayCalories.setVisibility(View.VISIBLE);

                // estimatedSize is read as seconds: 900 gives 900 / 3600 * 800 = 200 cal and 15
                // minutes.
                float calories = ((float) plan.getEstimatedSize()) / 3600.0f * 800.0f;
                viewHolder.dayFocus.setText(plan.actions.size() + " " + this.context.getString(R.string.txt_exercises));
                viewHolder.dayTime.setText((plan.getEstimatedSize() / 60) + " " + this.context.getString(R.string.minutes));
                TextView textView = viewHolder.dayCalories;
                StringBuilder sb = new StringBuilder();
                sb.append((int) calories);
                sb.append(" cal");
                textView.setText(sb.toString());
                if (i < this.completedCount) {
                    viewHolder.dayStatus.setImageResource(this.dayStatusRes[1]);
                } else {
                    viewHolder.dayStatus.setImageResource(this.dayStatusRes[0]);
                }
            } else {
                viewHolder.dayStatus.setImageResource(this.dayStatusRes[2]);
                viewHolder.dayFocus.setText("");
                // Rows are recycled, so time and calories are hidden here and shown again in the
                // other branch.
                viewHolder.dayTime.setVisibility(View.GONE);
                viewHolder.dayCalories.setVisibility(View.GONE);
            }
            Drawable drawable = this.context.getResources().getDrawable(R.drawable.ic_baseline_done_24);
            // setCompoundDrawables draws the drawable at its bounds, so they are set to 60x60
            // first. The else branch clears the check mark from a recycled row.
            drawable.setBounds(0, 0, 60, 60);
            if (i < this.completedCount) {
                viewHolder.dayName.setCompoundDrawables(null, null, drawable, null);
                viewHolder.dayName.setCompoundDrawablePadding(5);
            } else {
                viewHolder.dayName.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent here, so binding relies on a holder having been
        // created first.
        this.context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.day_item_layout, parent, false);
        return new DayViewHolder(this, itemView);
    }
}
