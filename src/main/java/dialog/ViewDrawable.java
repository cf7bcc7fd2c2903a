/*
 * Drawable bound to a view and selected by kind: 0 for a SuffixTextView and 1 for an
 * ActionBarContainer. The drawing and opacity reported depend on kind. Alpha, color filter and the
 * private helpers have empty bodies, so the drawable's look comes only from the view's own state
 * and paint.
 */
package dialog;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.ActionBarContainer;

import mint.woman.female.workout.custom.SuffixTextView;

public final class ViewDrawable extends Drawable {
    public final int kind;
    public final View view;

    private void setAlphaLevel(int alpha) {
    }

    private void setGravityValue(int gravity) {
    }

    private void applyColorFilter(ColorFilter colorFilter) {
    }

    private void applyFilterTint(ColorFilter colorFilter) {
    }

    public ViewDrawable(ActionBarContainer container) {
        super();
        this.kind = 1;
        this.view = container;
    }

    public void draw(Canvas canvas) {
        drawBlock:
        {
            switch (this.kind) {
                case 0:
                    SuffixTextView textView = (SuffixTextView) this.view;

                    if (textView.suffix != null) {
                        // The suffix is drawn with its baseline at y = 20 and its left edge at x =
                        // 0 in the canvas's coordinates, using the view's suffixPaint.
                        canvas.drawText(textView.suffix, 0.0F, 20.0F, textView.suffixPaint);
                    }
                    break;
                // Case 1 (appcompat's action-bar background, merged into this class) is left out: nothing in the app
                // creates it, and it reads ActionBarContainer's private fields.
                case 1:
                default:
            }
        }
    }

    /**
     * Values are PixelFormat codes: kind 0 reports -1 (OPAQUE), and every other kind reports 0
     * (UNKNOWN).
     */
    public int getOpacity() {
        switch (this.kind) {
            case 0:
                return -1;
            default:
                return 0;
        }
    }

    public void getOutline(Outline outline) {
        switch (this.kind) {
            default:
                super.getOutline(outline);
        }
    }

    /**
     * Alpha and color filter requests are ignored, so fading or tinting the drawable has no
     * visible effect.
     */
    public void setAlpha(int alpha) {
    }

    public void setColorFilter(ColorFilter colorFilter) {
    }

    public ViewDrawable(SuffixTextView textView) {
        super();
        this.kind = 0;
        this.view = textView;
    }
}
