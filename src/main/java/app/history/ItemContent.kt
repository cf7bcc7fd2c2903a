/*
 * Composes one item body in one of four layouts chosen by kind, reading three captured values
 * through casts: three text lines in a centred column, the history calendar, a workout preview, or
 * a level header. Each branch casts the untyped parameters to the scope, Composer and
 * changed-flags types it expects, so a value of the wrong type for the kind fails with a
 * ClassCastException.
 */
package app.history

import app.binding.ExerciseDetailBinding
import app.exercise.ExerciseCategory
import app.exercise.ExerciseItem
import app.audio.LevelComponents
import app.preview.screen.PreviewComposables
import app.preview.WorkoutDay
import app.theme.AppTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import mint.woman.female.workout.activity.ui.preview.PreviewActivity
import java.util.SortedMap

class ItemContent(
    private val value1: Any?,
    private val value2: Any?,
    private val value3: Any?,
    private val kind: Int, // 0 = card text column, 1 = calendar item, 2 = preview item, else level header item
) : (Any?, Any?, Any?) -> Unit {
    @Composable
    override fun invoke(scope: Any?, composer: Any?, index: Any?) {
        when (kind) {
            0 -> {
                scope as ColumnScope; composer as Composer; index as Int
                // The column is skipped only when (index and 17) equals 16, bit 0 is clear and the
                // composer is skipping.
                if (composer.shouldExecute((index and 17) != 16, index and 1)) {
                    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                        // The three lines come from value1, value2 and value3 in that order, at
                        // 18, 20 and 11 sp, and only the last line gets the secondary text colour.
                        W.B1.b(
                            value1 as String, null, 0L, 18.sp, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 3072, 0, 131062
                        )
                        W.B1.b(
                            value2 as String, null, 0L, 20.sp, null, Y0.t_2.E, 0L, null, null, 0L, 0, false, 1, 0, null,
                            composer, 199680, 3072, 122838
                        )
                        W.B1.b(
                            value3 as String, null, AppTheme.colors().secondaryText, 11.sp, null, null, 0L, null, null,
                            0L, 2, false, 1, 0, null, composer, 3072, 3120, 120818
                        )
                    }
                } else composer.skipToGroupEnd()
            }

            1 -> {
                scope as LazyItemScope; composer as Composer; index as Int
                // The calendar gets only the key set of the SortedMap, so the keys arrive in
                // ascending order; here the Int parameter holds the changed flags, not a list
                // index.
                if (composer.shouldExecute((index and 17) != 16, index and 1)) HistoryComposables.HistoryCalendar(
                    value1 as ExerciseDetailBinding,
                    (value2 as SortedMap<Long, *>).keys,
                    value3 as BodyHotspot, composer, 0) else {composer.skipToGroupEnd()}
            }

            2 -> {
                scope as LazyItemScope; composer as Composer; index as Int
                if (composer.shouldExecute((index and 17) != 16, index and 1)) {
                    value1 as WorkoutDay; value2 as ExerciseItem; value3 as PreviewActivity
                    // A ready day composes the full preview; any other day composes the pending
                    // view, which also receives the day.
                    if (value1.isReady()) {
                        // Each branch has its own replace-group key, so switching from pending to
                        // ready discards the pending branch's slots instead of reusing them.
                        composer.startReplaceGroup(-98200039)
                        PreviewComposables.PreviewContent(value2, value3, composer, 0)
                    } else {
                        composer.startReplaceGroup(-98199041)
                        PreviewComposables.PreviewPending(value2, value1, value3, composer, 0)
                    }
                    // Closes whichever replace group the branch above opened.
                    composer.endReplaceGroup()
                } else composer.skipToGroupEnd()
            }

            else -> {
                scope as LazyItemScope; composer as Composer; index as Int
                // The header is skipped under the same flag rule as the other branches.
                if (composer.shouldExecute(
                        (index and 17) != 16, index and 1,
                    )
                ) LevelComponents.LevelHeader(
                    (value1 as ExerciseCategory?)?.name ?: "", value2 as ExerciseItem, value3 as () -> Unit,
                    composer, 0
                ) else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
