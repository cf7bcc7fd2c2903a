/*
 * Fills the history LazyColumn in a fixed order: the calendar, a section built from the month map,
 * an optional empty-state item, then each day group as a keyed header followed by its records.
 */
package app.history

import app.binding.ExerciseDetailBinding
import app.exercise.WorkoutRecord
import app.lists.RecordKey
import app.sections.SectionContent
import androidx.compose.foundation.lazy.LazyListScope
import java.util.SortedMap

// Content of the history LazyColumn: calendar item, section item, empty state
// and the records grouped by day, each group headed by a keyed item.
class MonthListBuilder(
    private val uiState: ExerciseDetailBinding,
    private val groups: Map<Long, List<WorkoutRecord>>,
    private val months: SortedMap<Long, List<WorkoutRecord>>,
    private val actions: BodyHotspot,
) : LazyListScope.() -> Unit {
    override fun LazyListScope.invoke() {
        item(content = h0.d_2(917468404, ItemContent(uiState, months, actions, 1), true))
        item(content = h0.d_2(71255389, SectionContent(3, uiState, months), true))
        // The empty state is added only after loading ends, so an empty map during loading shows
        // no empty message.
        if (!uiState.isLoading.value && groups.isEmpty()) {
            item(content = HistoryComposables.emptyContent)
        }

        // Groups appear in the map's own iteration order.
        for ((day, list) in groups) {
            // The header key is "h" plus the day value, so a day of 5 gives "h5".
            item(key = "h$day", content = h0.d_2(-227208071, SectionContent(4, day, list), true))
            // Records are sorted again on every build, and the key lambda reads from this same
            // sorted list, so each key matches the row at that index.
            val sorted = list.sortedWith(RecordComparator(1))
            val recordKey = RecordKey(1)
            items(
                count = sorted.size,
                key = { index -> recordKey(sorted[index]) },
                contentType = { null },
                itemContent = h0.d_2(-632812321, ItemLambda(sorted, actions), true),
            )
        }
    }
}
