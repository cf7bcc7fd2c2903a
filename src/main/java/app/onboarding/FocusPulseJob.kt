/*
 * After a 350 ms pause, springs the pulse value to 1. Only once that settles does it tween the
 * scale value to 1 over 900 ms, so the two animations run in sequence rather than together.
 */
package app.onboarding

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

internal class FocusPulseJob(
    private val pulseAnimatable: Animatable<Float, AnimationVector1D>,
    private val scaleAnimatable: Animatable<Float, AnimationVector1D>,
) {
    suspend operator fun invoke() {
        delay(350)
        pulseAnimatable.animateTo(1f, spring(dampingRatio = 0.55f, stiffness = 260f))
        scaleAnimatable.animateTo(1f, tween(durationMillis = 900))
    }

}
