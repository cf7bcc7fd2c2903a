package mint.woman.female.workout.activity.ui.workout

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import app.ads.AdManager
import app.audio.FinishedAction
import app.audio.FinishedContent
import app.audio.LoadFlagCoroutine
import app.audio.LoadHistoryCoroutine
import app.signin.RuleState
import app.audio.LoadSummaryCoroutine
import app.challenge.ui.FinishedNext
import app.challenge.ui.FinishedState
import app.challenge.ui.FinishedWeekDay
import app.exercise.ExerciseItem
import app.exercise.WorkoutRecord
import app.history.HistoryViewModel
import app.premium.ActionDispatcher
import app.signin.TextResolver
import app.preview.screen.ClickAction
import app.signin.WorkoutUtils
import app.ui.actions.ScreenActionHandler
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mint.woman.female.workout.FitnessApplication
import mint.woman.female.workout.R
import mint.woman.female.workout.utils.HistoryDatabase
import prefs.PreferenceStore
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The finish screen DoWorkoutActivity opens with its launch extras and the saved record ("HISTORY"): the
 * workout's summary, the feeling rating (which moves the program's stored difficulty), this week, the streak,
 * the next workout, weight and reminder cards, share, and close (after an interstitial when one is ready).
 */
class FinishedActivity : AppCompatActivity() {
    @JvmField var workout: ExerciseItem? = null
    @JvmField var record: WorkoutRecord? = null
    @JvmField var dayIndex = 0
    lateinit var prefs: PreferenceStore

    /** The stored difficulty of the program, percent of the plan's times (100 when none is stored). */
    @JvmField val currentDifficulty = mutableIntStateOf(100)
    var uiStateHolder by mutableStateOf<FinishedState?>(null)

    fun getUiState(): FinishedState = uiStateHolder!!
    fun setUiState(state: FinishedState) {
        uiStateHolder = state
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefs = PreferenceStore(this)
        val extras = intent.extras ?: Bundle()
        workout = FitnessApplication.instance.findItem(extras.getInt("PROGRAM_ID", 0))
        record = extras.getParcelable("HISTORY")
        dayIndex = extras.getInt("DAY_NUMBER", 0)
        currentDifficulty.intValue = FinishedAction(this, 0).invoke() as Int
        uiStateHolder = initialState(extras.getInt("SIZE", 0))
        onBackPressedDispatcher.addCallback(this, ActionDispatcher(this, 5))
        // FinishedContent 2: FinishScreen.content in the app theme, its callbacks the references below.
        @Suppress("UNCHECKED_CAST")
        setContent(content = composableLambdaInstance(-1718354437, true, FinishedContent(this, 2)) as @Composable () -> Unit)
        // A weight saved in the weight sheet (ScreenActionHandler kind 12 sets messages) shows on the weight card.
        ViewModelProvider(this)[HistoryViewModel::class.java].messages.observe(this) { setUiState(getUiState().copy(weightText = weightText())) }
        lifecycleScope.launch {
            // Each part runs off the main thread (LoadFlag, LoadHistory, LoadSummary); a failing part leaves its
            // card as it was.
            val best = withContext(Dispatchers.IO, LoadFlagCoroutine(this@FinishedActivity, null) as suspend CoroutineScope.() -> Any?) as Boolean
            val streak = (withContext(Dispatchers.IO, LoadHistoryCoroutine(this@FinishedActivity, null) as suspend CoroutineScope.() -> Any?) as RuleState?)?.count ?: 0
            val summary = withContext(Dispatchers.IO, LoadSummaryCoroutine(this@FinishedActivity, null) as suspend CoroutineScope.() -> Any?) as Pair<*, *>
            val weekDays = summary.first as List<FinishedWeekDay>
            val next = summary.second as FinishedNext?
            setUiState(getUiState().copy(
                recordText = if (best) getString(R.string.fin_record) else null,
                streakText = streakText(streak),
                weekDays = weekDays,
                next = next,
            ))
        }
    }

    fun initialState(exercises: Int): FinishedState {
        val r = record
        return FinishedState(
            programName = r?.getName() ?: workout?.exerciseName ?: "",
            durationText = WorkoutUtils.formatDuration(r?.getDuration() ?: 0),
            kcal = (r?.getCalories() ?: 0).toString(),
            exercises = exercises,
            streakText = null,
            recordText = null,
            feeling = null,
            weightText = weightText(),
            weightNote = null,
            reminderText = PreferenceManager.getDefaultSharedPreferences(this).getString("TIME_REMIND_DAILY", "20:00") ?: "20:00",
            weekDays = emptyList(),
            weeklyGoal = prefs.getWeeklyGoal(),
            next = null,
        )
    }

    /** The stored weight in its unit, as the weight card shows it. */
    fun weightText(): String = String.format(Locale.US, "%.1f %s", prefs.getWeight(), prefs.getWeightUnit())

    /** The streak in days, shown when above one. */
    fun streakText(days: Int): String? = if (days > 1) getString(R.string.fin_streak, days) else null

