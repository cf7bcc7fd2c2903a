/*
 * Holds the views of the exercise replacement screen as final fields that the constructor sets
 * once. The caller finds each view and passes it in, so the class does no lookup itself.
 */
package databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** The views of activity_replace (ReplaceActivity): the replaced exercise on top, the list of replacements below. */
public final class ExerciseDetailBinding {
    public final RelativeLayout root;
    public final Button btnReplace;
    public final ImageView imgExercise;
    /**
     * rcReplace is the RecyclerView that shows the list of replacement exercises below the
     * replaced one.
     */
    public final RecyclerView rcReplace;
    public final TextView tvExerciseName;
    public final TextView txtExerciseTime;

    public ExerciseDetailBinding(RelativeLayout root, Button btnReplace, ImageView imgExercise, RecyclerView rcReplace,
            TextView tvExerciseName, TextView txtExerciseTime) {
        this.root = root;
        this.btnReplace = btnReplace;
        this.imgExercise = imgExercise;
        this.rcReplace = rcReplace;
        this.tvExerciseName = tvExerciseName;
        this.txtExerciseTime = txtExerciseTime;
    }
}
