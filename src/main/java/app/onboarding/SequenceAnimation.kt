/*
 * Runs two progress values in sequence. Both reset to 0, and start animates to 1 over 1600 ms
 * after a 250 ms pause. Then end jumps to 1 when fromStep ≤ toStep; otherwise it animates after
 * 300 ms more, taking 3150 ms in all.
 */
package app.onboarding

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

suspend fun sequenceAnimation(
    startProgress: Animatable<Float, *>,
    endProgress: Animatable<Float, *>,
    fromStep: Int,
    toStep: Int
) {
    startProgress.snapTo(0f)
    endProgress.snapTo(0f)
    delay(250L)
    startProgress.animateTo(1f, tween(durationMillis = 1600, easing = FastOutSlowInEasing))
    if (fromStep <= toStep) {
        endProgress.snapTo(1f)
    } else {
        delay(300L)
        endProgress.animateTo(1f, tween(durationMillis = 1000, easing = FastOutSlowInEasing))
    }
}
