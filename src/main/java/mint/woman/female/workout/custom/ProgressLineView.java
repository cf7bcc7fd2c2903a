/*
 * Draws a fixed-height horizontal bar split into max equal segments, filling whole segments for
 * the integer part of progress and one extra strip for its fractional part. onMeasure stores the
 * granted width in the width field, and onDraw rebuilds every rectangle from that width, progress
 * and max on each pass. A measure must therefore come before drawing for the bar to fit the view.
 * The setters only change state and invalidate, which triggers a redraw with the new values.
 */
package mint.woman.female.workout.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import mint.woman.female.workout.R;

public class ProgressLineView extends View {

    public float progress;
    public int max;
    public int width = 600;
    public Paint paint = null;
    public int progressColor;
    public int backgroundColor;
    public int partialColor;
    public int separatorColor;
    public RectF backgroundRect ;
    public RectF borderRect ;
    public ArrayList<RectF> segments;
    public ArrayList<RectF> filledSegments;
    public RectF partialSegment;

    public final int maxHeight =15;

    public ProgressLineView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.progress = 5.5F;
        this.max =10 ;
        this.progressColor= Color.parseColor("#32cd32");
        this.partialColor =  Color.parseColor("#3CB371");
        this.backgroundColor= Color.parseColor("#C0C0C0");
        this.separatorColor = Color.parseColor("#FFFFFF");

        // The literal defaults set above are all replaced here, because each styled value falls
        // back to its own default; max falls back to 1 and progress to 0.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ProgressLineView, 0, 0);


        max = ta.getInteger(3, 1);
        progressColor = ta.getColor(2, Color.GREEN);
        backgroundColor = ta.getColor(1, Color.GRAY);
        partialColor = ta.getColor(0, Color.YELLOW);
        separatorColor = ta.getColor(5, Color.WHITE);
        progress = ta.getFloat(4, 0);
        ta.recycle();
    }

    @Override
    public final void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        final int top = getPaddingTop();
        // The bar is always 20 px tall below the top padding, the same height onMeasure asks for.
        final int bottom = getPaddingTop() + 20 ;
        final int size = width ;

        paint = new Paint();
        segments = new ArrayList<>();
        filledSegments = new ArrayList<>();

        backgroundRect = new RectF(0,top,size,bottom);
        borderRect = new RectF(0,top,size,bottom);

        // For example, a progress of 5.5 gives 5 whole segments and a partialWidth of 0.5 of one
        // segment.
        double partialWidth = progress % 1;
        int segmentCount =(int) progress;

        // Worked numbers for width 600 and max 10: barWidth is 3, segmentWidth is 60 - 2 = 58 and
        // spacing is 61, so separators start at 58, 119 and so on.
        int barWidth = size / 200;

        //size of each segment
        int segmentWidth = (size / max) - (int)(barWidth*0.9);

        // spacing between segments
        int spacing =  segmentWidth + barWidth;

        //initial offset when drawing separator
        int separatorOffset =  segmentWidth ;

        // add separators
        for(int i = 0; i<max ; i++){
            segments.add( new RectF(separatorOffset, top, separatorOffset+barWidth, bottom));
            separatorOffset += spacing;
        }

        // complete progress bars
        for(int i = 0; i<segmentCount; i++){
            final int left = i * spacing;
            RectF barPart = new RectF(left, top, left + segmentWidth, bottom);
            filledSegments.add(barPart);
        }

        //partial progress bar
        int x = segmentCount * spacing;
        // With the numbers above, the partial strip runs from 305 to 335.5; a progress with no
        // fraction gives a zero-width rect.
        partialSegment = new RectF(x, top, (float)(partialWidth * spacing + x), bottom);

        // Both full-width rects share the same bounds, so the background color drawn second is
        // what shows under the segments.
        paint.setColor(progressColor);
        canvas.drawRect(backgroundRect,paint);

        paint.setColor(backgroundColor);
        canvas.drawRect(borderRect,paint);

        // Separators, then filled segments, then the partial strip are painted over the background
        // in that order, each on top of the last.
        paint.setColor(separatorColor);
        for (RectF r: segments) {
            canvas.drawRect(r, paint);
        }

        paint.setColor(progressColor);
        for(RectF bar: filledSegments){
            canvas.drawRect(bar,paint);
        }

        paint.setColor(partialColor);

        canvas.drawRect(partialSegment,paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // 为View指定default size 以通过合法性检查
        int width= this.width;
        int height= getPaddingTop() + 20 + getPaddingBottom();

        // In UNSPECIFIED mode the stored width is kept, which is 600 until the first measure.
        if (widthMode == MeasureSpec.EXACTLY) {

            // 如果match_parent或者具体的值，直接赋值
            width = widthSize;

        } else if (widthMode == MeasureSpec.AT_MOST) {

            // 如果是wrap_content，我们要得到view需要的size
            width = MeasureSpec.getSize(widthMeasureSpec);

        }

        if (heightMode != MeasureSpec.EXACTLY) {

            if (heightMode == MeasureSpec.AT_MOST) {

                // wrap_content keeps the drawn bar height unless the parent offers less.
                height = Math.min(height, heightSize);

            }

        } else {

            height = heightSize;

        }

        setMeasuredDimension(width, height);

        // Saved so that the next onDraw lays the segments across the width actually granted.
        this.width = width;

    }

    /**
     * max must stay above zero because onDraw divides the width by it; the change shows on the
     * next draw without a new measure.
     */
    public void setMax(int max){
        this.max = max;
        invalidate();
    }

    public void setProgress(float progress){
        this.progress = progress;
        invalidate();
    }

    /**
     * A whole-number progress fills that many segments and leaves the partial strip empty.
     */
    public void setProgress(int progress) {
        setProgress((float) progress);
    }

}
