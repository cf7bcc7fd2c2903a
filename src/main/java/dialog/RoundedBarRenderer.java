package dialog;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;

public final class RoundedBarRenderer extends V5.b_2 {
    public int radius;
    /**
     * barRect is never created in this class, so it must be set before C runs with D.K0 true.
     */
    public RectF barRect;

    public RoundedBarRenderer(M5.a_2 chart, K5.a_2 animator, W5.h_2 viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public final void C(Canvas c, O5.b_2 dataSet, int index) {
        P8.c_2 trans = D.g(dataSet.d);
        Paint paint = H;
        paint.setColor(dataSet.w);
        paint.setStrokeWidth(W5.g_2.c(0f));
        if (D.K0) {
            paint = G;
            paint.setColor(dataSet.v);

            // This is half of the bar width j, so each background bar spans x - space to x +
            // space.
            float space = D.getBarData().j / 2f;
            int barCount = dataSet.o.size();
            int endIndex = (int) Math.ceil((float) barCount * 1.0f);
            for (int j = 0; j < Math.min(endIndex, dataSet.o.size()); j++) {
                float x = ((O5.c_2) dataSet.f(j)).c;
                barRect.left = x - space;
                barRect.right = x + space;

                ((Matrix) trans.a).mapRect(barRect);
                ((W5.h_2) trans.c).a.mapRect(barRect);
                ((Matrix) trans.b).mapRect(barRect);

                // A rejected right edge skips only this bar. A rejected left edge ends the loop,
                // so later bars are not drawn.
                if (!((W5.h_2) this.b).b(barRect.right)) continue;
                if (!((W5.h_2) this.b).c(barRect.left)) break;
                barRect.top = ((W5.h_2) this.b).b.top;
                barRect.bottom = ((W5.h_2) this.b).b.bottom;
                c.drawRoundRect(barRect, radius, radius, paint);
            }
        }

        L5.a_2 buffer = F[index];
        D.i(dataSet.d);
        buffer.b = D.getBarData().j;
        buffer.a(dataSet);
        float[] vertices = (float[]) buffer.c;
        trans.g(vertices);
        // With one color, d is set once. Otherwise colors cycle by bar index j / 4, e.g. with 3
        // colors bar 3 uses colors[0].
        boolean single = dataSet.a.size() == 1;
        if (single) {
            d.setColor(dataSet.d());
        }

        // vertices hold four floats per bar, read as left, top, right, bottom.
        for (int j = 0; j < vertices.length; j += 4) {
            if (!((W5.h_2) this.b).b(vertices[j + 2])) continue;
            if (!((W5.h_2) this.b).c(vertices[j])) break;
            if (!single) {
                ArrayList colors = dataSet.a;
                d.setColor(((Integer) colors.get(j / 4 % colors.size())).intValue());
            }
            c.drawRoundRect(vertices[j], vertices[j + 1], vertices[j + 2], vertices[j + 3], radius, radius, d);
        }
    }

    @Override
    public final void y(Canvas c, Q5.c_2[] indices) {
        M5.a_2 chart = D;
        O5.a_2 barData = chart.getBarData();
        for (Q5.c_2 h : indices) {
            O5.b_2 set = (O5.b_2) barData.b(h.e);
            if (set == null || !set.e) continue;
            O5.g_2 entry = (O5.c_2) set.g(h.a, h.b, 3);
            if (!B(entry, set)) continue;
            P8.c_2 trans = chart.g(set.d);
            e.setColor(set.t);
            e.setAlpha(set.x);
            float y = entry.a;
            float x = entry.c;
            float space = barData.j / 2f;
            D(x, y, space, trans);
            float rectCenterX = E.centerX();
            float top = E.top;
            // The drawn highlight's center x and top are written back to h.
            h.g = rectCenterX;
            h.h = top;
            c.drawRoundRect(E, radius, radius, e);
        }
    }
}
