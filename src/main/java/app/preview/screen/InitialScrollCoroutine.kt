package app.preview.screen

/**
 * Scrolls the list to the index and offset currently held in its scroll position.
 */
internal class InitialScrollCoroutine(val holder: LazyListHolder) {
    suspend fun run() {
        val state = holder.listState
        val idx = state.d.b.f()
        val offset = state.d.c.f()
        // Both values are read before the call, so the jump uses one consistent pair.
        state.j(idx, offset)
    }
}
