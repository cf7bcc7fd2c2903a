package app.brinerex.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import h3.Y_2;

/**
 * All five view fields start null. GoalAdapter.j assigns them right after construction.
 */
public class ProgramGoalViewHolder extends Y_2 {

    public TextView programNameView, programPercentView, programDayLeftView;
    public ImageView programImageView;
    public ProgressBar programProgressBar;

    public ProgramGoalViewHolder(View view) {
        super(view);
    }

}
