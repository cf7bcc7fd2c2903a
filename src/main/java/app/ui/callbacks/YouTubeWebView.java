/*
 * A WebView that owns the PlayerBridge exposed as its YouTubePlayer, along with a WebBridge and a
 * ProgressHolder built around itself, and keeps the FullscreenDispatcher it is given. getInstance
 * and getYoutubePlayer$core_release return the same bridge, and getListeners returns a copy of the
 * bridge's listeners taken under its lock. destroy empties that set and cancels pending
 * main-thread dispatches before the WebView is torn down.
 */
package app.ui.callbacks;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import app.web.ProgressHolder;
import app.web.WebBridge;
import app.web.YouTubePlayer;

import listeners.AbstractPlayerListener;
import collections.CollectionUtil;

import java.util.Collection;
import java.util.List;

public final class YouTubeWebView extends WebView {
    public final FullscreenDispatcher fullscreenDispatcher;
    public final WebBridge playerListeners;
    public final PlayerBridge player;

    public PlayerCallback playerListener;
    public final ProgressHolder webEventHandler;

    public boolean backgroundPlaybackEnabled;

    public YouTubeWebView(Context context, FullscreenDispatcher fullscreenDispatcher) {
        super(context, (AttributeSet) null, 0);
        this.fullscreenDispatcher = fullscreenDispatcher;
        this.playerListeners = new WebBridge();
        // The bridge is built after playerListeners is assigned because the constructor receives
        // it.
        this.player = new PlayerBridge(this, this.playerListeners);
        this.webEventHandler = new ProgressHolder(this);
    }

    public final YouTubePlayer getYoutubePlayer$core_release() {
        return this.player;
    }

    @Override
    public final void destroy() {
        PlayerBridge player = this.player;
        synchronized (player.lock) {
            player.listeners.clear();
        }
        // A null token removes every queued callback, so no dispatch posted earlier runs against
        // the view after super.destroy.
        player.handler.removeCallbacksAndMessages(null);
        super.destroy();
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        // While background playback is enabled, GONE and INVISIBLE are swallowed so WebView never
        // learns its window was hidden; VISIBLE is always passed on.
        if (this.backgroundPlaybackEnabled && (visibility == GONE || visibility == INVISIBLE)) {
            return;
        }
        super.onWindowVisibilityChanged(visibility);
    }

    public final void setBackgroundPlaybackEnabled$core_release(boolean enabled) {
        this.backgroundPlaybackEnabled = enabled;
    }

    public YouTubePlayer getInstance() {
        return this.player;
    }

    public Collection<AbstractPlayerListener> getListeners() {
        PlayerBridge player = this.player;
        List list;
        synchronized (player.lock) {
            // The copy is made under lock so the caller can iterate it while other threads change
            // the set.
            list = CollectionUtil.toList(player.listeners);
        }
        return (Collection) list;
    }
}
