/*
 * Holds the Report tab's state as Compose snapshot state, so a card reading a value redraws when a
 * loader writes it. Each field is a @JvmField, so Java code reads and writes the state object
 * itself. The alias getters hand back the very same objects as the fields, so a write through
 * either name is seen by both. minutesByWeek and caloriesByWeek build a new state on each read
 * from the 7-day entries of dailyDurations and dayEntries. Those two hold only what was there at
 * the time of the read, so the bars change only through the source maps.
 */
package app.report

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.achievements.BadgeProgress

/**
 * The Report tab's screen state (ReportFragment.uiState). Several cards read one value under their own name; those
 * names are the getters at the end.
 */
class ReportViewModel {
    // All history (LoadReportDataJob)
    @JvmField val completedWorkouts: MutableIntState = mutableIntStateOf(0)
    /**
     * Every counter here starts at 0, except secondaryIndex, so a card drawn before the first load
     * shows zeros.
     */
    @JvmField val totalDurationMinutes: MutableIntState = mutableIntStateOf(0)
    @JvmField val totalCalories: MutableIntState = mutableIntStateOf(0)
    @JvmField val longestDurationMinutes: MutableIntState = mutableIntStateOf(0)
    /**
     * Belongs with longestDurationMinutes and stays empty until a load writes it.
     */
    @JvmField val longestName: MutableState<String> = mutableStateOf("")
    @JvmField val bestWeekWorkouts: MutableIntState = mutableIntStateOf(0)
    /** Minutes per day over the last 7, 30 and 90 days: period → [(day, minutes)]. */
    @JvmField val dailyDurations: MutableState<Map<Int, List<Pair<String, Int>>>> = mutableStateOf(emptyMap())
    /** Calories per day over the last 7, 30 and 90 days (CalorieStatsTask mode 1): period → [(0, [(day, kcal)])]. */
    @JvmField val dayEntries: MutableState<Map<Int, List<Pair<Int, List<Pair<String, Int>>>>>> = mutableStateOf(emptyMap())

    // Today and this week (WorkoutTask 26, WeeklyStatsTask)
    @JvmField val todayWorkoutCount: MutableIntState = mutableIntStateOf(0)
    @JvmField val todayCalories: MutableIntState = mutableIntStateOf(0)
    @JvmField val todayDurationMinutes: MutableIntState = mutableIntStateOf(0)
    /**
     * The trend percents are floats, while the totals they compare are ints.
     */
    @JvmField val todayWorkoutCountTrendPercent: MutableFloatState = mutableFloatStateOf(0f)
    @JvmField val todayCaloriesTrendPercent: MutableFloatState = mutableFloatStateOf(0f)
    @JvmField val todayDurationTrendPercent: MutableFloatState = mutableFloatStateOf(0f)
    @JvmField val completedDays: MutableIntState = mutableIntStateOf(0)
    /**
     * Also read as weeklyGoal, which returns this same state object.
     */
    @JvmField val goalDays: MutableIntState = mutableIntStateOf(0)
    @JvmField val weeklyCalories: MutableIntState = mutableIntStateOf(0)
    /**
     * Also read as weeklyMinutes, which returns this same state object.
     */
    @JvmField val weeklyDurationMinutes: MutableIntState = mutableIntStateOf(0)
    @JvmField val weeklyCaloriesTrendPercent: MutableFloatState = mutableFloatStateOf(0f)
    @JvmField val weeklyDurationTrendPercent: MutableFloatState = mutableFloatStateOf(0f)
    @JvmField val caloriesChange: MutableIntState = mutableIntStateOf(0)
    @JvmField val minutesChange: MutableIntState = mutableIntStateOf(0)
    /**
     * Kept as a number and as ready text, and each is written on its own.
     */
    @JvmField val streakTarget: MutableIntState = mutableIntStateOf(0)
    @JvmField val streakTargetText: MutableState<String> = mutableStateOf("")
    @JvmField val caloriesTrendTexts: MutableState<Map<Int, String>> = mutableStateOf(emptyMap())

