/*
 * Holds the web player as its first, full-size child, with an optional custom UI layered above it.
 * Construction adds the web view, registers an event listener and two PlayerListener instances on
 * its player, and adds a PlayerHolder for this container to a HistoryDao. setCustomPlayerUi relies
 * on the web view staying at index 0.
 */
package app.ui.callbacks

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.signin.HistoryDao
import app.ui.actions.Action
import app.ui.events.YouTubeEventListener

class YouTubePlayerContainer constructor(
    context: Context,
    fullscreenDispatcher: FullscreenDispatcher
) :
    BaseYouTubePlayerView(context, null, 0) {

    internal val webViewYouTubePlayer: YouTubeWebView = YouTubeWebView(context,fullscreenDispatcher)
    private val playerHelper: HistoryDao = HistoryDao(context.applicationContext)
    private val eventListener: YouTubeEventListener = YouTubeEventListener()

    internal var youTubePlayerReady: Boolean = false
    private var playerController: Action
    internal var canPlay: Boolean
    private val listeners: MutableSet<Any> = mutableSetOf()

    companion object {
        const val DEFAULT_STATE: Int = 0
    }

    init {
        playerController = Action()
        canPlay = true
        val laypoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        this.addView(webViewYouTubePlayer, laypoutParams)
        webViewYouTubePlayer.player.addListener(eventListener)

        // The two PlayerListener instances differ only in their second argument, 0 here and 1
        // below.
        val listener = PlayerListener(this, 0)
        webViewYouTubePlayer.player.addListener(listener)

        val playerListener = PlayerListener(this, 1)
        webViewYouTubePlayer.player.addListener(playerListener)
        playerHelper.items.add(PlayerHolder(this))
    }

    /**
     * init always adds the web view first, so childCount is at least 1 and the removal count is
     * never negative; with no custom UI yet, nothing is removed.
     */
    fun setCustomPlayerUi(view: View) {
        // Keep the web player (first child) and replace any previous custom UI
        this.removeViews(1, childCount - 1)
        this.addView(view)
    }

}
