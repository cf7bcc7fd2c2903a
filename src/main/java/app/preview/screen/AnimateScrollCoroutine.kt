package app.preview.screen

import androidx.compose.foundation.gestures.scrollBy as s

/**
 * Scrolls the list by half of the given distance.
 */
internal class AnimateScrollCoroutine(
    val holder: LazyListHolder,
    val distance: Float,
) {
    suspend fun run() {
        // Halved, so a distance of 200 scrolls by 100.
        val speed = distance * 0.5f
        holder.listState.s(speed)
    }
}
