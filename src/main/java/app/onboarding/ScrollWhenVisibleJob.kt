/*
 * Tracks which item sits at the viewport centre. While the viewport is measured and visible, it
 * reports through onScroll the index of the visible item nearest the centre, and only while
 * scrollTarget is true.
 */
package app.onboarding

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import app.onboarding.ObOption as ItemOption
import androidx.compose.runtime.snapshotFlow
import kotlin.math.abs

internal class ScrollWhenVisibleJob(
    private val viewportSize: MutableState<Int>,
    private val isVisible: MutableState<Boolean>,
    private val scrollState: LazyListState,
    private val items: List<ItemOption>,
    private val onScroll: (Int) -> Unit,
    private val scrollTarget: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        if ((viewportSize.value as Number).toInt() > 0 && isVisible.value as Boolean) {
            // Index of the visible item whose centre lies closest to the viewport centre.
            val flow = snapshotFlow {
                // Integer half of the viewport, e.g. 1000 gives 500; an item at offset 350 and
                // size 200 has centre 450, so its distance is 50.
                val center = viewportSize.value / 2
                // With no visible items the result is -1, which the indices check below filters
                // out.
                scrollState.layoutInfo.visibleItemsInfo
                    .minByOrNull { abs(it.offset + it.size / 2 - center) }
                    ?.index ?: -1
            }
            // The flow only emits when the computed index changes, and scrollTarget is read when a
            // value arrives. An index emitted while scrollTarget is false is dropped and not sent
            // again when scrollTarget turns true.
            flow.collect { centerItemIndex ->
                if (centerItemIndex in items.indices && scrollTarget.value) onScroll.invoke(centerItemIndex)
            }
        }
    }

}
