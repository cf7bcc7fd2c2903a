package app.fitness.ui;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import mint.woman.female.workout.custom.CustomVideoView;

/** The views of fragment_play, as PlayFragment looks them up. */
public final class FragmentPlayBinding {
    public final ConstraintLayout root;
    public final FrameLayout btnPause;
    public final ImageView imgDone;
    public final ImageView imgMusic;
    public final TextView imgNext;
    public final TextView imgPrevious;
    public final ImageView imgRotate;
    public final ImageView imgSetting;
    public final ProgressBar progressReady;
    public final ProgressBar progressReadyBottom;
    public final TextView tvCountDown;
    public final TextView tvExerciseName;
    public final TextView tvSub;
    public final TextView txtSpeed;
    public final TextView txtTime;
    public final CustomVideoView videoView;

    public FragmentPlayBinding(ConstraintLayout root, FrameLayout btnPause, ImageView imgDone, ImageView imgMusic,
            TextView imgNext, TextView imgPrevious, ImageView imgRotate, ImageView imgSetting, ProgressBar progressReady,
            ProgressBar progressReadyBottom, TextView tvCountDown, TextView tvExerciseName, TextView tvSub,
            TextView txtSpeed, TextView txtTime, CustomVideoView videoView) {
        this.root = root;
        this.btnPause = btnPause;
        this.imgDone = imgDone;
        this.imgMusic = imgMusic;
        this.imgNext = imgNext;
        this.imgPrevious = imgPrevious;
        this.imgRotate = imgRotate;
        this.imgSetting = imgSetting;
        this.progressReady = progressReady;
        this.progressReadyBottom = progressReadyBottom;
        this.tvCountDown = tvCountDown;
        this.tvExerciseName = tvExerciseName;
        this.tvSub = tvSub;
        this.txtSpeed = txtSpeed;
        this.txtTime = txtTime;
        this.videoView = videoView;
    }
}
