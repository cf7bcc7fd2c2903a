package app.onboarding

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

// Moves the slider by a scaled drag delta, kept within min..max.
private suspend fun sliderSnapCoroutine(state: Animatable<Float, AnimationVector1D>, deltaPx: Float, stepPx: Float, speed: Float, min: Int, max: Int) {
        val value = state.value
        // With stepPx 2 and speed 4, a 10 px drag moves the value by 5.
        val center = (value + deltaPx * stepPx / speed).coerceIn(min.toFloat(), max.toFloat())
        state.snapTo(center)
}
