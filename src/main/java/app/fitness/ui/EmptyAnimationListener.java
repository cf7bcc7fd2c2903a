/*
 * An animation listener whose start, end and repeat callbacks all do nothing, for callers that
 * need a listener object but react to no event.
 */
package app.fitness.ui;

import android.view.animation.Animation;

public final class EmptyAnimationListener implements Animation.AnimationListener {
    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
