/*
 * Waits for horizontal drags on the element and hands every drag update to a DragPickerHandler
 * made from this block's callback, count, step and state.
 */
package app.onboarding

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

/** Pointer input block that forwards drags to [DragPickerHandler]. */
class DragPickerInput(
    val onValueChange: (Int) -> Unit,
    val count: Int,
    val step: Float,
    val state: MutableState<*>,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        // A new handler is built each time this block starts, and the call runs until the pointer
        // input block is cancelled.
        scope.detectHorizontalDragGestures(onHorizontalDrag = DragPickerHandler(onValueChange, count, step, state))
    }
}
