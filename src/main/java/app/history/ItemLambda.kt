/*
 * Composes the record row at the given index of one day's sorted list and skips it when Compose
 * reports scope and index unchanged.
 */
package app.history

import app.exercise.WorkoutRecord
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

// Item content for one day's sorted records: one record row per index.
class ItemLambda(
    private val items: List<WorkoutRecord>,
    private val actions: BodyHotspot,
) : LazyItemScope.(Int, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        if ((changed and 48) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // Skipping needs flags 2 and 16 (scope and index unchanged), bit 0 clear, bit 128 already
        // set by the caller, and a skipping composer. Example: if composer.changed(index) is true,
        // 32 is added, the mask is not 146 and the row recomposes.
        if ((dirty and 147) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val entry = items[index]
            composer.startReplaceGroup(847010002)
            HistoryComposables.WorkoutRecordRow(entry, actions, composer, 0)
            composer.endReplaceGroup()
        }
    }
}
