/*
 * A TextView that reserves room on its right for a suffix string. setSuffix stores the string and
 * installs a ViewDrawable as the right compound drawable. onMeasure measures the suffix with a
 * half-size, hint-colored paint, and getCompoundPaddingRight adds that width to the normal right
 * padding.
 */
package mint.woman.female.workout.custom;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import dialog.ViewDrawable;

public class SuffixTextView extends TextView {

    public final ViewDrawable suffixDrawable;
    public  final TextPaint suffixPaint;
    public float suffixWidth;
    public String suffix;

    public SuffixTextView(Context context, AttributeSet attrs) {

        super(context, attrs);

        getResources();

        suffixPaint = new TextPaint();
        suffixPaint.setTextSize(getTextSize()/2);
        suffixPaint.setColor(getCurrentHintTextColor());
        suffixPaint.setTextAlign( Paint.Align.RIGHT);

        suffixDrawable = new ViewDrawable(this);
    }

    @Override
    public int getCompoundPaddingRight() {
        // Rounded up, so a fractional width such as 37.2 reserves 38 pixels.
        int wantedWith = (int) Math.ceil(suffixWidth);

        int pright = super.getCompoundPaddingRight() + wantedWith;

        return pright;

    }

    public void setSuffix(String suffix) {


        this.suffix = suffix;
        setCompoundDrawables(null, null, suffixDrawable, null);

    }


    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The width is measured before super.onMeasure so that the padding it reads already
        // includes the suffix; the leading space keeps a gap after the text. With no suffix, the
        // last measured width stays in place.
        if (suffix != null) {

            suffixWidth =     suffixPaint.measureText(" "+suffix);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

}
