/*
 * Holds the replace-exercise dialog's views in final fields that are set once through the
 * constructor. The class does no view lookups of its own, so whoever inflates the layout must find
 * each view and pass it in.
 */
package dialog;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of dialog_replace_exercise (ReplaceExerciseDialog, the edit of one step). */
public final class ReplaceExerciseBinding {
    public final FrameLayout root;
    public final TextView btnCancel;
    public final TextView btnReplace;
    public final FrameLayout flExercise;
    public final ImageButton imMinus;
    public final ImageButton imPlus;
    public final ImageView imgClose;
    public final TextView tvEachSide;
    public final TextView tvExerciseDescription;
    public final TextView tvExerciseName;
    public final TextView tvRep;
    public final ImageView videoView;

    /**
     * Arguments go by position, and several share a type: six TextView, two FrameLayout, two
     * ImageButton and two ImageView. A swapped pair still compiles and only shows up at run time
     * as the wrong view being updated.
     */
    public ReplaceExerciseBinding(FrameLayout root, TextView btnCancel, TextView btnReplace, FrameLayout flExercise,
            ImageButton imMinus, ImageButton imPlus, ImageView imgClose, TextView tvEachSide,
            TextView tvExerciseDescription, TextView tvExerciseName, TextView tvRep, ImageView videoView) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnReplace = btnReplace;
        this.flExercise = flExercise;
        this.imMinus = imMinus;
        this.imPlus = imPlus;
        this.imgClose = imgClose;
        this.tvEachSide = tvEachSide;
        this.tvExerciseDescription = tvExerciseDescription;
        this.tvExerciseName = tvExerciseName;
        this.tvRep = tvRep;
        this.videoView = videoView;
    }
}
