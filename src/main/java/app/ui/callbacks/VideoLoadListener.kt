/*
 * Acts once, when the player becomes ready: it starts or cues the given video at 0 seconds, then
 * removes itself from the player.
 */
package app.ui.callbacks

import app.web.AbstractPlayerListener
import app.web.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class VideoLoadListener(
    private val videoId: String?,
    private val youTubePlayerView: YouTubePlayerView,
    private val autoPlay: Boolean
) : AbstractPlayerListener() {

    override fun onYouTubePlayerReady(youTubePlayer: YouTubePlayer) {
        // A null videoId loads nothing, but the listener still unregisters itself below.
        videoId?.let {
            // Plays only when autoplay was requested and the canPlay flag reached through
            // youTubePlayerView is true; otherwise the video is only cued.
            if(youTubePlayerView.b.canPlay && autoPlay)
                youTubePlayer.loadVideo(it,0f)
            else
                youTubePlayer.cueVideo(it,0f)
        }
        (youTubePlayer as PlayerBridge).removeListener(this)
    }

}
