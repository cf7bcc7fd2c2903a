/*
 * A LinearLayoutManager whose layout-params factories r, s and t each pass the BmiScreenContent
 * they create through applySpanSize. Every child therefore gets a size along the orientation axis
 * computed from the manager's state. d and e are fixed to false, and f accepts any non-null
 * params.
 */
package mint.woman.female.workout.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import layout.BmiScreenContent;

public class SpanningLinearLayoutManager extends LinearLayoutManager {

    public SpanningLinearLayoutManager(int orientation) {
        super(orientation);
    }

    public SpanningLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final boolean d() {
        return false;
    }

    @Override
    public final boolean f(BmiScreenContent lp) {
        return lp != null;
    }

    @Override
    public final BmiScreenContent r() {
        BmiScreenContent params = super.r();
        applySpanSize(params);
        return params;
    }

    @Override
    public final BmiScreenContent s(Context context, AttributeSet attrs) {
        BmiScreenContent params = new BmiScreenContent(context, attrs);
        applySpanSize(params);
        return params;
    }

    @Override
    public final BmiScreenContent t(ViewGroup.LayoutParams lp) {
        BmiScreenContent params = super.t(lp);
        applySpanSize(params);
        return params;
    }

    /**
     * The size along the axis is (n - F() - E()) / B() or (o - D() - G()) / B(), rounded; for
     * example, (1000 - 20 - 20) / 4 gives 240. Any other value of p leaves params untouched.
     */
    public final void applySpanSize(BmiScreenContent params) {
        if (this.p == HORIZONTAL) {
            params.width = (int) Math.round((double) (n - F() - E()) / B());
        } else if (this.p == VERTICAL) {
            params.height = (int) Math.round((double) (o - D() - G()) / B());
        }
    }

    @Override
    public final boolean e() {
        return false;
    }
}
