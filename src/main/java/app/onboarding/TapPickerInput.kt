/*
 * Waits for taps on the element and passes each tap's position to a TapPickerHandler made from
 * this block's callback, count, step and state.
 */
package app.onboarding

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

/** Pointer input block that forwards taps to [TapPickerHandler]. */
class TapPickerInput(
    val onValueChange: (Int) -> Unit,
    val count: Int,
    val step: Float,
    val state: MutableState<*>,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        // This call runs until the pointer input block is cancelled.
        scope.detectTapGestures(onTap = TapPickerHandler(onValueChange, count, step, state))
    }
}
