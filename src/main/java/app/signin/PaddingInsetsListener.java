/*
 * Inset listener that pads a view by the insets from getInsets(519) on top of the padding captured
 * at construction, then passes on what is left.
 */
package app.signin;

import androidx.annotation.NonNull;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;

import android.view.View;

public final class PaddingInsetsListener implements OnApplyWindowInsetsListener {

  public PaddingInsetsListener(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
    this.paddingLeft = paddingLeft;
    this.paddingTop = paddingTop;
    this.paddingRight = paddingRight;
    this.paddingBottom = paddingBottom;
  }

  @NonNull
  @Override
  public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
    // Pad the view by the system bar insets on top of its original padding
    Insets bars = insets.getInsets(519);
    // The base padding is fixed, so repeated dispatches replace the padding rather than add to it:
    // a base top of 8 with a top inset of 24 gives 32 each time.
    v.setPadding(this.paddingLeft + bars.left, this.paddingTop + bars.top, this.paddingRight + bars.right, this.paddingBottom + bars.bottom);
    return insets.inset(bars.left, bars.top, bars.right, bars.bottom);
  }

  public final int paddingLeft;
  public final int paddingTop;
  public final int paddingRight;
  public final int paddingBottom;
}
