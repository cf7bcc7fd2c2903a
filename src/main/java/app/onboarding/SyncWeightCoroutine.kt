/*
 * Turns wheel rotation into haptic ticks and index updates, one per change of the rounded value;
 * collect suspends until the caller's coroutine is cancelled.
 */
package app.onboarding

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import kotlin.math.roundToInt

// Follows the wheel and reacts each time it reaches another whole value.
private suspend fun syncWeightCoroutine(wheelRotation: Animatable<Float, AnimationVector1D>, haptics: HapticFeedback, convertedIndex: MutableState<Int>) {
        // Seeded with the current rounded value so the flow's first emission triggers nothing.
        var last = wheelRotation.value.roundToInt()

        snapshotFlow { wheelRotation.value }.collect { done ->
            val tick = done.roundToInt()
            // E.g. moving from 3.2 to 3.4 rounds to 3 both times and is ignored.
            if (tick != last) {
                last = tick
                haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                convertedIndex.value = tick
            }
        }
}
