package app.preview.screen

/**
 * Scrolls the list to the index and offset currently held in its scroll position.
 */
internal class InitialScrollCoroutine(val holder: LazyListHolder) {
    suspend fun run() {
        val state = holder.listState
        val idx = state.firstVisibleItemIndex
        val offset = state.firstVisibleItemScrollOffset
        // Both values are read before the call, so the jump uses one consistent pair.
        state.scrollToItem(idx, offset)
    }
}
