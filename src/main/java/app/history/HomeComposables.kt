package app.history

import androidx.compose.runtime.Composable
import app.binding.ExerciseDetailBinding

/** The history screen's composables as HistoryActivityComposable calls them. */
object HomeComposables {
    /** The whole history screen: bar, totals, month calendar and the workouts by day. */
    @JvmStatic
    @Composable
    fun actionBar(state: ExerciseDetailBinding, actions: HistoryActions) {
        historyContent(state, actions)
    }
}
