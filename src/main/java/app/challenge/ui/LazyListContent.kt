/*
 * Fills a lazy list with a challenge header card followed by one card per week of days.
 */
package app.challenge.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.exercise.ExerciseItem
import app.challenge.ChallengeActions as HistoryDao

class LazyListContent(
    val itemCount: Int,
    val progress: Int,
    val state: ChallengeState,
    val program: ExerciseItem,
    val holder: HistoryDao,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            challengeCard(program, progress, itemCount, state, holder)
        }

        // One section per week of the challenge, the last one may be partial
        val weeksCount = (itemCount + 6) / 7
        // With the rounding above, 30 days gives 36 / 7 = 5 week cards, the last with two days,
        // and 0 days gives none.
        scope.items(weeksCount) { w ->
            weekCard(w, itemCount, progress, holder.onDayClick)
        }
    }
}
