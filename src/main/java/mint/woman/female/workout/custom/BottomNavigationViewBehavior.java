/*
 * Slides a BottomNavigationView off the bottom while nested vertical scrolling moves forward and
 * slides it back when scrolling reverses. The bar's height is recorded on each layout and used as
 * the hide offset. onStartNestedScroll accepts only a purely vertical axis, so onNestedScroll runs
 * only for those scrolls.
 */
package mint.woman.female.workout.custom;


import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationViewBehavior extends CoordinatorLayout.Behavior<View> {
    /**
     * Stays 0 until onLayoutChild runs, so hiding the bar before that moves it nowhere.
     */
    public int viewHeight;

    @Override
    public final boolean onLayoutChild(CoordinatorLayout coordinatorLayout, View child, int layoutDirection) {
        BottomNavigationView bottomNavigationView = (BottomNavigationView) child;
        viewHeight = bottomNavigationView.getHeight();
        // Returning false leaves the actual child layout to CoordinatorLayout; this override only
        // samples the height.
        return false;
    }

    @Override
    public final void onNestedScroll(CoordinatorLayout coordinatorLayout, View view, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        BottomNavigationView bottomNavigationView = (BottomNavigationView) view;
        // Only consumed movement counts, so a scroll that hits the end of the content, leaving
        // dyConsumed at 0, leaves the bar where it is.
        if (dyConsumed > 0) {
            bottomNavigationView.clearAnimation();
            // A translation equal to the height moves the bar fully below its laid-out spot, for
            // example 56 px down for a 56 px bar.
            bottomNavigationView.animate().translationY(viewHeight).setDuration(200);
        } else if (dyConsumed < 0) {
            bottomNavigationView.clearAnimation();
            bottomNavigationView.animate().translationY(0).setDuration(200);
        }
    }

    @Override
    public final boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes, int type) {
        BottomNavigationView bottomNavigationView = (BottomNavigationView) child;
        return axes == View.SCROLL_AXIS_VERTICAL;
    }
}
