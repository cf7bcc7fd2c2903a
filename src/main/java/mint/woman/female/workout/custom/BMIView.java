/*
 * Draws a horizontal BMI scale: a rounded bar split into coloured category segments, numeric
 * threshold labels beneath it, and, when a BMI is set, a marker on the bar with the value printed
 * above it. Callers set the public weight, height and gender fields and then call recalculate,
 * which derives bmiValue, picks the matching category key and triggers a redraw. onDraw and
 * onMeasure stack the same vertical pieces (value text, gaps, bar, tick labels), so the measured
 * height fits what is drawn. interpolateToX is the single mapping from a BMI to a horizontal
 * position, shared by the segments, the labels and the marker.
 */
package mint.woman.female.workout.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import dialog.BmiCategory;

import java.util.ArrayList;
import java.util.Locale;

import mint.woman.female.workout.R;


public class BMIView extends View
{
    /**
     * These three shapes are reset or set at the start of each use in onDraw, so they are reused
     * across frames rather than allocated while drawing.
     */
    public final Path roundPath = new Path();
    public final RectF barRect = new RectF();
    public final RectF indicatorRect = new RectF();
    /**
     * The starting value is overwritten at the end of the constructor and again by every
     * recalculate.
     */
    public int categoryKey = 4;
    public float bmiValue = 0f;
    public float weight = 0f;
    /**
     * Writing weight, height or gender directly changes nothing on screen until recalculate is
     * called.
     */
    public float height = 0f;
    public int gender = 0;
    public int colorSevereUnderweight = Color.parseColor("#4DB6AC");
    public int colorUnderweight        = Color.parseColor("#AED581");
    public int colorNormal             = Color.parseColor("#66BB6A");
    public int colorOverweight         = Color.parseColor("#FFD54F");
    public int colorObeseClass1        = Color.parseColor("#FFB74D");
    public int colorObeseClass2        = Color.parseColor("#E57373");
    public int colorObeseClass3        = Color.parseColor("#D32F2F");
    public int textColor = Color.parseColor("#37474F");
    public final int labelColor;
    public int indicatorColor = Color.parseColor("#00695C");
    public final Paint segmentPaint;
    public final Paint indicatorPaint;
    public final Paint valuePaint;
    public final Paint labelPaint;
    public final ArrayList<BmiCategory> categories;

