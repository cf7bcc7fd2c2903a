/*
 * Plays an exercise demo video inside a fragment, using the action id taken from the arguments.
 * Each time the view is created, the fragment resumes or the configuration changes, loadVideo
 * picks a file path and starts playback. When the clip's cached file is empty, loadVideo downloads
 * it first and leaves playback to the callback. A configuration change re-inflates the layout
 * inside the current root and rebuilds the binding before reloading.
 */
package app.fitness.ui;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.premium.Callback;
import session.VideoDemoBinding;
import app.signin.WorkoutVideoCache;

import dialog.MediaPreparedListener;

import java.io.File;

import androidx.fragment.app.Fragment;

import mint.woman.female.workout.FitnessApplication;
import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.ui.workout.DoWorkoutActivity;
import mint.woman.female.workout.custom.CustomVideoView;

import androidx.viewbinding.ViewBindings;

public class VideoDemoFragment extends Fragment {
    public VideoDemoBinding binding;
    public int actionId;
    public String videoPath;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle args = getArguments();
        if (args != null) {
            args.getString("video_demo");
            // getInt returns 0 when the key is absent, which loadVideo treats as no action and
            // answers with the temporary file.
            this.actionId = getArguments().getInt("action_id");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = this.getLayoutInflater().inflate(R.layout.fragment_video_demo, null, false);
        CustomVideoView view1 = (CustomVideoView) ViewBindings.findChildViewById(view, R.id.videoView);
        // A missing video view fails at once, with its resource name in the message, rather than
        // causing a later null dereference.
        if (view1 == null) {
            String resourceName = view.getResources().getResourceName(R.id.videoView);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ConstraintLayout layout;
        this.binding = new VideoDemoBinding(layout = (ConstraintLayout) view, view1);
        return layout;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // On first display, onViewCreated and then onResume both call loadVideo, so the path is
        // resolved and playback started twice.
        this.loadVideo();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.loadVideo();
    }

    public final void loadVideo() {
        this.binding.videoView.setOnPreparedListener(new MediaPreparedListener(5));
        // An action id of 0 or less plays temp.mp4 from the app cache directory, with no download.
        if (this.actionId <= 0) {
            this.videoPath = this.requireContext().getCacheDir() + "/temp.mp4";
        } else {
            // The cache file is looked up from the current week, the application's discoverId and
            // the action id.
            File file = WorkoutVideoCache.fileFor(this.requireActivity(), DoWorkoutActivity.currentWeek, FitnessApplication.instance.discoverId, this.actionId);
            this.videoPath = file.getPath();
            // not cached yet: download first, playback continues in the callback
            if (file.length() == 0L) {
                // A file that does not exist also reports length 0, so a missing clip takes this
                // path too; the Callback built with kind 18 receives the download result.
                WorkoutVideoCache.loadVideo(this.requireActivity(), DoWorkoutActivity.currentWeek, FitnessApplication.instance.discoverId, this.actionId, new Callback(this, 18));
                return;
            }
        }
        // Reached only when the cached file has content or the temporary path was chosen.
        this.binding.videoView.setVideoURI(Uri.parse(this.videoPath));
        this.binding.videoView.start();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        ViewGroup container = (ViewGroup) getView();
        // removeAllViewsInLayout clears the old children without requesting a layout pass, and the
        // inflate below adds the new layout's views to the same container.
        container.removeAllViewsInLayout();
        inflater.inflate(R.layout.fragment_video_demo, container);
        // The existing root is reused as the binding root, so getView() must be the
        // ConstraintLayout returned by onCreateView.
        this.binding = new VideoDemoBinding((ConstraintLayout) container, (CustomVideoView) ViewBindings.findChildViewById(container, R.id.videoView));
        this.loadVideo();
        super.onConfigurationChanged(configuration);
    }
}
