package app.brinerex.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * All five view fields start null. GoalAdapter.onCreateViewHolder assigns them right after construction.
 */
public class ProgramGoalViewHolder extends RecyclerView.ViewHolder {

    public TextView programNameView, programPercentView, programDayLeftView;
    public ImageView programImageView;
    public ProgressBar programProgressBar;

    public ProgramGoalViewHolder(View view) {
        super(view);
    }

}
