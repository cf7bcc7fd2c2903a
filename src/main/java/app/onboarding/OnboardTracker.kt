package app.onboarding

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** The onboarding experiment's analytics: every event carries the experiment, variant and step count. */
class OnboardTracker(val firebase: FirebaseAnalytics, val variant: OnboardingVariant) {
    init {
        firebase.setUserProperty("onboarding_variant", variant.name)
    }

    fun baseBundle(stepCount: Int): Bundle {
        val bundle = Bundle()
        bundle.putString("experiment_id", "onboarding_flow_v2")
        bundle.putString("onboarding_variant", variant.name)
        bundle.putLong("flow_version", 2)
        bundle.putLong("visible_step_count", stepCount.toLong())
        return bundle
    }

    fun logOnboardingStep(completed: Boolean, step: OnboardStep, stepCount: Int) {
        val bundle = baseBundle(stepCount)
        // Step ids are cut to 100 characters, the Firebase Analytics length limit for string parameter values.
        bundle.putString("step_id", OnboardingComposables.describeStep(step).take(100))
        firebase.logEvent(if (completed) "onboarding_completed" else "onboarding_exited", bundle)
    }
}
