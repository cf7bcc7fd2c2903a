package app.explore

import android.content.Intent
import mint.woman.female.workout.activity.ExploreDetailActivity
import mint.woman.female.workout.activity.ui.explore.ExploreFragment
import app.onboarding.OnboardViewModel
import mint.woman.female.workout.activity.ui.onboarding.onboard.OnboardFlowActivity

/**
 * Launches the detail screen for an explore [ExploreSection].
 */
class ExploreActions() : () -> Unit {
    private var kind = 0
    private var first: Any? = null
    private var second: Any? = null

    /** A click action; kind 3 is the onboarding flow's exit (first = OnboardFlowActivity, second = OnboardViewModel). */
    constructor(kind: Int, first: Any?, second: Any?) : this() {
        this.kind = kind
        this.first = first
        this.second = second
    }

    override fun invoke() {
        when (kind) {
            3 -> {
                val activity = first as OnboardFlowActivity
                val viewModel = second as OnboardViewModel
                activity.analytics.logOnboardingStep(false, viewModel.currentStep(), viewModel.steps().size)
                activity.finish()
            }
            else -> Unit
        }
    }

    /** Opens the detail screen with this section's title and program ids. */
    fun openDetail(fragment: ExploreFragment, section: ExploreSection) {
        // Throws IllegalStateException if the fragment is no longer attached.
        val ctx = fragment.requireContext()
        // Ids keep the section's item order; a section without items sends an empty array.
        val intent = Intent(ctx, ExploreDetailActivity::class.java)
            .putExtra("PLAN_LIST_NAME", section.title)
            .putExtra("PROGRAM_IDS", section.items.map { it.id }.toIntArray())
        fragment.startActivity(intent)
    }
}
