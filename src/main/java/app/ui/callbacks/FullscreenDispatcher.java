/*
 * Forwards fullscreen enter and exit events from a YouTube player view to each entry of the
 * ArrayList read from its field a, casting every entry to FullscreenDispatcher and calling the
 * matching method on it. Both methods throw IllegalStateException before forwarding anything when
 * that list is empty, so at least one entry must be present first.
 */
package app.ui.callbacks;

import fullscreen.ExitCallback;

import android.view.View;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.ArrayList;

public final class FullscreenDispatcher {
    public final YouTubePlayerView playerView;

    public FullscreenDispatcher(YouTubePlayerView playerView) {
        this.playerView = playerView;
    }

    public final void onEnterFullscreen(View videoLayout, ExitCallback callback) {
        if (this.playerView.a.isEmpty()) {
            throw new IllegalStateException("To enter fullscreen you need to first register a FullscreenListener.");
        }

        ArrayList listeners = this.playerView.a;
        // Entries are visited in list order, and an entry of any other type fails with
        // ClassCastException at the cast.
        for (Object listener : listeners) {
            FullscreenDispatcher dispatcher = (FullscreenDispatcher) listener;
            dispatcher.onEnterFullscreen(videoLayout, callback);
        }
    }

    public final void onExitFullscreen() {
        if (this.playerView.a.isEmpty()) {
            throw new IllegalStateException("To enter fullscreen you need to first register a FullscreenListener.");
        }
        ArrayList listeners = this.playerView.a;
        for (Object listener : listeners) {
            FullscreenDispatcher dispatcher = (FullscreenDispatcher) listener;
            dispatcher.onExitFullscreen();
        }
    }
}
