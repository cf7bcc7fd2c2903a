/*
 * Animates the list to itemIndex with an offset of minus half the viewport plus half an item, so
 * that item settles centred; viewport 1000 and item 200 give -400.
 */
package app.onboarding

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlin.math.roundToInt

internal class CenterFocusScrollJob(
    private val itemSize: Float,
    private val scrollState: LazyListState,
    private val itemIndex: Int,
    private val viewportSize: MutableState<Int>,
) {
    suspend operator fun invoke() {
        val offset = -((viewportSize.value as Number).toInt() / 2f - itemSize / 2f).roundToInt()
        scrollState.animateScrollToItem(itemIndex, offset)
    }

}