    // Body (ReportFragment.updateBodyMetrics, the user database)
    @JvmField val unit: MutableState<String> = mutableStateOf("kg")
    /**
     * Weights are in the unit held by unit, which starts as kg and is also read as weightUnit.
     */
    @JvmField val currentWeight: MutableFloatState = mutableFloatStateOf(0f)
    @JvmField val idealWeight: MutableFloatState = mutableFloatStateOf(0f)
    @JvmField val bmi: MutableFloatState = mutableFloatStateOf(0f)
    @JvmField val bmiCategory: MutableState<String> = mutableStateOf("")
    /**
     * Also read as weightEntries, and the trend texts below as periodNotes.
     */
    @JvmField val weightChartData: MutableState<List<WeightEntry>> = mutableStateOf(emptyList())
    @JvmField val weightTrendTexts: MutableState<Map<Int, String>> = mutableStateOf(emptyMap())

    // Badges (ReportSummaryObserver)
    @JvmField val badgeTotal: MutableIntState = mutableIntStateOf(0)
    @JvmField val badgeUnlocked: MutableIntState = mutableIntStateOf(0)
    @JvmField val badgePercent: MutableIntState = mutableIntStateOf(0)
    /**
     * Null until a next badge is known, so readers must handle null.
     */
    @JvmField val nextBadge: MutableState<BadgeProgress?> = mutableStateOf(null)
    @JvmField val nextBadgeText: MutableState<String> = mutableStateOf("")

    // Suggestion (the program Home suggests)
    @JvmField val subtitleText: MutableState<String> = mutableStateOf("")
    @JvmField val nextSuggestionDetail: MutableState<String> = mutableStateOf("")

    // Selections: minutes or calories, the week shown, the weight period
    @JvmField val toggleState: MutableState<Boolean> = mutableStateOf(true)
    /**
     * Read as selectedWeek. minutesByWeek and caloriesByWeek only have key 0, so any other week
     * finds no bars.
     */
    @JvmField val selectedIndex: MutableIntState = mutableIntStateOf(0)
    /**
     * Read as selectedDays, and the only selection that does not start at 0.
     */
    @JvmField val secondaryIndex: MutableIntState = mutableIntStateOf(30)
    @JvmField val weekNotes: MutableState<Map<Int, String>> = mutableStateOf(emptyMap())

    /**
     * toggleState starts true, so the chart opens in minutes mode.
     */
    fun isMinutesMode(): Boolean = toggleState.value

    /**
     * Each getter returns the field's own object, not a copy. For example, setting
     * selectedWeek.intValue to 1 changes selectedIndex.
     */
    val selectedWeek: MutableIntState get() = selectedIndex
    val selectedDays: MutableIntState get() = secondaryIndex
    val weeklyGoal: MutableIntState get() = goalDays
    val weeklyMinutes: MutableIntState get() = weeklyDurationMinutes
    val totalBadgeCount: MutableIntState get() = badgeTotal
    val earnedBadgeCount: MutableIntState get() = badgeUnlocked
    val badgeProgressPercent: MutableIntState get() = badgePercent
    val nextBadgeHint: MutableState<String> get() = nextBadgeText
    val weightUnit: MutableState<String> get() = unit
    val targetWeight: MutableFloatState get() = idealWeight
    val weightEntries: MutableState<List<WeightEntry>> get() = weightChartData
    val periodNotes: MutableState<Map<Int, String>> get() = weightTrendTexts
    val nextSuggestion: MutableState<String> get() = subtitleText

    /** Minutes per day of the last 7 days; only the current week (0) has bars. */
    val minutesByWeek: MutableState<Map<Int, List<Pair<Any?, Int>>>>
        get() = mutableStateOf(mapOf(0 to (dailyDurations.value[7] ?: emptyList())))

    /** Calories per day of the last 7 days; only the current week (0) has bars. */
    val caloriesByWeek: MutableState<Map<Int, List<Pair<Any?, Int>>>>
        get() = mutableStateOf(mapOf(0 to (dayEntries.value[7]?.firstOrNull { it.first == 0 }?.second ?: emptyList())))
}
