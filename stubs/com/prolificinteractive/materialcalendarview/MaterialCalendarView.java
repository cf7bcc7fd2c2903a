// Stand-in for material-calendarview 2.x (com.prolificinteractive:material-calendarview, 2.x not served; the served 1.4.3
// extends the old support ViewPager and takes java.util.Calendar days): the calendar view, drawn as a plain month grid.
// The top row holds the month's title between a previous and a next arrow (a tap on either third of it moves the month
// and tells the month listener); a tap on a day selects it and tells the date listener. Decorators are asked for every
// day shown: a background fills the day's cell, a span draws a dot under its number.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public class MaterialCalendarView extends View {
    private static final int ROWS = 8; // title, week-day names, six weeks

    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LocalDate month = LocalDate.now().withDayOfMonth(1);
    private CalendarDay selected;
    private OnDateSelectedListener dateListener;
    private OnMonthChangedListener monthListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        setClickable(true);
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthListener = listener;
    }

    public void addDecorators(Collection<? extends DayViewDecorator> more) {
        if (more == null) return;
        decorators.addAll(more);
        invalidateDecorators();
    }

    public void addDecorator(DayViewDecorator decorator) {
        if (decorator == null) return;
        decorators.add(decorator);
        invalidateDecorators();
    }

    public void removeDecorators() {
        decorators.clear();
        invalidateDecorators();
    }

    public void invalidateDecorators() {
        invalidate();
    }

    /** The first day of the month shown. */
    public CalendarDay getCurrentDate() {
        return CalendarDay.from(month);
    }

    public CalendarDay getSelectedDate() {
        return selected;
    }

    public void goToPrevious() {
        showMonth(month.minusMonths(1));
    }

    public void goToNext() {
        showMonth(month.plusMonths(1));
    }

    private void showMonth(LocalDate first) {
        month = first;
        invalidate();
        if (monthListener != null) monthListener.onMonthChanged(this, CalendarDay.from(month));
    }

    /** The day in the given cell of the grid (row 0 is the first week), Sunday first. */
    private LocalDate dayAt(int week, int column) {
        // Weeks always start on Sunday here. The library takes the first day of the week from the
        // locale unless one is set.
        int offset = month.getDayOfWeek().getValue() % 7;
        return month.minusDays(offset).plusDays(week * 7L + column);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        int wanted = Math.round(ROWS * 40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(width, resolveSize(wanted, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / 7f, cellH = getHeight() / (float) ROWS;
        float baseline = cellH / 2 - (text.ascent() + text.descent()) / 2;
        text.setColor(Color.DKGRAY);
        String title = month.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault()));
        canvas.drawText("‹", cellW / 2, baseline, text);
        canvas.drawText(title, getWidth() / 2f, baseline, text);
        canvas.drawText("›", getWidth() - cellW / 2, baseline, text);
        for (int c = 0; c < 7; c++) {
            String name = dayAt(0, c).getDayOfWeek().getDisplayName(org.threeten.bp.format.TextStyle.SHORT, Locale.getDefault());
            canvas.drawText(name, cellW * c + cellW / 2, cellH + baseline, text);
        }
        for (int w = 0; w < 6; w++) {
            for (int c = 0; c < 7; c++) {
                LocalDate date = dayAt(w, c);
                CalendarDay day = CalendarDay.from(date);
                float left = cellW * c, top = cellH * (w + 2);
                DayViewFacade facade = new DayViewFacade();
                for (DayViewDecorator d : decorators) if (d.shouldDecorate(day)) d.decorate(facade);
                Drawable background = facade.backgroundDrawable;
                if (background != null) {
                    background.setBounds(Math.round(left), Math.round(top), Math.round(left + cellW), Math.round(top + cellH));
                    background.draw(canvas);
                }
                if (day.equals(selected)) {
                    // The selection is always a fixed translucent green circle, where the library
                    // paints it in the color given to setSelectionColor.
                    fill.setColor(0x3366BB6A);
                    canvas.drawCircle(left + cellW / 2, top + cellH / 2, Math.min(cellW, cellH) / 2, fill);
                }
                text.setColor(date.getMonthValue() == month.getMonthValue() ? Color.BLACK : Color.LTGRAY);
                canvas.drawText(String.valueOf(date.getDayOfMonth()), left + cellW / 2, top + baseline, text);
                for (Object span : facade.spans) {
                    // A span that is not a DotSpan still becomes a default dot here, where the
                    // library applies spans to the day's number text.
                    DotSpan dot = span instanceof DotSpan ? (DotSpan) span : new DotSpan();
                    // A DotSpan with no color gets a fixed green here, where the library's DotSpan
                    // then paints in the day text's color.
                    fill.setColor(dot.color != 0 ? dot.color : Color.parseColor("#66BB6A"));
                    canvas.drawCircle(left + cellW / 2, top + cellH - dot.radius * 1.5f, dot.radius, fill);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        float cellW = getWidth() / 7f, cellH = getHeight() / (float) ROWS;
        int row = (int) (event.getY() / cellH), column = Math.min(6, (int) (event.getX() / cellW));
        if (row == 0) {
            if (event.getX() < getWidth() / 3f) goToPrevious();
            else if (event.getX() > getWidth() * 2 / 3f) goToNext();
        } else if (row >= 2 && row < ROWS) {
            selected = CalendarDay.from(dayAt(row - 2, column));
            invalidate();
            if (dateListener != null) dateListener.onDateSelected(this, selected, true);
        }
        performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
