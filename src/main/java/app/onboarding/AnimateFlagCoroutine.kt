/*
 * Springs an offset back to its start value, then hides a visibility flag.
 */
package app.onboarding

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableState

// Springs the value to its target, then clears the flag.
private suspend fun AnimateFlagCoroutine(offset: Animatable<Float, AnimationVector1D>, startValue: Float, endWait: Float, visibleState: MutableState<Boolean>) {
    // Damping ratio 1 settles without overshoot; endWait is passed in as the initial velocity.
    offset.animateTo(startValue, spring(dampingRatio = 1f, stiffness = 200f), endWait)
    visibleState.value = false
}
