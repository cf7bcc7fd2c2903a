package layout;

import android.view.View;

/** Runs the task whenever the view's size changes (kind 1: the workout's top bar re-applies its insets). */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final Runnable task;
    public final int kind;

    public LayoutChangeListener(Runnable task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
            int oldBottom) {
        if (bottom - top != oldBottom - oldTop || right - left != oldRight - oldLeft) {
            task.run();
        }
    }
}
