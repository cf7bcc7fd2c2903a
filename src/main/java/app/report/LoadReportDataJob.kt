/*
 * Loads workout records on the IO dispatcher through a suspend lambda built from the history DAO,
 * then fills the report fragment's UI state from that single list. It sets per-day minutes for 7-,
 * 30- and 90-day windows, the totals, the longest workout and the busiest week's count. All state
 * writes happen after withContext returns to the caller's dispatcher.
 */
package app.report

import app.exercise.WorkoutRecord
import app.history.SortComparator
import app.signin.HistoryDao
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.report.ReportSuspendLambda as Parser
import kotlinx.coroutines.withContext
import mint.woman.female.workout.activity.ui.report.ReportFragment

suspend fun loadReportDataJob(reportFragment: ReportFragment, historyDao: HistoryDao) {
    @Suppress("UNCHECKED_CAST")
    val records = withContext(Dispatchers.IO, Parser(historyDao, null) as suspend CoroutineScope.() -> Any?) as List<WorkoutRecord>
    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    val startOfCurrentDay = System.currentTimeMillis()

    // Each window runs from its day count before now up to now, inclusive. For 7 days that starts
    // 604,800,000 ms back. Each local yyyy-MM-dd date maps to its summed duration divided by 60
    // with integer division, so 150 becomes 2.
    reportFragment.uiState.dailyDurations.value = listOf(7, 30, 90).associateWith { days ->
        val startDate = startOfCurrentDay - TimeUnit.DAYS.toMillis(days.toLong())
        records.filter { it.startTime in startDate..startOfCurrentDay }
            .sortedWith(SortComparator(3))
            .groupBy { sdf.format(Date(it.startTime)) }
            .map { (date, records) -> Pair(date, records.sumOf { it.duration } / 60) }
    }

    // This is null when there are no records, so the longest duration becomes 0 and the name
    // empty.
    val longestWorkout = records.maxByOrNull { it.duration }

    reportFragment.uiState.let {
        it.completedWorkouts.intValue = records.size
        it.totalDurationMinutes.intValue = records.sumOf { record -> record.duration } / 60
        it.totalCalories.intValue = records.sumOf { record -> record.calories }
        it.longestDurationMinutes.intValue = (longestWorkout?.duration ?: 0) / 60
        it.longestName.value = longestWorkout?.name ?: ""
    }

    // A Monday start with at least four days in the first week gives ISO 8601 week numbering for
    // the week keys.
    val calendar = Calendar.getInstance().apply {
        firstDayOfWeek = Calendar.MONDAY
        minimalDaysInFirstWeek = 4
    }

    // Workouts per week, keyed by year * 100 + week of year
    val weekCounts = records.groupBy { record ->
        calendar.timeInMillis = record.startTime
        // Week 5 of year Y becomes Y * 100 + 5. The year is the week's own year, so late-December
        // days of next year's week 1 share its key.
        calendar.weekYear * 100 + calendar.get(Calendar.WEEK_OF_YEAR)
    }.mapValues { it.value.size }

    // This is the highest count in any one week, or 0 when there are no records.
    reportFragment.uiState.bestWeekWorkouts.intValue = (
        weekCounts.values.maxOrNull() ?: 0
    )
}
