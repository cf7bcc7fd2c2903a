/*
 * Looks up each view of an inflated rest-screen layout once, when bind runs, and keeps them in
 * final fields. After that, callers reach the views without calling findViewById again. A missing
 * id stops bind with a NullPointerException that names the resource, instead of leaving a null
 * field to fail later.
 */
package app.session;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import mint.woman.female.workout.R;
import mint.woman.female.workout.custom.CustomVideoView;

/** The views of fragment_rest, as RestFragment and WorkoutObserver use them. */
public final class FragmentRestBinding {
    public final LinearLayout root;
    public final CustomVideoView videoView;
    public final TextView txtBreak;
    public final TextView tvExerciseName;
    public final TextView tvSub;
    public final TextView txtExerciseCount;
    public final TextView txtWorkoutCount;
    public final TextView restProgress;
    public final TextView txtSkip;
    public final LinearLayout layoutFeedback;
    public final TextView tvFeedback;
    public final ImageView btnLike;
    public final ImageView btnDislike;
    public final TextView txtAddTime;
    public final TextView txtEditRest;
    public final CircularProgressIndicator restRing;
    public final AdView adView;

    private FragmentRestBinding(View root) {
        // Assumes the layout root is a LinearLayout; any other root throws ClassCastException
        // here.
        this.root = (LinearLayout) root;
        this.videoView = find(root, R.id.videoView);
        this.txtBreak = find(root, R.id.txt_break);
        this.tvExerciseName = find(root, R.id.tv_exercise_name);
        this.tvSub = find(root, R.id.tv_sub);
        this.txtExerciseCount = find(root, R.id.txt_exercise_count);
        this.txtWorkoutCount = find(root, R.id.txt_workout_count);
        this.restProgress = find(root, R.id.rest_progress);
        this.txtSkip = find(root, R.id.txt_skip);
        this.layoutFeedback = find(root, R.id.layout_feedback);
        this.tvFeedback = find(root, R.id.tv_feedback);
        this.btnLike = find(root, R.id.btn_like);
        this.btnDislike = find(root, R.id.btn_dislike);
        this.txtAddTime = find(root, R.id.txt_add_time);
        this.txtEditRest = find(root, R.id.txt_edit_rest);
        this.restRing = find(root, R.id.rest_ring);
        this.adView = find(root, R.id.adView);
    }

    /**
     * T is inferred from each field it is assigned to. A view of another class with the same id
     * throws ClassCastException at that assignment, not inside this method.
     */
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            // getResourceName turns the numeric id into its readable name for the message, and it
            // runs only on failure.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    /**
     * The constructor is private, so this is the only way to build one. root must be the inflated
     * rest view.
     */
    public static FragmentRestBinding bind(View root) {
        return new FragmentRestBinding(root);
    }
}
