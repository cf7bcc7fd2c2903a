/*
 * Drives a MuscleMapView's progress from a running ValueAnimator, easing from a fixed start value
 * into a pulsing cosine wave and redrawing on each frame.
 */
package dialog;

import android.animation.ValueAnimator;

import mint.woman.female.workout.custom.MuscleMapView;

public final class MuscleMapAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final MuscleMapView muscleMapView;

    public final float startValue;

    public MuscleMapAnimatorListener(MuscleMapView muscleMapView, float startValue) {
        this.muscleMapView = muscleMapView;
        this.startValue = startValue;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        MuscleMapView muscleMapView = this.muscleMapView;
        float fFloatValue = (Float) valueAnimator.getAnimatedValue();
        // Three full cosine cycles over the animation
        float f = (float) (0.5 - Math.cos(fFloatValue * 18.84955592153876) * 0.5);
        // fMax ramps from 0 to 1 over the first tenth of the animated value and is eased as
        // t*t*(3-2t); at value 0.05 the weight is 0.5, so progress lies halfway between startValue
        // and the wave.
        float fMax = Math.max(0.0f, Math.min(1.0f, fFloatValue / 0.1f));
        float start = this.startValue;
        muscleMapView.progress = (f - start) * ((3.0f - fMax * 2.0f) * (fMax * fMax)) + start;
        muscleMapView.invalidate();
    }
}
