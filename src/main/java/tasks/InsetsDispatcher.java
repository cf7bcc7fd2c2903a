package tasks;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * The workout screen's insets (kind 14): keeps the system bars' and cutout's insets in the shared holder, pads the
 * top bar by them and lets the task lay the exercise content out under the bar.
 */
public final class InsetsDispatcher implements OnApplyWindowInsetsListener {
    public final Insets[] holder;
    public final View topBar;
    public final Runnable task;
    public final int kind;

    public InsetsDispatcher(Insets[] holder, View topBar, Runnable task, int kind) {
        this.holder = holder;
        this.topBar = topBar;
        this.task = task;
        this.kind = kind;
    }

    @NonNull
    @Override
    public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        holder[0] = bars;
        topBar.setPadding(bars.left, bars.top, bars.right, topBar.getPaddingBottom());
        task.run();
        return insets;
    }
}
