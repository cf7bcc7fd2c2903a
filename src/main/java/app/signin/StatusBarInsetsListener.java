package app.signin;

import androidx.annotation.NonNull;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pads the content root by the window insets and sizes the status bar overlay and the bottom
 * spacer view to them.
 */
public final class StatusBarInsetsListener implements OnApplyWindowInsetsListener {

  public StatusBarInsetsListener(View topView, View bottomView, boolean isTopEdge, boolean hasBottomInset) {
    this.isTopEdge = isTopEdge;
    this.topView = topView;
    this.bottomView = bottomView;
    this.hasBottomInset = hasBottomInset;
  }

  @NonNull
  @Override
  public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
    // Pad the content root by the system bar and cutout insets, and at the bottom by the IME
    // when that is taller.

    Insets systemBars = insets.getInsets(647);
    Insets tappable = insets.getInsets(64);
    Insets ime = insets.getInsets(8);

    // The bottom keeps whichever is larger - system bars or IME
    int bottom = Math.max(systemBars.bottom, ime.bottom);
    int top = systemBars.top;
    // For example, a system bar bottom of 48 and an IME bottom of 300 give a bottom padding of
    // 300; with no IME, 48. When isTopEdge is set the top padding stays 0.
    v.setPadding(systemBars.left, isTopEdge ? 0 : top, systemBars.right, bottom);

    // Size the top spacer to the top inset and the bottom spacer to the tappable bottom inset
    if (topView.getLayoutParams().height != top) {
      topView.getLayoutParams().height = top;
      topView.setLayoutParams(topView.getLayoutParams());
    }
    if (bottomView.getLayoutParams().height != tappable.bottom) {
      bottomView.getLayoutParams().height = tappable.bottom;
      bottomView.setLayoutParams(bottomView.getLayoutParams());
    }

    // Keep both spacers above the content
    topView.bringToFront();
    bottomView.bringToFront();

    // The builder picks its implementation by the SDK level; the children then see only the top edge of
    // the insets.
    if (isTopEdge) {
      WindowInsetsCompat.Builder controller = new WindowInsetsCompat.Builder();
      // Pass on only the top inset
      controller.setInsets(1, Insets.of(0, top, 0, 0));
      return controller.build();
    }

    // Either pass on what is left after the padding, or consume all insets
    return hasBottomInset ? insets.inset(systemBars.left, isTopEdge ? 0 : top, systemBars.right, bottom) : WindowInsetsCompat.CONSUMED;
  }

  public final boolean isTopEdge;
  public final View topView;
  public final View bottomView;
  public final boolean hasBottomInset;
}
