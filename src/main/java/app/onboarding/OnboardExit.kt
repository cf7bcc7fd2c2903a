package app.onboarding

import mint.woman.female.workout.activity.ui.onboarding.onboard.OnboardFlowActivity

/**
 * Leaving the flow from its first page (the R8-merged app.explore.ExploreActions' kind 3, which can join the
 * build only with the Explore tab): the exit is logged and the flow closes.
 */
class OnboardExit(private val activity: OnboardFlowActivity, private val viewModel: OnboardViewModel) : () -> Unit {
    override fun invoke() {
        activity.analytics.logOnboardingStep(false, viewModel.currentStep(), viewModel.steps().size)
        activity.finish()
    }
}
