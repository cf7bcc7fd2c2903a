package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;

import mint.woman.female.workout.activity.ui.guide.GuidePersonalPlanActivity;
import mint.woman.female.workout.activity.ui.main.YogaActivity;

/** What happens when an animation ends; kind decides what target is cast to. */
public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final Object target;
    public final int kind;

    public AnimationEndListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 2: {
                // The plan is built: on to the main screen, leaving this one.
                GuidePersonalPlanActivity activity = (GuidePersonalPlanActivity) target;
                activity.startActivity(new Intent(activity, YogaActivity.class));
                activity.finish();
                return;
            }
            default:
                return;
        }
    }
}
