/*
 * Forward navigation callback over the view model's step index. On the last step or beyond, it
 * calls onDone(true); otherwise it increments stepIndex.
 */
package app.onboarding

import app.onboarding.OnboardViewModel as OnboardState

class GoNextAction(val state: OnboardState, val onDone: (Boolean) -> Unit, val kind: Int) :
    () -> Unit {
    override fun invoke() {
        when (kind) {
            // With four steps, index 2 moves to 3 and index 3 finishes. With no steps, lastIndex
            // is -1, so the callback finishes at once.
            0 -> if (state.stepIndex.intValue >= state.steps().lastIndex) onDone(true) else state.stepIndex.intValue++
            else -> if (state.stepIndex.intValue >= state.steps().lastIndex) onDone(true) else state.stepIndex.intValue++
        }
    }
}
