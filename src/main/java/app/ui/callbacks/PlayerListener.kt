/*
 * Reacts to player events for a captured player view, with behaviour chosen by index. Index 1
 * handles c by marking the view ready and then unregistering itself, so it acts once. Index 0
 * handles d by pausing playback that begins when the view's flags disallow it. Every other index
 * and callback falls back to the base class.
 */
package app.ui.callbacks

import Ia.f_2
import Ia.j_2

class TrackerPlayerListener(
    @JvmField val playerView: f_2,
    @JvmField val index: Int
) : Fa.a_2() {

    override fun c(youTubePlayer: Ea.e_2) {
        when (index) {
            1 -> {
                val view = playerView
                // The ready flag is set before the pending list f is inspected and cleared.
                view.`setYouTubePlayerReady$core_release`(true)
                val iterator = view.f.iterator()
                if (iterator.hasNext()) {
                    throw j0.t_2.g(iterator)
                }
                view.f.clear()
                val player = youTubePlayer as j_2
                synchronized(player.c) {
                    // Removal holds the same lock c that LambdaAdapter uses when adding listeners,
                    // so no other registration changes the set during removal.
                    player.d.remove(this)
                }
            }

            else -> super.c(youTubePlayer)
        }
    }

    override fun d(
        youTubePlayer: Ea.e_2,
        state: Ea.d_2
    ) {
        when (index) {
            0 -> {
                // Pauses playback that started while playing is not allowed
                if (state == Ea.d_2.PLAYING) {
                    val view = playerView
                    // pauseVideo is sent only when both the view's C flag and its web view's e
                    // flag are false.
                    if (!view.C && !view.a.e) {
                        val player = youTubePlayer as j_2
                        player.a(player.a, "pauseVideo", arrayOf<Any>())
                    }
                }
            }

            else -> super.d(youTubePlayer, state)
        }
    }
}
