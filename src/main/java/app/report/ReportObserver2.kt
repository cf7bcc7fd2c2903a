/*
 * Routes each observed value to one report fragment update, chosen by the fixed index n given at
 * construction. The updates cover the weight trend, per-day entries and calories trend for 7, 30
 * or 90 days, the streak target, the suggested program, a body-data reload, today's and this
 * week's stats, and the weight chart for any other index. Each branch casts the untyped value to
 * the type its update expects, so an instance must observe only a stream of that type. Duration
 * fields go through integer division by 60 before being shown as minutes.
 */
package app.report

import app.exercise.ExerciseItem
import app.exercise.UserBodyInfo
import app.history.SortComparator
import app.report.WeightEntry as PromoUtils
import app.signin.CaloriesTrendResult
import app.signin.RuleState
import app.signin.TodayWorkoutResult
import app.signin.WeeklyProgressResult
import app.signin.WeightTrendResult
import mint.woman.female.workout.R
import mint.woman.female.workout.activity.ui.report.ReportFragment

internal class ReportObserver2(
    private val f: ReportFragment,
    private val n: Int
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (n) {
            0 -> f.updateWeightTrend(7, value as WeightTrendResult)
            1 -> f.updateWeightTrend(30, value as WeightTrendResult)
            2 -> f.updateWeightTrend(90, value as WeightTrendResult)
            3 -> f.putDayEntries(7, value as Map<Int, List<Pair<String, Int>>>)
            4 -> f.putDayEntries(30, value as Map<Int, List<Pair<String, Int>>>)
            5 -> f.putDayEntries(90, value as Map<Int, List<Pair<String, Int>>>)
            6 -> {
                val state = value as RuleState?
                state?.let {
                    f.uiState.streakTarget.value = it.count
                    // The text names the next day to reach, so a count of 4 shows the 5-day
                    // target.
                    f.uiState.streakTargetText.value = f.getString(R.string.streak_x_day_target, it.count + 1)
                }
            }
            7 -> f.updateCaloriesTrend(7, value as CaloriesTrendResult)
            8 -> f.updateCaloriesTrend(30, value as CaloriesTrendResult)
            9 -> f.updateCaloriesTrend(90, value as CaloriesTrendResult)
            10 -> {
                val item = value as ExerciseItem?
                f.suggestedProgram = item
                // With an item, the subtitle is the program name, a dash and its total as minutes
                // text. A null item clears the suggested program and leaves the subtitle empty.
                val cout = if (item != null) item.exerciseName + " - " + f.getString(R.string.x_minutes, item.total) else null
                f.uiState.subtitleText.value = cout ?: ""
            }
            // Only true triggers the refresh; false and null are ignored.
            11 -> if ((value as Boolean?) == true) {
                f.updateBodyMetrics()
                f.historyViewModel.loadUserData()
            }
            12 -> {
                // A null result returns at once and leaves the previous today figures in place.
                val stats = value as TodayWorkoutResult? ?: return
                f.uiState.todayWorkoutCount.value = stats.workoutCount
                f.uiState.todayCalories.value = stats.totalCalories
                f.uiState.todayDurationMinutes.value = stats.totalDuration / 60
                f.uiState.todayWorkoutCountTrendPercent.value = stats.workoutCountTrendPercent
                f.uiState.todayCaloriesTrendPercent.value = stats.caloriesTrendPercent
                f.uiState.todayDurationTrendPercent.value = stats.durationTrendPercent
            }
            13 -> {
                // As with today's stats, null keeps the weekly figures unchanged; a total duration
                // of 600 shows as 10 minutes.
                val summary = value as WeeklyProgressResult? ?: return
                f.uiState.completedDays.value = summary.completedDays
                f.uiState.goalDays.value = summary.goalDays
                f.uiState.weeklyCalories.value = summary.totalCalories
                f.uiState.weeklyDurationMinutes.value = summary.totalDuration / 60
                f.uiState.weeklyCaloriesTrendPercent.value = summary.caloriesTrendPercent
                f.uiState.weeklyDurationTrendPercent.value = summary.durationTrendPercent
            }
            else -> {
                // A null list becomes empty, which clears the chart instead of keeping the old
                // points.
                val list = value as List<UserBodyInfo>? ?: emptyList()
                val chartData = list.map { entry ->
                    // Weights are stored in kg; converted to lb when the kg unit is not selected
                    val displayValue = if (f.pref.isKgUnit()) entry.weight else entry.weight * 2.20462f
                    PromoUtils(entry.dateMillis, displayValue)
                }.sortedWith(SortComparator(4))
                f.uiState.weightChartData.value = chartData
            }
        }
    }
}
