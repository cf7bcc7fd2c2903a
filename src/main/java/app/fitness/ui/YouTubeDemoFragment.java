/*
 * Shows a YouTube clip whose URL comes from the fragment's arguments. onCreateView builds a
 * binding holding the root, an open button and the player view. onViewCreated ties the player to
 * the view lifecycle, splits off an optional start offset, attaches a listener given the URL and
 * offset, and wires the button with the same URL. onDestroyView drops the binding.
 */
package app.fitness.ui;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import app.brinerex.ui.GoalClickListener;

import support.HistoryRepository;

import androidx.fragment.app.Fragment;

import mint.woman.female.workout.R;

import androidx.viewbinding.ViewBindings;

public class YouTubeDemoFragment extends Fragment {
    public HistoryRepository binding;
    public String videoUrl;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle args = getArguments();
        if (args != null) {
            this.videoUrl = args.getString("video_url");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = this.getLayoutInflater().inflate(R.layout.fragment_video_yt, null, false);
        // viewId tracks the view being looked up, so the exception names whichever view is missing
        // first.
        int viewId = R.id.btn_open_yt;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.btn_open_yt);
        if (button != null) {
            viewId = R.id.youtube_player_view;
            YouTubePlayerView view1 = (YouTubePlayerView) ViewBindings.findChildViewById(view, R.id.youtube_player_view);
            if (view1 != null) {
                ConstraintLayout layout;
                this.binding = new HistoryRepository(layout = (ConstraintLayout) view, button, view1, 18);
                return layout;
            }
        }
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Nulling the binding lets the destroyed view hierarchy be collected while the fragment
        // instance lives on.
        this.binding = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The player observes the view's lifecycle, not the fragment's, so it follows the view
        // that onDestroyView discards.
        getViewLifecycleOwner().getLifecycle().addObserver((YouTubePlayerView) this.binding.secondaryView);
        // the url may carry a start offset such as "&t=42s"
        String[] ss = this.videoUrl.split("&t=");
        String url = ss[0];
        // Without "&t=" the offset is "0"; for "...&t=42s", removing "s" parses to 42.0, and any
        // text that fails to parse falls back to 0.
        String startTime = ss.length > 1 ? ss[1] : "0";
        float seconds;
        try {
            seconds = Float.parseFloat(startTime.replace("s", ""));
        } catch (Exception e1) {
            e1.printStackTrace();
            seconds = 0.0F;
        }
        YouTubePlayerView playerView = (YouTubePlayerView) this.binding.secondaryView;
        RestVideoListener listener = new RestVideoListener(this, url, seconds);
        playerView.addYouTubePlayerListener(listener);
        ((YouTubePlayerView) this.binding.secondaryView).enableBackgroundPlayback(true);
        ((Button) this.binding.primaryView).setOnClickListener(new GoalClickListener(2, this, url));
    }
}
