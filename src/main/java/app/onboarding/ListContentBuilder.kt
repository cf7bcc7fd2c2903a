package app.onboarding

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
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
        // One NumberChipItem is built per list build and shared by every item; it receives each
        // item's index.
        val scope = NumberChipItem(rows, selectedIndex, itemSpacing, onSelect, coroutineScope, padding, listState, flag)
        // The cast is unchecked and holds only if NumberChipItem accepts an item scope and an Int
        // index.
        @Suppress("UNCHECKED_CAST")
        property.items(value, itemContent = composableLambdaInstance(14252227, true, scope) as @Composable LazyItemScope.(Int) -> Unit)
    }
}
