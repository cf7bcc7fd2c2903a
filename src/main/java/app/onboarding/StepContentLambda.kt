/*
 * Builds the composable content for an animated step container: for the displayed index it picks a
 * step from the view model and lays out that step's page with a section header. Full-screen yes/no
 * steps stack the header over the page in a Box. Other steps place the header above a page that
 * fills the remaining height. Page callbacks report the view model's current step, while header
 * callbacks use the step passed at construction.
 */
package app.onboarding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.onboarding.OnboardViewModel as BmiState

class StepContentLambda(
    private val state: BmiState,
    private val onStepChange: (OnboardStep) -> Unit,
    private val onBack: () -> Unit,
    private val step: OnboardStep,
    private val onSectionChange: (OnboardStep) -> Unit,
    private val onSkip: () -> Unit,
    private val onFinish: (OnboardStep) -> Unit,
) {

    /**
     * The index is clamped into the steps list, so an out-of-range value shows the first or last
     * step; with an empty list, coerceIn(0, -1) throws.
     */
    val content: @Composable AnimatedContentScope.(Int) -> Unit = { index ->
        val currentStep = state.steps[index.coerceIn(0, state.steps.lastIndex)]
        if (currentStep.kind == StepKind.FULL_YES_NO) {
            // Full-screen step: the section header is drawn on top of the page.
            Box(modifier = Modifier.fillMaxSize()) {
                StepPage(currentStep, state, { onStepChange(state.currentStep()) }, onBack)
                // The header appears only for sections 1 to 4; for any other section the page is
                // shown alone.
                if (currentStep.section in 1..4) {
                    // The page underneath is not padded, so this padding keeps the overlaid header
                    // clear of the status bar.
                    Box(modifier = Modifier.statusBarsPadding()) {
                        // The skip action calls onSectionChange first and onSkip second.
                        SectionHeader(
                            currentStep.section,
                            state.progress(),
                            { onSectionChange(step); onSkip() },
                            { onFinish(step) },
                            true,
                        )
                    }
                }
            }
        } else {
            // Regular step: the section header sits above the page.
            Column(modifier = Modifier.fillMaxSize().navigationBarsPadding().statusBarsPadding()) {
                if (currentStep.section in 1..4) {
                    SectionHeader(
                        currentStep.section,
                        state.progress(),
                        { onSectionChange(step); onSkip() },
                        { onFinish(step) },
                        currentStep.kind == StepKind.FULL_YES_NO,
                    )
                }
                // weight(1f) gives the page all the height left after the header.
                Box(modifier = Modifier.weight(1f)) {
                    StepPage(currentStep, state, { onStepChange(state.currentStep()) }, onBack)
                }
            }
        }
    }
}
