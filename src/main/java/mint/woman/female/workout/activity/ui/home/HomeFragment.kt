package mint.woman.female.workout.activity.ui.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import app.avatar.ScreenComponents
import app.click.ViewUpdateObserver
import app.exercise.ExerciseItem
import app.history.HistoryViewModel
import app.home.ui.HomeComposables
import app.home.ui.HomeState
import app.home.ui.HomeStateCallback
import app.home.ui.NudgeVisibilityLoader
import app.home.ui.ObserverWrapper
import app.home.ui.ProgramListLoader
import app.premium.DiscountDialog
import app.signin.WeeklyStatsTask
import app.signin.WorkoutUtils
import app.workout.task.WorkoutTask
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import mint.woman.female.workout.FitnessApplication
import mint.woman.female.workout.R
import mint.woman.female.workout.activity.ui.brinerex.SetGoalActivity
import mint.woman.female.workout.activity.ui.history.HistoryActivity
import mint.woman.female.workout.activity.ui.plan.PersonalPlanActivity
import mint.woman.female.workout.activity.ui.premium.PremiumActivity
import mint.woman.female.workout.activity.ui.preview.PreviewActivity
import mint.woman.female.workout.activity.ui.workout.ChallengeActivity
import mint.woman.female.workout.utils.HistoryDatabase
import prefs.PreferenceStore
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The Home tab: streak, suggestion of the day, personal plan, this week and the program sections. */
class HomeFragment : Fragment() {

    val uiState = HomeState()
    lateinit var pref: PreferenceStore
    lateinit var historyViewModel: HistoryViewModel

    /** Average minutes of the recent workouts, the length the suggestion aims at. */
    var pageIndex = 0

    /** Ids of the programs done most recently. */
    val pendingIds = ArrayList<Int>()

    /** The first two program ids of the workout history. */
    val recentProgramIds = ArrayList<Int>()
    var job: Job? = null

    /** Label and day of month of each day of this week, from weekStartMillis on. */
    var weekDays: List<Pair<String, String>> = emptyList()
    var weekStartMillis = 0L
    var todayIndex = 0

