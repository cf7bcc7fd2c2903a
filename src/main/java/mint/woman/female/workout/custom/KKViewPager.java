/*
 * Shows pages as a carousel. The pager is padded by a margin so that neighbouring pages show at
 * the edges, and it acts as its own PageTransformer. The transformer shrinks, fades and restyles
 * each page by its distance from the focused page, and the setters change the settings that
 * transformPage reads on every scroll step.
 */
package mint.woman.female.workout.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import mint.woman.female.workout.R;

public class KKViewPager extends ViewPager implements ViewPager.PageTransformer {
    public boolean animationEnabled = true;
    public float fadeFactor = 0.6f;
    public boolean fadeEnabled = false;
    public int pageMargin;
    /**
     * This offset is latched from the first fractional position seen and subtracted from every
     * position, so the focused page lands on 0.
     */
    public float pivotOffset;

    public KKViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.pivotOffset = 0.0f;
        // With clipping off, neighbouring pages draw inside the padding. Over-scroll mode 2 is
        // OVER_SCROLL_NEVER.
        setClipChildren(false);
        setClipToPadding(false);
        setOverScrollMode(2);
        setPageTransformer(false, this);
        setOffscreenPageLimit(3);
        // Unit 1 is COMPLEX_UNIT_DIP, so the default margin is 40 dp converted to pixels and is
        // used as padding on all four sides.
        int convertDpToPixel = (int) TypedValue.applyDimension(1, 40, context.getResources().getDisplayMetrics());
        this.pageMargin = convertDpToPixel;
        setPadding(convertDpToPixel, convertDpToPixel, convertDpToPixel, convertDpToPixel);
    }

    public void setFadeEnabled(boolean z) {
        this.fadeEnabled = z;
    }

    public void setFadeFactor(float f) {
        this.fadeFactor = f;
    }

    @Override
    public void setPageMargin(int i) {
        // The margin is stored and used as padding rather than passed on as ViewPager's own page
        // gap. transformPage pads each page by a third of it.
        this.pageMargin = i;
        setPadding(i, i, i, i);
    }

    public void setAnimationEnabled(boolean z) {
        this.animationEnabled = z;
    }

    @Override
    public final void transformPage(View view, float f) {
        int i = this.pageMargin;
        // When the margin is 0 or less, or animation is off, nothing is changed, so pages keep the
        // look last applied to them.
        if (i > 0) {
            if (this.animationEnabled) {
                int i2 = i / 3;
                view.setPadding(i2, i2, i2, i2);
                // The offset is latched only while it is still 0, and only from a position
                // strictly between 0 and 1.
                if (this.pivotOffset == 0.0f && f > 0.0f && f < 1.0f) {
                    this.pivotOffset = f;
                }
                float f2 = f - this.pivotOffset;
                float abs = Math.abs(f2);
                // Scale shrinks linearly with distance down to a floor of 0.85. A distance of 0.1
                // gives 0.9, and a distance of 0.15 or more gives 0.85.
                float max = Math.max(0.85f, 1.0f - Math.abs(f2));
                view.setBackgroundResource(R.drawable.background_text_unselected);
                // Pages one or more positions away get the fade floor, and a page at exactly 0
                // gets the selected background and full alpha. Pages in between fade, so distance
                // 0.3 with factor 0.6 gives alpha max(0.6, 0.7) = 0.7.
                if (f2 <= -1.0f || f2 >= 1.0f) {
                    if (this.fadeEnabled) {
                        view.setAlpha(this.fadeFactor);
                    }
                    view.setScaleX(max);
                    view.setScaleY(max);
                } else if (f2 == 0.0f) {
                    view.setScaleX(max);
                    view.setScaleY(max);
                    view.setAlpha(1.0f);
                    view.setBackgroundResource(R.drawable.btn_bg_round_corner_ff6699_4_selector);
                } else {
                    view.setScaleX(max);
                    view.setScaleY(max);
                    if (this.fadeEnabled) {
                        view.setAlpha(Math.max(this.fadeFactor, 1.0f - abs));
                    }
                }
            }
        }
    }
}
