package insets;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;

import mint.woman.female.workout.activity.ui.premium.PaywallActivity;

/**
 * Keeps the edge-to-edge paywall clear of the system bars: the close button moves below the status bar
 * and the bottom bar gets the navigation bar's height as extra padding, each on top of its layout value.
 */
public final class PaywallInsetsListener implements OnApplyWindowInsetsListener {
    public final PaywallActivity activity;
    public final int closeMarginTop;
    public final int barPaddingBottom;

    public PaywallInsetsListener(PaywallActivity activity, int closeMarginTop, int barPaddingBottom) {
        this.activity = activity;
        this.closeMarginTop = closeMarginTop;
        this.barPaddingBottom = barPaddingBottom;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        if (activity.viewBinding != null) {
            View close = activity.viewBinding.ivClose;
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) close.getLayoutParams();
            lp.topMargin = closeMarginTop + bars.top;
            close.setLayoutParams(lp);
            View bar = activity.viewBinding.bottomBar;
            bar.setPadding(bar.getPaddingLeft(), bar.getPaddingTop(), bar.getPaddingRight(), barPaddingBottom + bars.bottom);
        }
        return insets;
    }
}
