/*
 * AppBarLayout behavior whose public scrollEnabled flag freezes the bar. When it is false, touches
 * are not intercepted, nested scrolls are refused and pre-flings are not consumed. When it is
 * true, interception and pre-fling go to the superclass, while nested scroll start returns true
 * for any axis.
 */
package mint.woman.female.workout.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class CustomAppBarLayoutBehavior extends AppBarLayout.Behavior {
    public boolean scrollEnabled = true;

    /**
     * This two-argument constructor lets a layout name the behavior in XML.
     */
    public CustomAppBarLayoutBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean onInterceptTouchEvent(final CoordinatorLayout parent, final AppBarLayout child, final MotionEvent ev) {
        return scrollEnabled && super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public final boolean onStartNestedScroll(final CoordinatorLayout parent, final AppBarLayout child, final View directTargetChild, final View target, final int nestedScrollAxes, int type) {
        return scrollEnabled;
    }

    @Override
    public final boolean onNestedPreFling(final CoordinatorLayout coordinatorLayout, final AppBarLayout abl, final View target, final float dx, final float dy) {
        return scrollEnabled && super.onNestedPreFling(coordinatorLayout, abl, target, dx, dy);
    }


}
