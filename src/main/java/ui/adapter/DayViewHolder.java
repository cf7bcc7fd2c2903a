/*
 * Holds one day row of DayAdapter and turns a tap into either opening that day or a message asking
 * the user to finish earlier workouts.
 */
package ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import app.exercise.ActionPlan;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.ui.workout.ProgramActivity;

public final class DayViewHolder extends ViewHolder implements View.OnClickListener {

    public final TextView dayName;
    public final TextView dayFocus;
    public final TextView dayCalories;
    public final TextView dayTime;
    public final ImageView dayStatus;

    public final DayAdapter owner;

    /**
     * The row's views are looked up once, and only the whole row listens for clicks.
     */
    public DayViewHolder(DayAdapter owner, View itemView) {
        super(itemView);

        this.owner = owner;

        dayName = (TextView) itemView.findViewById(R.id.txt_day_name);
        dayFocus = (TextView) itemView.findViewById(R.id.txt_day_focus);
        dayCalories = (TextView) itemView.findViewById(R.id.txt_day_calories);
        dayTime = (TextView) itemView.findViewById(R.id.txt_day_time);
        ImageView dayDetail = (ImageView) itemView.findViewById(R.id.img_detail);
        dayStatus = (ImageView) itemView.findViewById(R.id.img_day_status);

        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        int pos = getAdapterPosition();

        // -1 means the row no longer has an adapter position, and the tap is ignored.
        if (pos != -1) {
            DayAdapter adapter = this.owner;
            ArrayList list = adapter.dayList;
            ActionPlan plan = (ActionPlan) list.get(pos);

            ProgramActivity act = adapter.programActivity;
            // Without an attached activity, the tap does nothing.
            if (act == null) return;

            int totalDays = act.completedDays;

            // only days up to the first unfinished one can be opened
            if (pos < totalDays + 1) {
                act.openDay(pos);
            } else {
                Toast.makeText(
                        act,
                        act.getString(R.string.txt_please_finish_workout),
                        Toast.LENGTH_SHORT
                ).show();
            }
        }
    }
}
