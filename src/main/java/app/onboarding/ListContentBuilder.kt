package app.onboarding

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

/** Fills a LazyColumn with one [NumberChipItem] per entry of [rows]. */
internal class ListContentBuilder(
    val rows: List<Any?>,
    val selectedIndex: Int,
    val itemSpacing: Float,
    val onSelect: (Int) -> Unit,
    val coroutineScope: CoroutineScope,
    val padding: Float,
    private val listState: LazyListState,
    val flag: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        val property = p1
        val value = rows.size
        // Each item draws a NumberChipItem for its index; the rows hold the numbers.
        @Suppress("UNCHECKED_CAST")
        property.items(value) { index ->
            NumberChipItem(rows as List<Int>, selectedIndex, itemSpacing.dp, onSelect, coroutineScope, padding, listState, flag, index)
        }
    }
}
