package session;

import androidx.constraintlayout.widget.ConstraintLayout;

import mint.woman.female.workout.custom.CustomVideoView;

/** The views of fragment_video_demo (the demo dialog's animation page). */
public final class VideoDemoBinding {
    public final ConstraintLayout root;
    public final CustomVideoView videoView;

    public VideoDemoBinding(ConstraintLayout root, CustomVideoView videoView) {
        this.root = root;
        this.videoView = videoView;
    }
}
