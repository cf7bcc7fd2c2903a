/*
 * Fills a lazy list with one row per entry of the list state; the variant picks which
 * ListIndexLambda supplies the content type and which style flag each EntryListItem receives.
 */
package app.onboarding

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.explore.ListIndexLambda

/** LazyColumn content listing the entries of [uiState]; [variant] selects the row style. */
class EntryListContent(
    val uiState: EntryListState,
    val actions: EntryListActions,
    val expandedState: MutableState<*>,
    val variant: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Variant 0 pairs ListIndexLambda(3, …) with row flag 1; any other value pairs
        // ListIndexLambda(2, …) with flag 0, so there are only two row styles.
        when (variant) {
            0 -> {
                val entries = uiState.entries
                // With a null key, rows are identified by their index; the ListIndexLambda fills
                // the contentType slot of items.
                scope.items(entries.size, null, ListIndexLambda(3, entries)) { index ->
                    EntryListItem(entries, actions, uiState, expandedState, 1, index)
                }
            }
            else -> {
                val entries = uiState.entries
                scope.items(entries.size, null, ListIndexLambda(2, entries)) { index ->
                    EntryListItem(entries, actions, uiState, expandedState, 0, index)
                }
            }
        }
    }
}
