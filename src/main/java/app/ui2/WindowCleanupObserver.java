/*
 * Lifecycle callback that acts on a ComponentActivityOwner when d receives an event. It relies on
 * the host's storeHolder, store owner and drawListener.
 */
package app.ui2;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import androidx.lifecycle.o_2;
import androidx.lifecycle.u_2;
import androidx.lifecycle.w_2;

// Kind 0 cancels pending input events when the host stops; any other kind releases host state on destroy.
public final class WindowCleanupObserver implements u_2 {
    public final int kind;
    public final ComponentActivityOwner host;

    public WindowCleanupObserver(ComponentActivityOwner host, int kind) {
        this.kind = kind;
        this.host = host;
    }
    @Override
    public final void d(w_2 source, o_2 event) {
        switch (this.kind) {
            case 0:
                // All other events are ignored, and both window and decor view may be absent.
                if (event == o_2.ON_STOP) {
                    Window window = this.host.getWindow();
                    if (window != null) {
                        // peekDecorView returns null rather than creating the decor view when none
                        // exists yet.
                        View decor = window.peekDecorView();
                        if (decor != null) {
                            decor.cancelPendingInputEvents();
                        }
                    }
                }
                break;
            default:
                ComponentActivityOwner host = this.host;
                if (event == o_2.ON_DESTROY) {
                    StoreHolder holder = host.storeHolder;
                    // The holder is reset on every destroy, including configuration changes.
                    holder.viewModelStore = null;
                    // The store is cleared only on a real finish, so its ViewModels survive a
                    // configuration change.
                    if (!host.isChangingConfigurations()) {
                        host.getStoreOwner().getStore().clear();
                    }
                    WindowDrawListener drawer = host.drawListener;
                    Activity activity = drawer.activity;
                    // The drawer is removed both as a posted callback and as a draw listener, so
                    // neither can run after destroy.
                    activity.getWindow().getDecorView().removeCallbacks(drawer);
                    ViewTreeObserver observer = activity.getWindow().getDecorView().getViewTreeObserver();
                    observer.removeOnDrawListener(drawer);
                }
        }
    }
}
