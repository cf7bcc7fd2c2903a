/*
 * Suspends while the state's animatable tweens back to 0 with the given spec.
 */
package ripple

import androidx.compose.animation.core.TweenSpec
import app.tasks.PlayUiState

class AnimateToZero(
    val state: PlayUiState, val animationSpec: TweenSpec<Float>) {
    suspend operator fun invoke() { state.animatable.animateTo(0f, animationSpec) } }
