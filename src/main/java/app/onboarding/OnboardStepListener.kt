/*
 * Receives onboarding callbacks and, depending on the kind fixed at construction, either logs an
 * analytics event for a step or saves the collected answers. Kinds 0, 1 and 2 treat the argument
 * as an OnboardStep and log viewed, back and section-skipped events, each built on a shared base
 * bundle plus step fields. Any other kind treats the argument as a Boolean and runs the finish
 * path. That path writes answers from the view model into preferences, logs the final step, then
 * starts PlanSetupJob on the activity's lifecycle scope. The activity's onboardingSaved flag is
 * shared state that lets the finish path run only once.
 */
package app.onboarding

import android.content.Context
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.onboarding.OnboardViewModel as BmiState
import app.onboarding.OnboardingComposables as OnboardComposables
import mint.woman.female.workout.activity.ui.onboarding.onboard.OnboardFlowActivity

/**
 * Implements a function type so an instance can be passed straight in as a callback; p1 must match
 * the kind (OnboardStep for 0 to 2, Boolean otherwise), or the cast throws ClassCastException.
 */
class OnboardStepListener(
    private val activity: OnboardFlowActivity,
    private val state: BmiState,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> { // step viewed
                val step = p1 as OnboardStep
                val analytics = activity.analytics
                // The index comes from the view model at the moment of the call, not from the step
                // argument.
                val stepIndex = state.stepIndex.intValue
                val params = analytics.baseBundle(state.steps.size)
                // The description is cut to its first 100 characters, the length limit Firebase
                // Analytics puts on string parameter values; shorter strings pass through
                // unchanged.
                params.putString("step_id", OnboardComposables.describeStep(step).take(100))
                params.putString("step_kind", step.kind.name.lowercase())
                params.putLong("step_index", stepIndex.toLong())
                params.putLong("section", step.section.toLong())
                analytics.firebase.logEvent("onboarding_step_viewed", params)
            }
            1 -> { // back clicked
                val step = p1 as OnboardStep
                val analytics = activity.analytics
                val stepIndex = state.stepIndex.intValue
                val params = analytics.baseBundle(state.steps.size)
                params.putString("step_id", OnboardComposables.describeStep(step).take(100))
                params.putLong("step_index", stepIndex.toLong())
                analytics.firebase.logEvent("onboarding_back_clicked", params)
            }
            2 -> { // section skipped
                val step = p1 as OnboardStep
                val analytics = activity.analytics
                val stepIndex = state.stepIndex.intValue
                val params = analytics.baseBundle(state.steps.size)
                params.putString("step_id", OnboardComposables.describeStep(step).take(100))
                params.putLong("step_index", stepIndex.toLong())
                params.putLong("section", step.section.toLong())
                analytics.firebase.logEvent("onboarding_section_skipped", params)
            }
            else -> { // onboarding finished
                val forward = p1 as Boolean
                // Answers are saved only once, even if the finish callback fires again.
                if (!activity.onboardingSaved) {
                    activity.onboardingSaved = true
                    val pref = activity.preference
                    val editor = pref.editor

                    editor.putString("USER_GENDER", 0.toString())
                    editor.apply()
                    editor.putString("USER_AGE", state.ageYears.intValue.toString())
                    editor.apply()
                    pref.setMetric(state.isMetric())
                    editor.putFloat("CURRENT_HEIGHT", state.heightCm.intValue.toFloat())
                    editor.apply()
                    editor.putFloat("CURRENT_WEIGHT", state.currentWeight())
                    editor.apply()
                    editor.putFloat("TARGET_WEIGHT", state.targetWeight())
                    editor.apply()

                    val goal = state.profile["goal"]
                    if (goal != null) {
                        editor.putString("USER_GOAL", goal)
                        editor.apply()
                    }

                    val focus = state.profile["focus"]
                    if (focus != null) {
                        editor.putString("USER_FOCUS_AREAS", focus)
                        editor.apply()
                        val areas = focus.split(",")
                            .map { it.trim() }
                            .filter { it.isNotEmpty() }
                        // Prefers the first area other than full_body, so "full_body, belly" maps
                        // to "abs", and "full_body" alone maps to "body"; if the chosen area is
                        // not recognised, the result is null and no focus area is set, even when a
                        // later area would have matched.
                        val fa = (areas.firstOrNull { it != "full_body" } ?: areas.firstOrNull())?.mapToFocusArea()
                        if (fa != null) pref.setFocusArea(fa)
                    }

                    // Any level other than easy or light_sweat, including an unknown string, is
                    // stored as "advanced".
                    state.profile["workout_level"]?.let { lvl ->
                        val experience = when (lvl) {
                            "easy" -> "beginner"
                            "light_sweat" -> "intermediate"
                            else -> "advanced"
                        }
                        editor.putString("USER_EXPERIENCE", experience)
                        editor.apply()
                    }

                    // A missing discomfort answer becomes an empty string, which splits to a
                    // single blank entry, so joint ends up 0; for "knee, back" joint is 1 or 2,
                    // that is 3.
                    val painAreasRaw = state.profile["discomfort"] ?: ""
                    val painAreas = painAreasRaw.split(",")
                        .map { it.trim() }
                    // Bit 1: knee pain, bit 2: back pain.
                    val joint = (if ("knee" in painAreas) 1 else 0) or (if ("back" in painAreas) 2 else 0)
                    editor.putInt("JOINT_PAIN", joint)
                    editor.apply()
                    // Jumping is excluded when any joint pain was reported or the workout type is
                    // exactly "no_jumping".
                    editor.putBoolean("NO_JUMP", joint > 0 || state.profile["workout_type"] == "no_jumping")
                    editor.apply()
                    editor.putBoolean("IS_ONBOARDED", true)
                    editor.apply()
                    editor.putBoolean("IS_FIRST_OPEN", false)
                    editor.apply()

                    // Logged only after the answers have been written, and only on the first
                    // finish.
                    activity.analytics.logOnboardingStep(forward, state.currentStep(), state.steps.size)
                    activity.launchSetup(activity.applicationContext)
                }
            }
        }
    }

    /**
     * Maps focus answer keys to the stored focus values; unknown keys give null, so the caller
     * skips setFocusArea.
     */
    private fun String.mapToFocusArea(): String? = when (this) {
        "full_body" -> "body"
        "belly" -> "abs"
        "leg" -> "thigh"
        "butt" -> "butt"
        "arm" -> "arm"
        else -> null
    }

    companion object {
        /**
         * lifecycleScope cancels this coroutine if the activity's lifecycle is destroyed before
         * the setup job completes.
         */
        private fun OnboardFlowActivity.launchSetup(ctx: Context) {
            lifecycleScope.launch {
                PlanSetupJob(ctx, this@launchSetup).run()
            }
        }
    }
}