    public BMIView(Context context, AttributeSet attrs)
    {
        super(context, attrs, 0);
        if (attrs != null)
        {
            TypedArray array = context.getTheme()
                    .obtainStyledAttributes(attrs, R.styleable.BMIView, 0, 0);
            try
            {
                // The numeric arguments are positions in the R.styleable.BMIView array, so they
                // must follow that array's attribute order; adding or reordering attributes shifts
                // them.
                colorSevereUnderweight = array.getColor(6, colorSevereUnderweight);
                colorUnderweight        = array.getColor(8, colorUnderweight);
                colorNormal             = array.getColor(1, colorNormal);
                colorOverweight         = array.getColor(5, colorOverweight);
                colorObeseClass1        = array.getColor(2, colorObeseClass1);
                colorObeseClass2        = array.getColor(3, colorObeseClass2);
                colorObeseClass3        = array.getColor(4, colorObeseClass3);
                textColor               = array.getColor(7, textColor);
                indicatorColor          = array.getColor(0, indicatorColor);
            }
            finally
            {
                array.recycle();
            }
        }
        // Alpha 150 out of 255 makes the tick labels a translucent version of the text colour,
        // roughly 59% opaque.
        labelColor = Color.argb(150,
                Color.red(textColor), Color.green(textColor), Color.blue(textColor));

        segmentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        segmentPaint.setStyle(Paint.Style.FILL);

        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        valuePaint.setColor(textColor);
        valuePaint.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 15.0f,
                getResources().getDisplayMetrics()));

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setColor(labelColor);
        labelPaint.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 11.0f,
                getResources().getDisplayMetrics()));

        // The categories are built after the attribute overrides, so they pick up any colours set
        // in XML. resolveCategoryKey and the segment loop in onDraw both read this list in order
        // and rely on thresholds rising from the first entry to the last.
        categories = new ArrayList<>();
        categories.add(new BmiCategory(16.0f, 15.0f, 2, colorSevereUnderweight, getResources().getString(R.string.txt_severely_underweight)));
        categories.add(new BmiCategory(17.0f, 16.0f, 3, colorUnderweight, getResources().getString(R.string.txt_underweight)));
        categories.add(new BmiCategory(18.5f, 17.5f, 4, colorNormal, getResources().getString(R.string.txt_normal)));
        categories.add(new BmiCategory(25.0f, 24.0f, 5, colorOverweight, getResources().getString(R.string.txt_overweight)));
        categories.add(new BmiCategory(30.0f, 29.0f, 6, colorObeseClass1, getResources().getString(R.string.txt_obese_class_1)));
        categories.add(new BmiCategory(35.0f, 34.0f, 7, colorObeseClass2, getResources().getString(R.string.txt_obese_class_2)));
        categories.add(new BmiCategory(40.0f, 39.0f, 8, colorObeseClass3, getResources().getString(R.string.txt_obese_class_3)));

        // bmiValue is still 0 here, so this normally returns the first category's key.
        categoryKey = resolveCategoryKey();
    }

    // Maps a BMI, clamped to 15..40, onto the horizontal range of the bar
    public static float interpolateToX(float bmi, float barLeft, float barRight)
    {
        float clamped = Math.max(15.0f, Math.min(40.0f, bmi));
        float t = (clamped - 15.0f) / 25.0f;
        return barLeft + t * (barRight - barLeft);
    }

    /**
     * Starts from the first category's key and walks the whole list, keeping the key of the last
     * category whose threshold for the current gender is at or below bmiValue. A BMI below every
     * threshold therefore falls back to the first category.
     */
    public final int resolveCategoryKey()
    {
        int key = categories.get(0).key;
        for (BmiCategory c : categories)
        {
            if (c.threshold(gender) <= bmiValue) key = c.key;
        }
        return key;
    }

    public final float dpToPx(float dp)
    {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public final void recalculate()
    {
        // With weight 60 and height 1.6 this gives 60 / 2.56 ≈ 23.4. A height of zero or less
        // yields 0 instead of dividing by zero, and a BMI of 0 hides the marker in onDraw.
        bmiValue = !(height <= 0f) ? weight / (height * height) : 0f;
        categoryKey = resolveCategoryKey();
        invalidate();
    }

    public float getBmiValue() { return bmiValue; }

    /**
     * If no category carries the current key, the first category's description is returned instead
     * of null.
     */
    public String getBodyDescription()
    {
        for (BmiCategory c : categories)
        {
            if (c.key == categoryKey) return c.description;
        }
        return categories.get(0).description;
    }

    public int getGender() { return gender; }
    public float getWeight() { return weight; }

    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        if (categories == null || categories.isEmpty()) return;

        float labelGap = dpToPx(5.0f);
        float barHeight = dpToPx(14.0f);
        // The bar is inset 14dp from each padded edge, leaving room for the marker and for centred
        // labels at the ends. With no room left after the insets, nothing is drawn.
        float density = dpToPx(14.0f);
        float barLeft = getPaddingLeft() + density;
        float barRight = getWidth() - getPaddingRight() - density;
        if (barRight <= barLeft) return;

        // The value text's full height is reserved at the top. The bar starts a 5dp gap plus 6dp
        // below it.
        float valueTextBottom = getPaddingTop()
                + (valuePaint.getFontMetrics().descent - valuePaint.getFontMetrics().ascent);
        float barTop = valueTextBottom + labelGap + dpToPx(6.0f);
        float barBottom = barTop + barHeight;

        barRect.set(barLeft, barTop, barRight, barBottom);
        float cornerRadius = barHeight / 2.0f;
        roundPath.reset();
        roundPath.addRoundRect(barRect, cornerRadius, cornerRadius, Path.Direction.CW);

        int clipSave = canvas.save();
        // Clipping to the rounded rectangle rounds the square ends of the first and last segments.
        // The save and restoreToCount pair limits the clip to the segments.
        canvas.clipPath(roundPath);

        // Segment i runs from its own threshold to the next category's threshold. The first
        // segment is stretched to barLeft and the last to barRight, so the bar is fully covered
        // even where thresholds fall outside 15..40.
        for (int segmentIndex = 0; segmentIndex < categories.size(); segmentIndex++) {
            float segmentLeft;
            if (segmentIndex == 0) {
                segmentLeft = barLeft;
            } else {
                float p = categories.get(segmentIndex).threshold(gender);
                segmentLeft = interpolateToX(p, barLeft, barRight);
            }

            float segmentRight;
            if (segmentIndex == categories.size() - 1) {
                segmentRight = barRight;
            } else {
                float nextBmi = categories.get(segmentIndex + 1).threshold(gender);
                segmentRight = interpolateToX(nextBmi, barLeft, barRight);
            }

            // A segment with no width is skipped. This happens when two thresholds clamp to the
            // same end of the scale or are out of order.
            if (segmentRight <= segmentLeft) continue;

            segmentPaint.setColor(categories.get(segmentIndex).color);
            canvas.drawRect(segmentLeft, barTop, segmentRight, barBottom, segmentPaint);
        }

        canvas.restoreToCount(clipSave);

        float tickLabelTop = barBottom + labelGap;
        // The tick labels start 5dp below the bar. Subtracting the negative ascent turns that top
        // edge, plus 7dp, into a text baseline.
        float tickLabelBaseline = tickLabelTop
                + dpToPx(7.0f)
                - labelPaint.getFontMetrics().ascent;

        float lastLabelRight = Float.NEGATIVE_INFINITY;
        for (BmiCategory c : categories)
        {
            float threshold = c.threshold(gender);
            // Whole thresholds print without decimals and others with one decimal: 25.0 becomes
            // "25" and 18.5 becomes "18.5".
            String formatted = (threshold == Math.round(threshold))
                    ? String.valueOf(Math.round(threshold))
                    : String.format(Locale.US, "%.1f", threshold);

            float halfWidth = labelPaint.measureText(formatted) / 2f;
            float bmiX = interpolateToX(c.threshold(gender), barLeft, barRight);
            // The label's centre follows its threshold but is pulled inward just enough that its
            // text stays inside the padded view width.
            float clampedX = Math.max(this.getPaddingLeft() + halfWidth,
                    Math.min(getWidth() - this.getPaddingRight() - halfWidth,
                            bmiX));

            // Skip labels that would overlap the previously drawn one
            float labelLeft = clampedX - halfWidth;
            if (labelLeft < lastLabelRight)
                continue;
            canvas.drawText(formatted, clampedX, tickLabelBaseline, labelPaint);
            // The 2dp added here keeps a minimum gap between neighbouring labels.
            lastLabelRight = clampedX + halfWidth + dpToPx(2f);
        }

        if (bmiValue <= 0) return;

        float fractionIndicatorX = interpolateToX(bmiValue, barLeft, barRight);

        float indicatorWidth = dpToPx(7.0f);
        float strokeWidth = dpToPx(2.5f);
        float cornerInset = indicatorWidth / 2.0f;

        // The marker is 7dp wide and centred on the BMI position. It reaches from 5dp above the
        // bar to the top of the tick labels, so it overhangs the bar by 5dp on each side.
        indicatorRect.set(fractionIndicatorX - cornerInset,
                barTop - labelGap,
                fractionIndicatorX + cornerInset,
                tickLabelTop);

        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setColor(Color.WHITE);
        canvas.drawRoundRect(indicatorRect, cornerInset, cornerInset, indicatorPaint);

        indicatorPaint.setStyle(Paint.Style.STROKE);
        indicatorPaint.setStrokeWidth(strokeWidth);
        indicatorPaint.setColor(indicatorColor);
        // Stroke is drawn centred on its path. Insetting by half the stroke width keeps the
        // coloured outline inside the white fill's bounds.
        indicatorRect.inset(strokeWidth / 2.0f, strokeWidth / 2.0f);
        canvas.drawRoundRect(indicatorRect, cornerInset, cornerInset, indicatorPaint);

        String bmiStr = String.format(Locale.US, "%.1f", bmiValue);
        float valueHalfWidth = valuePaint.measureText(bmiStr) / 2f;
        // Subtracting the negative ascent puts the top of the value text at the top padding,
        // inside the band that the bar layout reserved.
        float valueBaseline = this.getPaddingTop() - valuePaint.getFontMetrics().ascent;
        // The value follows the marker horizontally but is clamped so the whole string stays
        // within the padding.
        float valueX = Math.max(this.getPaddingLeft() + valueHalfWidth,
                Math.min(getWidth() - this.getPaddingRight() - valueHalfWidth, fractionIndicatorX));
        canvas.drawText(bmiStr, valueX, valueBaseline, valuePaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The preferred width is 240dp plus padding. For example, at a density of 2 with no
        // padding this is 480px.
        int width = (int) Math.ceil(dpToPx(240.0f) + getPaddingLeft() + getPaddingRight());

        float labelGap = dpToPx(5.0f);
        float barHeight = dpToPx(14.0f);
        // This repeats onDraw's vertical stack below the value text: bar, two 5dp gaps, the 6dp
        // and 7dp spacers, and one line of label text. Any change to those offsets in onDraw must
        // be mirrored here or the labels may be cut off.
        float chartHeight = barHeight + labelGap * 2 + dpToPx(6.0f) + dpToPx(7.0f)
                + (-labelPaint.getFontMetrics().ascent + labelPaint.getFontMetrics().descent);

        float mVTH = getPaddingTop() + (-valuePaint.getFontMetrics().ascent + valuePaint.getFontMetrics().descent);
        int height = (int) Math.ceil(mVTH + chartHeight + getPaddingBottom());

        // resolveSize keeps these preferred sizes unless the parent's spec forces an exact size or
        // caps them at a smaller maximum.
        setMeasuredDimension(
                resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }
}
