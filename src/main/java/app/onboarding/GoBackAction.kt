/*
 * Wraps back navigation as a no-argument callback. Invoking it passes the stored step, step-change
 * callback, state and finish callback unchanged to OnboardingComposables.goBack, whatever kind
 * holds. OnboardState is an import alias for OnboardViewModel.
 */
package app.onboarding

import app.onboarding.OnboardViewModel as OnboardState

class GoBackAction(
    val step: OnboardStep,
    val onStepChange: (OnboardStep) -> Unit,
    val state: OnboardState,
    val onFinish: () -> Unit,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> OnboardingComposables.goBack(
                step,
                onStepChange,
                state,
                onFinish
            )

            else -> OnboardingComposables.goBack(
                step, onStepChange, state, onFinish
            )
        }
    }
}
