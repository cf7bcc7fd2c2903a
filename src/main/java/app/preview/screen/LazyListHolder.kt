package app.preview.screen

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

/**
 * Drag-to-reorder state of the preview list (the list's item 0 is the header, so list position i is lazy item
 * i + 1). The preview screen builds it with an onMove callback that receives list positions.
 */
class LazyListHolder(
    val listState: LazyListState,
    val scope: CoroutineScope,
    val lazyScope: Any?,
) {
    val selectedIndex = mutableStateOf(null as Int?)
    val offsetPx = mutableFloatStateOf(0f)
    val pageOffset = mutableIntStateOf(0)
    var onMove: (Int, Int) -> Unit = { _, _ -> }

    constructor(listState: LazyListState, scope: CoroutineScope, onMove: (Int, Int) -> Unit) : this(listState, scope, null) {
        this.onMove = onMove
    }

    /** The dragged row's list position, or null while nothing is dragged. */
    val draggingIndex = androidx.compose.runtime.derivedStateOf { selectedIndex.value?.minus(1) }

    fun findSelectedItem(): LazyListItemInfo? {
        // Null when nothing is selected or when no visible item has that index.
        val idx = selectedIndex.value ?: return null
        return listState.layoutInfo.visibleItemsInfo.find { it.index == idx }
    }

    /** Selects the row under the touch point; the header (item 0) is never picked. */
    fun onDragStart(position: Offset) {
        val y = position.y.toInt()
        val item = listState.layoutInfo.visibleItemsInfo.firstOrNull { it.index >= 1 && it.offset <= y && y <= it.offset + it.size }
        if (item != null) {
            selectedIndex.value = item.index
            pageOffset.intValue = item.offset
        }
    }

    /** Moves the dragged row; when its middle is over another row, the two swap places. */
    fun onDrag(amount: Offset) {
        offsetPx.floatValue += amount.y
        val dragged = findSelectedItem() ?: return
        val middle = (pageOffset.intValue + offsetPx.floatValue + dragged.size / 2f).toInt()
        val target = listState.layoutInfo.visibleItemsInfo.firstOrNull {
            it.index >= 1 && it.index != dragged.index && it.offset <= middle && middle <= it.offset + it.size
        } ?: return
        onMove(dragged.index - 1, target.index - 1)
        selectedIndex.value = target.index
        offsetPx.floatValue += pageOffset.intValue - target.offset
        pageOffset.intValue = target.offset
    }

    fun onDragEnd() {
        // ResetStateAction clears the selected row and its offset (the drag's end and cancel).
        ResetStateAction(this, 0).invoke()
    }
}
