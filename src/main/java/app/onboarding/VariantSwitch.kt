package app.onboarding

import android.content.Intent
import android.content.SharedPreferences
import prefs.PreferenceStore
import mint.woman.female.workout.activity.ui.onboarding.onboard.OnboardFlowActivity

/**
 * The onboarding's debug switch (app/work/worker/WorkRunnable's kind 2, which stays out of the build with that
 * merged class): the next variant is stored as ONBOARDING_DEBUG_VARIANT and the flow restarts.
 */
class VariantSwitch(
    private val receiver: OnboardingVariant,
    private val argument: PreferenceStore,
    private val extra: OnboardFlowActivity,
) : () -> Unit {
    override fun invoke() {
        // switch to the next onboarding variant, wrapping around at the end
        val entries = OnboardingVariant.entries
        // With three variants, ordinal 2 becomes (2 + 1) % 3 = 0.
        val variant = entries[(receiver.ordinal + 1) % entries.size]
        (argument.preferences as SharedPreferences).edit().putString("ONBOARDING_DEBUG_VARIANT", variant.key).apply()
        extra.finish()
        extra.startActivity(Intent(extra, OnboardFlowActivity::class.java))
    }
}
