/*
 * Suspends while the state's animatable tweens to value with the given spec.
 */
package ripple

import androidx.compose.animation.core.TweenSpec
import app.tasks.PlayUiState

class AnimateToValue(
    val state: PlayUiState, val value: Float, val animationSpec: TweenSpec<Float>) {
    suspend operator fun invoke() { state.animatable.animateTo(value, animationSpec) } }
