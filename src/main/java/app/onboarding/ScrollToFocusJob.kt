/*
 * Jumps the list, without animation, to 14 items before itemIndex, offset so that target sits
 * centred. It then marks the list visible, which is the flag the centring and tracking jobs check
 * before they start.
 */
package app.onboarding

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import app.onboarding.ObOption as ItemOption
import kotlin.math.roundToInt

internal class ScrollToFocusJob(
    private val itemSize: Float,
    private val scrollState: LazyListState,
    private val itemIndex: Int,
    private val viewportSize: MutableState<Int>,
    private val items: List<ItemOption>,
    private val isVisible: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        if ((viewportSize.value as Number).toInt() > 0) {
            val offset = ((viewportSize.value as Number).toInt() / 2f - itemSize / 2f).roundToInt()
            // itemIndex 20 gives 6 and 5 gives 0; items must be non-empty, because coerceIn
            // rejects the range 0..-1.
            scrollState.scrollToItem((itemIndex - 14).coerceIn(0, items.lastIndex), -offset)
            isVisible.value = true
        }
    }

}
