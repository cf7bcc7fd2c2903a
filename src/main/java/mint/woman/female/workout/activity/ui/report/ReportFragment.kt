/*
 * Shows a scrollable Compose report screen with a body-metrics card, a suggested-program section
 * and further content, all reading state held in uiState. onCreateView only builds the
 * composition. onViewCreated sets pref and historyViewModel and queues stats tasks on the database
 * executor. It also starts loadReportDataJob and observes the view model's LiveData, whose
 * callbacks reach the update methods here, which write the results into uiState. The content
 * lambda reads pref and historyViewModel, which are set only in onViewCreated, so it relies on
 * composition running after that, when the view is attached to a window.
 */
package mint.woman.female.workout.activity.ui.report

import prefs.PreferenceStore

import app.history.LiveDataPoster
import app.history.HistoryViewModel

import app.home.ui.ObserverWrapper

import app.workout.task.WorkoutTask

import app.report.loadReportDataJob
import app.report.ReportViewModel
import app.report.ReportSummaryObserver
import app.report.ReportObserver2 as ReportDataObserver

import app.achievements.BadgeLoader

import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import java.util.concurrent.TimeUnit

import app.exercise.ExerciseItem

import kotlinx.coroutines.launch

import kotlin.math.abs

import mint.woman.female.workout.R
import mint.woman.female.workout.utils.HistoryDatabase

import app.signin.CaloriesTrendResult
import app.signin.CalorieStatsTask
import app.signin.WeightTrendResult
import app.preview.screen.ClickAction
import app.signin.WeeklyStatsTask

class ReportFragment : Fragment() {

