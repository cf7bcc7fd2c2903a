/*
 * Re-centres the list after each scroll gesture: while the viewport has a size and the list is
 * visible, it watches the scrolling flag and, whenever scrolling stops, animates the item nearest
 * the centre back into the middle. Size and visibility are read once at start; if either fails,
 * the job returns at once.
 */
package app.onboarding

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlin.math.roundToInt

internal class CenterFocusJob(
    private val viewportSize: MutableState<Int>,
    private val isVisible: MutableState<Boolean>,
    private val scrollState: LazyListState,
    private val itemSize: Float,
) {
    suspend operator fun invoke() {
        if (viewportSize.value > 0 && isVisible.value) {
            // Once scrolling stops, the item nearest the centre is brought back to the centre.
            snapshotFlow { scrollState.isScrollInProgress }.collect { scrolling ->
                if (!scrolling) {
                    // Distance from the viewport top to where a centred item begins, e.g. viewport
                    // 1000 and item 200 give 400.
                    val centerOffset = viewportSize.value / 2f - itemSize / 2f
                    // With first visible item 3 scrolled 50 px, (50 + 400) / 200 = 2.25 rounds to
                    // 2, so index 5.
                    val index = scrollState.firstVisibleItemIndex +
                        ((scrollState.firstVisibleItemScrollOffset + centerOffset) / itemSize).roundToInt()
                    scrollState.animateScrollToItem(index, -centerOffset.roundToInt())
                }
            }
        }
    }

}
