/*
 * Adapter for exercise programs in two layouts, with the layout chosen once by the constructor
 * argument. Type 0 shows program cards with a name, a percent, a weeks or level label, an image
 * and a click listener. Any other type shows compact workout rows with a progress bar and the days
 * left. Both kinds read ExerciseItem objects from goals and look up progress through
 * progressCalculator. For type 0, the owner also sets payload, which GoalClickListener reads as
 * the fragment.
 */
package app.brinerex.ui;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.exercise.ExerciseItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mint.woman.female.workout.R;

import prefs.PreferenceStore;

import ui.adapter.MyWorkoutHolder;

/**
 * viewType is fixed in the constructor and decides layout and binding for every row. The viewType
 * argument of onCreateViewHolder is ignored.
 */
public class GoalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final int viewType;
    public ArrayList goals;
    public Object payload;
    public PreferenceStore progressCalculator;
    public Context context;

    public GoalAdapter(int i) {
        viewType = i;
    }

    @Override
    public final int getItemCount() {
        switch (viewType) {
            // Both branches return the same size, so goals must be assigned before the adapter is
            // attached.
            case 0 : return goals.size();
            default: return goals.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        switch (viewType) {
            case 0: {
                ExerciseItem goal = (ExerciseItem) goals.get(position);
                // For type 0, onCreateViewHolder never sets context or progressCalculator, so the owner must assign
                // both before rows bind.
                int progress = progressCalculator.getProgress(goal.getExerciseId());

                ((ProgramGoalViewHolder) vh).programNameView.setText(goal.getExerciseName());
                // For type 1 programs, the percent is stored progress over getTotal; for example,
                // progress 14 of 28 prints 50%, and the label shows 28 / 7 = 4 weeks by integer
                // division.
                if (goal.getExerciseType() == 1) {
                    // The 100.0f factor makes the division floating point before %.0f rounds it,
                    // so 1 of 3 prints 33% rather than 0.
                    final String format = String.format("%.0f", 100.0f * progress / goal.getTotal());
                    ((ProgramGoalViewHolder) vh).programPercentView.setText(format + "%");
                    ((ProgramGoalViewHolder) vh).programDayLeftView.setText(
                            (goal.getTotal() / 7)
                                    + " " + context.getString(R.string.weeks)
                    );

                    ((ProgramGoalViewHolder) vh).programProgressBar.setVisibility(View.VISIBLE);
                    ((ProgramGoalViewHolder) vh).programProgressBar.setMax(goal.getTotal());
                    ((ProgramGoalViewHolder) vh).programProgressBar.setProgress(progress);
                } else {
                    // Other program types skip getProgress and read a stored fraction under a key
                    // built from the exercise id with a _0 suffix, defaulting to 0. A value of
                    // 0.25 prints as 25%, and the progress bar is hidden.
                    float percent = progressCalculator.preferences.getFloat("SAVE_PROGRESS_PERCENT_" + goal.getExerciseId() + "_0", 0.0f);
                    final String format = String.format("%.0f", percent * 100.0f);
                    ((ProgramGoalViewHolder) vh).programPercentView.setText(format + "%");
                    ((ProgramGoalViewHolder) vh).programDayLeftView.setText("Level " + goal.getLevel());
                    ((ProgramGoalViewHolder) vh).programProgressBar.setVisibility(View.GONE);

                }
                String imgPath = "file:///android_asset/images/";
                // Items with a positive getDiscover load their image from the base returned by
                // ContentHost.url, and the others load from the bundled images asset folder; in
                // both cases the image name is appended.
                if(goal.getDiscover() > 0)
                    imgPath = mint.woman.female.workout.utils.ContentHost.url("https://media.example/app/images/");

                RequestBuilder request = Glide.with(context).load(Uri.parse(imgPath + goal.getImage())).fitCenter();
                request.into(((ProgramGoalViewHolder) vh).programImageView);
                // Mode 0 of GoalClickListener takes this adapter's payload as the fragment and the
                // item to choose which screen opens.
                final GoalClickListener listener = new GoalClickListener(0, this, goal);
                ((ProgramGoalViewHolder) vh).itemView.setOnClickListener(listener);
            }
            break;

            default: {
                ExerciseItem item = (ExerciseItem) goals.get(position);
                // Compact rows show the days left as getTotal minus stored progress; with a total
                // of 30 and progress of 12, the text is the day-left label followed by 18.
                int snap = progressCalculator.getProgress(item.getExerciseId());
                ((MyWorkoutHolder) vh).nameView.setText(item.getExerciseName());
                ((MyWorkoutHolder) vh).progressBar.setMax(item.getTotal());
                ((MyWorkoutHolder) vh).progressBar.setProgress(snap);
                ((MyWorkoutHolder) vh).progressText.setText(context.getString(R.string.txt_day_left) + " " + (item.getTotal() - snap));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch(this.viewType) {
            case 0: {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.small_program_goal, viewGroup, false);
                ProgramGoalViewHolder programGoalHolder = new ProgramGoalViewHolder(view);
                programGoalHolder.programNameView = (TextView) view.findViewById(R.id.txt_program_name);
                programGoalHolder.programPercentView = (TextView) view.findViewById(R.id.txt_program_percent);
                programGoalHolder.programDayLeftView = (TextView) view.findViewById(R.id.txt_program_day_left);
                programGoalHolder.programImageView = (ImageView) view.findViewById(R.id.img_program);
                programGoalHolder.programProgressBar = (ProgressBar) view.findViewById(R.id.progressProgram);
                return programGoalHolder;
            }
            default: {
                // Setting context and a fresh PreferenceStore here lets compact rows bind without
                // the owner assigning them, and each new holder replaces both.
                context = viewGroup.getContext();
                progressCalculator = new PreferenceStore(context);
                // Inflating with a null parent means the layout parameters of the row's XML root
                // are not applied against the RecyclerView.
                return new MyWorkoutHolder(
                        this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_workout_item_layout, null)
                );
            }
        }
    }

}