    /**
     * The feeling (0 too hard .. 4 too easy), through ScreenActionHandler kind 7 (the body of this reference): it
     * moves the program's stored difficulty, kept within 60..160, and is logged.
     */
    fun onFeel(feeling: Int) {
        ScreenActionHandler(1, this, FinishedActivity::class.java, "onFeel", "onFeel(I)V", 0, 7).invoke(feeling)
    }

    /** Share (ClickAction 20, the body of this reference): the store link through the system chooser. */
    fun share() {
        ClickAction(0, this, FinishedActivity::class.java, "share", "share()V", 0, 20).invoke()
    }

    fun closeWithAd() = closeAndReturn(this)

    /**
     * The next workout (ClickAction 23, the body of this reference): a challenge opens its day list, any other
     * program its preview, at day 0.
     */
    fun startNext() {
        ClickAction(0, this, FinishedActivity::class.java, "startNext", "startNext()V", 0, 23).invoke()
    }

    /** The bottom card: a banner for users who see ads. */
    @Composable
    fun drawContent() {
        if (prefs.adsAvailable() && prefs.showAds()) {
            AndroidView(
                factory = { context ->
                    AdView(context).apply {
                        setAdSize(AdSize.BANNER)
                        setAdUnitId(context.getString(R.string.ad_banner_unit_id))
                        loadAd(AdRequest.Builder().build())
                    }
                },
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }

    companion object {
        @JvmField val DEFAULT_FLAGS = 0

        /** Back press: the same close as the close button. */
        @JvmStatic
        fun finishWithAd(activity: FinishedActivity) = closeAndReturn(activity)

        /** Closes the screen, after an interstitial when one is ready. */
        @JvmStatic
        fun closeAndReturn(activity: FinishedActivity) {
            val ads = AdManager.getInstance()
            if (activity.prefs.showAds() && ads.isInterstitialReady()) {
                ads.showInterstitial(activity, object : TextResolver(0) {
                    override fun proceed() {
                        activity.finish()
                    }
                })
            } else {
                activity.finish()
            }
        }

        /** Whether this workout was the longest passed one of its program. */
        @JvmStatic
        fun isPersonalBest(activity: FinishedActivity): Boolean {
            val record = activity.record ?: return false
            val dao = HistoryDatabase.getInstance(activity).historyDao()
            val others = dao.getRecentRecords(1000).filter {
                it.getProgramId() == record.getProgramId() && it.isPassed() && it.getStartTime() != record.getStartTime()
            }
            return others.isNotEmpty() && others.all { it.getDuration() < record.getDuration() }
        }

        /** Days in a row, back from today, with at least one workout done. */
        @JvmStatic
        fun streakDays(activity: FinishedActivity): Int {
            val dao = HistoryDatabase.getInstance(activity).historyDao()
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = WorkoutUtils.startOfDay(System.currentTimeMillis())
            var days = 0
            while (dao.workoutsOn(calendar.timeInMillis).any { it.isPassed() }) {
                days++
                calendar.add(Calendar.DAY_OF_YEAR, -1)
            }
            return days
        }

        /** This week from the chosen first day: each day's short name, whether a workout was done, and today. */
        @JvmStatic
        fun buildWeekDays(activity: FinishedActivity): List<FinishedWeekDay> {
            val dao = HistoryDatabase.getInstance(activity).historyDao()
            val today = WorkoutUtils.startOfDay(System.currentTimeMillis())
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = today
            val firstDay = activity.prefs.getWeekStartDay().let { if (it in Calendar.SUNDAY..Calendar.SATURDAY) it else Calendar.MONDAY }
            while (calendar.get(Calendar.DAY_OF_WEEK) != firstDay) calendar.add(Calendar.DAY_OF_YEAR, -1)
            val format = SimpleDateFormat("EEE", Locale.getDefault())
            return (0 until 7).map {
                val day = calendar.timeInMillis
                val entry = FinishedWeekDay(format.format(calendar.time), dao.workoutsOn(day).isNotEmpty(), day == today)
                calendar.add(Calendar.DAY_OF_YEAR, 1)
                entry
            }
        }

        /**
         * The workout offered next: a challenge continues with its own days; otherwise another free (or, for
         * premium users, any) single workout, of the same level first.
         */
        @JvmStatic
        fun pickNextWorkout(activity: FinishedActivity): FinishedNext? {
            val current = activity.workout ?: return null
            if (current.getExerciseType() == 1 && activity.dayIndex + 1 < current.getTotal()) {
                return FinishedNext(current, current.exerciseName, activity.getString(R.string.txt_day) + " " + (activity.dayIndex + 2))
            }
            val premium = activity.prefs.isPremium()
            val candidates = FitnessApplication.instance.repository.getProgramList().filter {
                it.getExerciseId() != current.getExerciseId() && it.getExerciseType() == 2 && (premium || it.getPremium() == 0)
            }
            val next = candidates.firstOrNull { it.getLevel() == current.getLevel() } ?: candidates.firstOrNull() ?: return null
            return FinishedNext(next, next.exerciseName, "Level " + next.getLevel())
        }
    }
}