    var suggestedProgram: ExerciseItem? = null
    /**
     * Late-initialized in onViewCreated; any read before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pref: PreferenceStore
    /**
     * Created directly with the fragment rather than through ViewModelProvider, so its state lives
     * only as long as this fragment object.
     */
    val uiState = ReportViewModel()
    /**
     * Obtained from the activity's ViewModelProvider, so it is shared with anything else in the
     * same activity that asks for HistoryViewModel.
     */
    lateinit var historyViewModel: HistoryViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, matching
            // the view-lifecycle observers registered in onViewCreated.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
              // One vertical scroll wraps all three sections, so they scroll together as a single
              // page.
              Column(Modifier.verticalScroll(rememberScrollState())) {
                BodyMetricsCard(
                    uiState = uiState,
                    fragment = this@ReportFragment,
                )
                SuggestedProgramSection(
                    uiState = uiState,
                    pref = pref,
                    viewModel = historyViewModel,
                    onSuggestProgram = { record ->
                        val args = Bundle().apply {
                            /**
                             * exerciseFragment (the program's preview) reads the program under PROGRAM_ID.
                             */
                            putSerializable("exerciseItem", record)
                            putInt("PROGRAM_ID", record.exerciseId)
                        }
                        findNavController().navigate(R.id.exerciseFragment, args)
                    }
                )

                ScrollableContent(
                    uiState = uiState,
                )
              }
            }
        }
    }

    override fun onStart() {
        // Runs on every start, so badges are reloaded each time the screen becomes visible again,
        // not just once per view.
        super.onStart()
        // Load badges
        BadgeLoader.load(requireContext(), ReportSummaryObserver(this))
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must be set before updateBodyMetrics and before composition, since both read pref.
        pref = PreferenceStore.newInstance(requireContext())

        historyViewModel = ViewModelProvider(requireActivity())[HistoryViewModel::class]

        historyViewModel.loadUserData()

        val executor = HistoryDatabase.executor
        // TimeUnit returns Long, e.g. 30 days is 2,592,000,000 ms, which would not fit in an Int.
        val sevenDaysMs = TimeUnit.DAYS.toMillis(7)
        val thirtyDaysMs = TimeUnit.DAYS.toMillis(30)
        val ninetyDaysMs = TimeUnit.DAYS.toMillis(90)

        // Stats for the last 7, 30 and 90 days; each result is posted back to the view model
        val statsRepository = historyViewModel.repository
        // Each task gets a time span in milliseconds and its own LiveDataPoster key; the trailing
        // 0 here and 1 in the next group are the only argument that separates the two groups of
        // tasks.
        executor.execute(CalorieStatsTask(statsRepository, sevenDaysMs, LiveDataPoster(historyViewModel, 10), 0))
        executor.execute(CalorieStatsTask(statsRepository, thirtyDaysMs, LiveDataPoster(historyViewModel, 11), 0))
        executor.execute(CalorieStatsTask(statsRepository, ninetyDaysMs, LiveDataPoster(historyViewModel, 12), 0))

        // This is the same repository object as statsRepository.
        val weightRepository = historyViewModel.repository
        executor.execute(CalorieStatsTask(weightRepository, sevenDaysMs, LiveDataPoster(historyViewModel, 2), 1))
        executor.execute(CalorieStatsTask(weightRepository, thirtyDaysMs, LiveDataPoster(historyViewModel, 3), 1))
        executor.execute(CalorieStatsTask(weightRepository, ninetyDaysMs, LiveDataPoster(historyViewModel, 4), 1))

        val dao = HistoryDatabase.getInstance(requireContext()).historyDao()
        // Launched in the view lifecycle scope, so the job is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { loadReportDataJob(this@ReportFragment, dao) }

        executor.execute(WorkoutTask(26, historyViewModel.adapter, LiveDataPoster(historyViewModel, 1)))

        val weeklyGoal = pref.getWeeklyGoal()
        val weekStartDay = pref.getWeekStartDay()
        // Goal and week start are read once here; preference changes take effect only when the
        // view is recreated.
        executor.execute(WeeklyStatsTask(historyViewModel.repository, weekStartDay, weeklyGoal, LiveDataPoster(historyViewModel, 0)))

        val owner = viewLifecycleOwner
        // Every observer uses the view lifecycle owner, so observers are removed with the view and
        // are not duplicated when it is recreated. Each ReportDataObserver gets its own index, 0
        // through 14 across the fifteen registrations, and each wrapper gets 3.
        historyViewModel.items.observe(owner, ObserverWrapper(ReportDataObserver(this, 6), 3))
        historyViewModel.chartData.observe(owner, ObserverWrapper(ReportDataObserver(this, 12), 3))
        historyViewModel.errorMessage.observe(owner, ObserverWrapper(ReportDataObserver(this, 13), 3))
        historyViewModel.user.observe(owner, ObserverWrapper(ReportDataObserver(this, 14), 3))

        historyViewModel.summaries.observe(owner, ObserverWrapper(ReportDataObserver(this, 0), 3))
        historyViewModel.dailyTotals.observe(owner, ObserverWrapper(ReportDataObserver(this, 1), 3))
        historyViewModel.weeklyTotals.observe(owner, ObserverWrapper(ReportDataObserver(this, 2), 3))
        historyViewModel.mapA.observe(owner, ObserverWrapper(ReportDataObserver(this, 3), 3))
        historyViewModel.mapB.observe(owner, ObserverWrapper(ReportDataObserver(this, 4), 3))
        historyViewModel.mapC.observe(owner, ObserverWrapper(ReportDataObserver(this, 5), 3))
        historyViewModel.monthlyTotals.observe(owner, ObserverWrapper(ReportDataObserver(this, 7), 3))
        historyViewModel.yearlyTotals.observe(owner, ObserverWrapper(ReportDataObserver(this, 8), 3))
        historyViewModel.goalProgress.observe(owner, ObserverWrapper(ReportDataObserver(this, 9), 3))
        // Logs the loading value as it stands before its observer is registered: its exerciseName,
        // or "NULL" if nothing has been posted yet.
        Log.d("\uD83C\uDFAF SuggestProgram", "getSuggestProgram() called - Current value: ${historyViewModel.loading.value.let { if (it != null) it.exerciseName else "NULL" }}")
        historyViewModel.loading.observe(owner, ObserverWrapper(ReportDataObserver(this, 10), 3))
        historyViewModel.messages.observe(owner, ObserverWrapper(ReportDataObserver(this, 11), 3))
        // Computed once, synchronously, from preferences; nothing shown here recalculates it
        // later.
        updateBodyMetrics()
    }
    fun updateBodyMetrics() {
        val unitWeight = pref.getWeightUnit()
        uiState.unit.value = unitWeight

        // Weight
        val currentWeight = pref.getCurrentWeight()
        uiState.currentWeight.floatValue = currentWeight

        // Height
        val heightInCm = (pref.preferences as SharedPreferences).getFloat("CURRENT_HEIGHT", 175.0f)
        val heightInM = heightInCm / 100f

        // Ideal weight (kg)
        val idealWeightKg = 22.9f * (heightInM * heightInM)
        val idealWeightDisplay = if (!pref.isKgUnit()) {
            idealWeightKg * 2.20462f // convert to lb
        } else {
            idealWeightKg
        }
        uiState.idealWeight.floatValue = idealWeightDisplay

        // BMI
        val bmiValue = if (heightInM > 0f) pref.getCurrentWeightKg() / (heightInM * heightInM) else 0f
        uiState.bmi.floatValue = bmiValue

        // BMI category
        val bmiCategory = when {
            bmiValue < 18.5f -> getString(R.string.txt_underweight)
            bmiValue < 25f -> getString(R.string.txt_normal)
            bmiValue < 30f -> getString(R.string.txt_overweight)
            bmiValue < 35f -> getString(R.string.txt_obese_class_1)
            bmiValue < 40f -> getString(R.string.txt_obese_class_2)
            else -> getString(R.string.txt_obese_class_3)
        }
        uiState.bmiCategory.value = bmiCategory
    }

    fun updateCaloriesTrend(period: Int, result: CaloriesTrendResult?) {
        // A null result leaves the existing trend text untouched.
        result ?: return

        val percent = result.caloriesTrendPercent
        val trendValue = result.caloriesTrend

        // The down text receives absolute values, so it always shows positive numbers. A trend of
        // exactly 0 is described as stable.
        val description = when {
            trendValue > 0 -> getString(R.string.up_calories_trend, trendValue, period, percent)
            trendValue < 0 -> getString(R.string.down_calories_trend, abs(trendValue), period, abs(percent))
            else -> {
                // Any period other than 7, 30 or 90 falls back to the 7-day stable text.
                when (period) {
                    7 -> getString(R.string.stable_over_past_7d)
                    30 -> getString(R.string.stable_over_past_30d)
                    90 -> getString(R.string.stable_over_past_90d)
                    else -> getString(R.string.stable_over_past_7d)
                }
            }
        }
        // Builds a new collection and assigns it instead of mutating, so the state holder receives
        // a new value.
        val newEntries = uiState.caloriesTrendTexts.value + (period to description)
        uiState.caloriesTrendTexts.value = newEntries
    }

    fun updateWeightTrend(period: Int, result: WeightTrendResult?) {
        result ?: return
        val unit = pref.getWeightUnit()

        // The trend is compared as an exact string; any other value, including lowercase, is
        // treated as stable.
        val description = when (result.trend) {
            "UP" -> getString(R.string.up_weight_trend, abs(result.weightChange), unit, period)
            "DOWN" -> getString(R.string.down_weight_trend, abs(result.weightChange), unit, period)
            else -> {
                when (period) {
                    7 -> getString(R.string.stable_over_past_7d)
                    30 -> getString(R.string.stable_over_past_30d)
                    90 -> getString(R.string.stable_over_past_90d)
                    else -> getString(R.string.stable_over_past_7d)
                }
            }
        }
        uiState.weightTrendTexts.value = uiState.weightTrendTexts.value + (period to description)
    }
    fun putDayEntries(day: Int, entries: Map<Int, List<Pair<String, Int>>>?) {
        // Null entries become an empty map, and each map entry is turned into a pair of its key
        // and list, e.g. {1: [("a", 5)]} gives [(1, [("a", 5)])].
        val entryList = entries.orEmpty().map { (type, value) ->
            type to value
        }
        val newMap = uiState.dayEntries.value + (day to entryList)
        uiState.dayEntries.value = newMap
    }

    /** The weight card's chip: the weight entry sheet ("enter_weight"), through ClickAction 10 (the body of this reference). */
    fun onEditWeight() {
        ClickAction(0, this, ReportFragment::class.java, "onEditWeight", "onEditWeight()V", 0, 10).invoke()
    }
}
