/*
 * Feeds drag gestures to the holder: a drag start passes its offset, both end and cancel call
 * onDragEnd, and each move consumes its change before passing the drag amount on.
 */
package app.preview.screen

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope

class CombineCollector(val lazyListState: LazyListHolder) : suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(scope: PointerInputScope) {
        val holder = lazyListState
        scope.detectDragGestures(
            { offset -> holder.onDragStart(offset) },
            { holder.onDragEnd() },
            { holder.onDragEnd() },
            { change, dragAmount -> change.consume(); holder.onDrag(dragAmount) }
        )
    }
}
