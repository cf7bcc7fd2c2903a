package app.history

import androidx.compose.runtime.Composable
import app.binding.ExerciseDetailBinding
import app.exercise.WorkoutRecord

/** The history screen's composables as HistoryActivityComposable calls them. */
object HomeComposables {
    /** The whole history screen: bar, totals, month calendar and the workouts by day. */
    @JvmStatic
    @Composable
    fun actionBar(state: ExerciseDetailBinding, actions: HistoryActions) {
        historyContent(state, actions)
    }

    /** One day of the history: its date with the day's totals (HistoryDayContent draws it). */
    @JvmStatic
    @Composable
    fun historyDay(timestamp: Long, items: List<WorkoutRecord>) {
        dateHeader(timestamp, items)
    }
}
