package app.preview.screen

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import lambdas.UnaryAction
import listeners.BinaryAction

class CombineCollector(val lazyListState: LazyListHolder) : suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(scope: PointerInputScope) {
        val holder = lazyListState
        // Positional callbacks map to onDragStart, onDragEnd, onDragCancel and onDrag, in that
        // order.
        scope.detectDragGestures(
            UnaryAction(holder, 11),
            ListHolderAction(holder, 0),
            ListHolderAction(holder, 1),
            BinaryAction(holder, 5)
        )
    }
}
