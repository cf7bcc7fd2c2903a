/*
 * Implements YouTubePlayer over a YouTubeWebView by turning a function name and its arguments into
 * string parameters and posting a DispatchRunnable to the main thread. The listener set is guarded
 * by lock, and YouTubeWebView.destroy clears it under that lock and drops any posts still pending
 * on handler.
 */
package app.ui.callbacks;

import app.tasks.DispatchRunnable;
import app.web.WebBridge;
import app.web.YouTubePlayer;

import util.BundleFactory;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class PlayerBridge implements YouTubePlayer {
    public final YouTubeWebView webView;
    public final Handler handler;
    public final Object lock;
    /**
     * LinkedHashSet keeps insertion order and ignores duplicates; read or change it only while
     * holding lock.
     */
    public final LinkedHashSet listeners;

    public PlayerBridge(YouTubeWebView webView, WebBridge webBridge) {
        this.webView = webView;
        this.handler = new Handler(Looper.getMainLooper());
        this.lock = new Object();
        this.listeners = new LinkedHashSet();
    }

    public final void callFunction(YouTubeWebView webView, String message, Object... args) {
        ArrayList params = new ArrayList(args.length);
        for (Object arg : args) {
            // string arguments are wrapped in single quotes
            params.add(arg instanceof String ? BundleFactory.concat(new StringBuilder("'"), (String) arg, '\'') : arg.toString());
        }
        // The dispatch runs later on the main looper, so this returns at once on any thread.
        this.handler.post(new DispatchRunnable(webView, message, params, 6));
    }
}
