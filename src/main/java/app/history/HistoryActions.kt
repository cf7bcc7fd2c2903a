package app.history

import app.exercise.WorkoutRecord

/** What the history screen's controls do; HistoryActivity implements them. */
interface HistoryActions {
    fun onPreviousMonth()
    fun onNextMonth()
    fun onDayClick(day: Long)
    fun onWorkoutClick(record: WorkoutRecord)
    fun onBack()
    fun onShowAll()
    fun onClearHistory()
}
