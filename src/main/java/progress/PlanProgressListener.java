/*
 * Writes each frame of a ValueAnimator to the plan-building screen as a percentage: an animated
 * value of 42 reaches the activity's percentText as "42%".
 */
package progress;

import android.animation.ValueAnimator;
import android.widget.TextView;

import mint.woman.female.workout.activity.ui.guide.GuidePersonalPlanActivity;

/** Animation frames by kind; 1: the plan-building counter, shown as a percentage. */
public final class PlanProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public PlanProgressListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast is made whatever kind holds, so target must be a GuidePersonalPlanActivity
        // whose binding is already set.
        GuidePersonalPlanActivity activity = (GuidePersonalPlanActivity) target;
        ((TextView) activity.binding.percentText).setText(animation.getAnimatedValue() + "%");
    }
}
