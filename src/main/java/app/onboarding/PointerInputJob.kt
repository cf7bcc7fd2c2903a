/*
 * Hands every gesture in the pointer scope to a CallbackDispatcher built with 2, the scope and
 * onLayout. It loops until the coroutine is cancelled.
 */
package app.onboarding

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.DpSize
import app.avatar.CallbackDispatcher

internal class PointerInputJob(
    private val onLayout: (DpSize) -> Unit,
) {
    suspend operator fun invoke(pointerInput: PointerInputScope) {
        pointerInput.awaitEachGesture(CallbackDispatcher(2, pointerInput, onLayout))
    }

}
