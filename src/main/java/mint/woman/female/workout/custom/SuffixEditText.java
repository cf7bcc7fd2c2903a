/*
 * EditText that shows a suffix string through a SuffixDrawable set as its right compound drawable.
 * onMeasure measures the space-prefixed suffix with a paint that matches the text size and hint
 * color. getCompoundPaddingRight then adds that width to the right padding, keeping typed text
 * clear of the suffix.
 */
package mint.woman.female.workout.custom;

import drawable.SuffixDrawable;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.EditText;

public class SuffixEditText extends EditText {

    public final SuffixDrawable suffixDrawable;
    public final TextPaint suffixPaint;
    public String suffix;

    public float suffixWidth;

    public SuffixEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        getResources();

        suffixPaint = new TextPaint();
        suffixPaint.setTextSize(getTextSize());
        suffixPaint.setColor(getCurrentHintTextColor());
        suffixPaint.setTextAlign(Paint.Align.RIGHT);

        suffixDrawable = new SuffixDrawable(this,0);

    }

    @Override
    public int getCompoundPaddingRight() {
        // Rounded up so the reserved space is never narrower than the suffix, for example 23.2
        // becomes 24 px.
        return super.getCompoundPaddingRight() + (int) Math.ceil(suffixWidth);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // While no suffix is set, suffixWidth stays 0 and no extra padding is added.
        if (suffix != null)
            suffixWidth = suffixPaint.measureText(" " + suffix);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Stores the text and attaches the drawable, and it has to be called before the suffix
     * appears.
     */
    public void setSuffix(String suffix) {
        this.suffix = suffix;
        setCompoundDrawables(null, null, suffixDrawable, null);
    }
}
