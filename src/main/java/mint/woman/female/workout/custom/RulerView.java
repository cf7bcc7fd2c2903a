package mint.woman.female.workout.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import dialog.OnValueChangedListener;

/**
 * A horizontal ruler: ticks every tenth of a unit, a longer one at each whole unit, the value under the
 * centre line. Dragging moves the ruler under the line (to the left raises the value), within min..max.
 */
public class RulerView extends View {
    private static final float TICK_SPACING_DP = 8f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float tickSpacing;
    private float minValue = 0f;
    private float maxValue = 100f;
    private float value = 50f;
    private float lastX;
    private OnValueChangedListener listener;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tickSpacing = TICK_SPACING_DP * getResources().getDisplayMetrics().density;
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(2f);
    }

    /** The range and the shown value, which is kept within the range. */
    public void setValue(float min, float max, float current) {
        minValue = min;
        maxValue = max;
        value = Math.max(min, Math.min(max, current));
        invalidate();
    }

    public float getValue() {
        return value;
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.listener = listener;
    }

    /** Moves the ruler by a drag of dx pixels and reports the new value. */
    public void scrollByPixels(float dx) {
        float next = Math.max(minValue, Math.min(maxValue, value - dx / tickSpacing / 10f));
        if (next != value) {
            value = next;
            invalidate();
            if (listener != null) listener.onValueChanged(value);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollByPixels(event.getX() - lastX);
                lastX = event.getX();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getWidth() / 2f;
        int first = (int) Math.ceil(minValue * 10);
        int last = (int) Math.floor(maxValue * 10);
        for (int tick = first; tick <= last; tick++) {
            float x = center + (tick / 10f - value) * 10f * tickSpacing;
            if (x < 0 || x > getWidth()) continue;
            float length = tick % 10 == 0 ? getHeight() / 2f : getHeight() / 4f;
            canvas.drawLine(x, 0, x, length, paint);
        }
        paint.setColor(Color.parseColor("#E91E63"));
        canvas.drawLine(center, 0, center, getHeight() * 0.7f, paint);
        paint.setColor(Color.GRAY);
    }
}
