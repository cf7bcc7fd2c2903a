/*
 * Fades alpha from its current value to 1 over 1800 ms after a 200 ms pause, suspending until
 * done.
 */
package app.onboarding

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

suspend fun startupAnimation(alpha: Animatable<Float, *>) {
    delay(200L)
    alpha.animateTo(1f, tween(durationMillis = 1800, easing = FastOutSlowInEasing))
}
