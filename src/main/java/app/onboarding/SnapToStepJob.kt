package app.onboarding

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.math.roundToInt

/** Snaps the slider to [target], clamped to min..max, unless skipped or the slider is still moving. */
class SnapToStepJob(
    private val sliderState: Animatable<Float, *>,
    private val target: Int,
    private val minValue: Int,
    private val maxValue: Int,
    private val skipFlag: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (skipFlag.value) return
        // Leaves a running animation uninterrupted.
        if (sliderState.isRunning) return
        // Example: a value of 4.6 rounds to 5, so a target of 5 causes no snap.
        val snapped = sliderState.value.roundToInt()
        if (snapped == target) return
        // snapTo jumps without animation; a target outside min..max lands on the nearest bound.
        sliderState.snapTo(target.coerceIn(minValue, maxValue).toFloat())
    }
}
