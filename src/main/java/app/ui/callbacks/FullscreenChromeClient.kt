/*
 * Bridges WebView fullscreen video events to the player's fullscreen dispatcher: showing a custom
 * view enters fullscreen with a wrapped callback, and hiding it exits.
 */
package app.ui.callbacks

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebChromeClient
import app.ui.fullscreen.CustomViewCallbackWrapper

class FullscreenChromeClient(private val player: YouTubeWebView) : WebChromeClient(){

    override fun getDefaultVideoPoster(): Bitmap? {
        // Falls back to a 1x1 RGB_565 bitmap when the platform has no default poster, so a
        // non-null poster is always returned.
        return super.getDefaultVideoPoster() ?: Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565)
    }

    override fun onHideCustomView() {
        super.onHideCustomView()
        player.fullscreenDispatcher.onExitFullscreen()
    }

    override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
        super.onShowCustomView(view, callback)
        player.fullscreenDispatcher.onEnterFullscreen(view, CustomViewCallbackWrapper(callback))
    }

}
