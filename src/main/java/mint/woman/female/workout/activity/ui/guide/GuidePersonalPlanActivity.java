/*
 * Inflates the personal-plan guide screen, confirms that its four required views exist, and then
 * runs a four-second integer animation from 0 to 100. Each lookup first sets missingId, so the
 * first absent view ends creation with a NullPointerException that names it. Otherwise a binding
 * keeps the root with the percent and status texts, and the animator is started with an update
 * listener and an end listener already attached.
 */
package mint.woman.female.workout.activity.ui.guide;

import animation.AnimationEndListener;

import common.GuidePlanBinding;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import mint.woman.female.workout.R;

import progress.PlanProgressListener;

import base.ExerciseReplaceListener;

import androidx.viewbinding.ViewBindings;

public class GuidePersonalPlanActivity extends ExerciseReplaceListener {
    /**
     * Holds the root layout plus the percent and status texts; the title and animation views are
     * only checked for presence and are not kept.
     */
    public GuidePlanBinding binding;
    public ValueAnimator animator;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_guide_personal_plan, null, false);
        // Each required view is checked in turn; a missing one is reported by its ID
        int missingId = R.id.tv_percent;
        AppCompatTextView percentText = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tv_percent);
        if (percentText != null) {
            missingId = R.id.tv_status;
            AppCompatTextView statusText = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tv_status);
            if (statusText != null) {
                missingId = R.id.tv_title;
                if ((AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tv_title) != null) {
                    missingId = R.id.view_lottie;
                    if ((LottieAnimationView) ViewBindings.findChildViewById(root, R.id.view_lottie) != null) {
                        ConstraintLayout layout = (ConstraintLayout) root;
                        this.binding = new GuidePlanBinding(layout, percentText, statusText);
                        setContentView(layout);
                        // Runs from 0 to 100 over 4000 ms, about 40 ms per step on average; both
                        // listeners are added before start() so the first value and the end are
                        // not missed.
                        this.animator = ValueAnimator.ofInt(0, 100);
                        this.animator.setDuration(4000);
                        this.animator.addUpdateListener(new PlanProgressListener(this, 1));
                        this.animator.addListener(new AnimationEndListener(this, 2));
                        this.animator.start();
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, if the percent text exists but
        // tv_status does not, missingId still holds tv_status and that name goes into the message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