    /** Opens the weekly-goal screen; a saved goal reloads the week. */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) loadWeek()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ScreenComponents.appTheme(false) {
                    HomeComposables.HomeContent(uiState, this@HomeFragment)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        pref = PreferenceStore(requireContext())
        // Shared with the activity's other tabs, so the suggestion set here reaches the Report tab.
        historyViewModel = ViewModelProvider(requireActivity())[HistoryViewModel::class.java]
        val owner = viewLifecycleOwner
        historyViewModel.currentItemId.observe(owner, ObserverWrapper(HomeStateCallback(this, 1), 3))
        historyViewModel.data.observe(owner, ObserverWrapper(HomeStateCallback(this, 2), 3))
        // The workout history: its programs are the ones listed under "this week".
        historyViewModel.history.observe(owner, ViewUpdateObserver(this, 5))
        historyViewModel.activeItem.observe(owner, ObserverWrapper(HomeStateCallback(this, 3), 3))
        historyViewModel.errorMessage.observe(owner, ObserverWrapper(HomeStateCallback(this, 4), 3))
        owner.lifecycleScope.launch { ProgramListLoader() }
    }

    override fun onResume() {
        super.onResume()
        val prefs = pref.preferences
        uiState.isPremium.value = pref.isPremium()
        // The flash sale shows only to a user who isn't premium, while its end time lies ahead.
        val promoEnd = prefs.getLong("PROMO_END_TIME", 0L)
        uiState.promoEndTime.value = if (!pref.isPremium() && promoEnd > System.currentTimeMillis()) promoEnd else null
        loadWeek()
        // The streak as the history now stands: a workout may have finished while the tab was away, and
        // the view model counted it only when it was made.
        HistoryDatabase.executor.execute(WorkoutTask(25, historyViewModel.adapter, app.history.LiveDataPoster(historyViewModel, 9)))
        viewLifecycleOwner.lifecycleScope.launch { NudgeVisibilityLoader(requireContext()) }
        updateProgramStates()
    }

    /** Lays out this week from the first day of the week the user chose, and asks for its finished days. */
    fun loadWeek() {
        val firstDayOfWeek = pref.getWeekStartDay()
        val calendar = Calendar.getInstance()
        todayIndex = (calendar.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7
        calendar.add(Calendar.DAY_OF_MONTH, -todayIndex)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        weekStartMillis = calendar.timeInMillis
        val dayName = SimpleDateFormat("EEE", Locale.getDefault())
        weekDays = (0 until 7).map {
            val day = Pair(dayName.format(calendar.time), calendar.get(Calendar.DAY_OF_MONTH).toString())
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            day
        }
        uiState.goal.value = pref.getWeeklyGoal()
        HistoryDatabase.executor.execute(
            WeeklyStatsTask(historyViewModel.repository, firstDayOfWeek, pref.getWeeklyGoal(), app.history.LiveDataPoster(historyViewModel, 0))
        )
    }

    /** Refreshes the personal plan and each shown program's progress. */
    fun updateProgramStates() {
        if (!isAdded) return
        val programs = FitnessApplication.instance.repository.getProgramMap()
        uiState.plan.value = programs[PERSONAL_PLAN_ID] as ExerciseItem?
        val shown = uiState.sections.value.flatMap { it.items } + uiState.exercises.value + listOfNotNull(uiState.plan.value)
        uiState.progress.value = shown.associate { it.exerciseId to pref.getProgress(it.exerciseId) }
    }

    fun loadNudgeVisibility(context: Context): Boolean =
        !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("HOME_FIRST_WORKOUT_NUDGE_SEEN", false)

    fun findSuggestedProgram(
        streakDays: Int,
        timeOfDay: String,
        recentIds: Set<Int>,
        daysSinceLast: Int,
        averageMinutes: Int,
        focus: String,
    ): ExerciseItem? {
        val catalog = ArrayList(FitnessApplication.instance.repository.getProgramMap().values.filterIsInstance<ExerciseItem>())
        return WorkoutUtils.selectWorkout(catalog, streakDays, pref.isPremium(), timeOfDay, recentIds, daysSinceLast, averageMinutes, focus)
    }

    fun logEvent(name: String) {
        FirebaseAnalytics.getInstance(requireContext()).logEvent(name, null)
    }

    /** Opens a program: a challenge (type 1) on its own screen, a single workout (type 2) on its preview. */
    fun launchProgram(program: ExerciseItem) {
        val intent = when (program.exerciseType) {
            1 -> Intent(requireActivity(), ChallengeActivity::class.java)
                .putExtras(Bundle().apply { putInt("PROGRAM_ID", program.exerciseId) })
            2 -> Intent(requireActivity(), PreviewActivity::class.java)
                .putExtras(Bundle().apply {
                    putInt("PROGRAM_ID", program.exerciseId)
                    putInt("DAY_NUMBER", 0)
                })
            else -> null
        }
        intent?.let { startActivity(it) }
    }

    fun notifyProgramSelected(program: ExerciseItem) = launchProgram(program)

    fun onWorkoutClick(program: ExerciseItem) = launchProgram(program)

    fun onItemClick(program: ExerciseItem) = launchProgram(program)

    fun onChallengeClick(program: ExerciseItem) = launchProgram(program)

    fun onStartSuggestion() {
        uiState.suggestion.value?.let { launchProgram(it) }
    }

    fun onPremium() {
        startActivity(Intent(requireActivity(), PremiumActivity::class.java))
    }

    fun onPromoExpired() {
        uiState.promoEndTime.value = null
    }

    fun onFlashSale() {
        logEvent("click_flash_sale_scr_home")
        val ctx = requireActivity()
        // The premium screen opens only when the discount dialog is not to be shown; it is
        // tagged with source "flash_sale".
        if (!DiscountDialog.shouldShow(ctx)) {
            startActivity(Intent(ctx, PremiumActivity::class.java).putExtra("SOURCE", "flash_sale"))
        }
    }

    fun onFirstWorkoutDismissed() {
        logEvent("click_first_workout_close_scr_home")
        // The stored flag keeps the nudge dismissed after a restart; the state update hides it
        // on the current screen.
        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
            .putBoolean("HOME_FIRST_WORKOUT_NUDGE_SEEN", true).apply()
        uiState.showFirstWorkout.value = false
    }

    fun onMyWorkouts() {
        findNavController().navigate(R.id.action_nav_home_to_nav_my_workout, null)
    }

    fun onOpenPersonalPlan() {
        val plan = uiState.plan.value
        if (plan == null) {
            logEvent("click_personal_plan_create_scr_home")
            startActivity(Intent(requireActivity(), PersonalPlanActivity::class.java))
        } else {
            launchProgram(plan)
        }
    }

    fun onAdjustPersonalPlan() {
        logEvent("click_personal_plan_adjust_scr_home")
        startActivity(Intent(requireActivity(), PersonalPlanActivity::class.java))
    }

    fun onOpenHistory() {
        logEvent("click_layout_this_week_scr_home")
        startActivity(Intent(requireActivity(), HistoryActivity::class.java))
    }

    fun onEditGoal() {
        logEvent("click_txt_set_goal_scr_home")
        // Through resultLauncher rather than startActivity, so the goal screen's result comes
        // back to this fragment.
        resultLauncher.launch(Intent(requireActivity(), SetGoalActivity::class.java), null)
    }

    companion object {
        /** Id of the personal plan's card in the program map (PlanManager.createPlanCard). */
        const val PERSONAL_PLAN_ID = 9000

        @JvmField val sectionIds = intArrayOf(1, 2, 3, 4, 5, 6)
        @JvmField val firstSectionIds = intArrayOf(10, 11, 12, 13)
        @JvmField val secondSectionIds = intArrayOf(14, 15, 16, 17)
        @JvmField val thirdSectionIds = intArrayOf(20, 21, 22, 23)
        @JvmField val fourthSectionIds = intArrayOf(24, 25, 26, 27)
        @JvmField val fifthSectionIds = intArrayOf(7, 8, 9)

        /** The programs with the given ids, in the ids' order; ids with no program are skipped. */
        @JvmStatic
        fun filterPrograms(programs: Map<*, *>, ids: IntArray): List<ExerciseItem> =
            ids.asList().mapNotNull { programs[it] as ExerciseItem? }
    }
}
