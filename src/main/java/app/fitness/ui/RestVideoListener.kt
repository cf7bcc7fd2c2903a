/*
 * Drives a YouTube player for a demo fragment: once the player reports ready it loads the given
 * video at startSeconds and plays it. When the error says the video cannot play in an embedded
 * player, it hides the fragment's secondaryView, cast to YouTubePlayerView.
 */
package app.fitness.ui

import android.util.Log
import android.view.View
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class RestVideoListener(
    private val restFragment: YouTubeDemoFragment,
    private val videoId: String,
    private val startSeconds: Float)
    : AbstractYouTubePlayerListener() {

    override fun onReady(youTubePlayer: YouTubePlayer) {
        with(youTubePlayer) {
            loadVideo(videoId, startSeconds)
            play()
        }
    }

    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerError) {
        super.onError(youTubePlayer, error)
        Log.d("HAHA","${error.toString()}")
        // Every other error is only logged and leaves the player visible.
        when(error){
            PlayerError.VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER -> { (restFragment.binding.secondaryView as YouTubePlayerView).visibility = View.INVISIBLE}
            else -> { }
        }
    }
}
