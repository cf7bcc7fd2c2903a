/*
 * Runs the monthly workout history screen, whose Compose content comes from
 * HistoryActivityComposable with this activity as its callback holder. Before any view exists,
 * attachBaseContext localizes the context from a stored language setting. onCreate must fetch the
 * view model and put the first of the current month into uiState before observeHistory runs,
 * because observeHistory reads both to subscribe dataObserver to that month's LiveData. The month
 * callbacks move uiState.currentMillis and subscribe again. The day, show-all, workout and clear
 * callbacks only change the selection, start another screen or open a dialog.
 */
package mint.woman.female.workout.activity.ui.history

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.preference.PreferenceManager
import android.content.Intent
import androidx.activity.compose.setContent
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import mint.woman.female.workout.utils.HistoryDatabase
import app.exercise.WorkoutRecord
import app.click.ViewUpdateObserver
import app.diet.DietDialogClickListener
import app.history.HistoryActions as ActivityHolder
import app.history.HistoryActivityComposable
import app.history.HistoryViewModel
import androidx.appcompat.app.AppCompatActivity
import prefs.PreferenceStore as AppPreferences
import app.signin.WorkoutUtils
import app.binding.ExerciseDetailBinding
import mint.woman.female.workout.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class HistoryActivity : AppCompatActivity(), ActivityHolder {

    lateinit var viewModel: HistoryViewModel
    /**
     * Shared state between this activity and the composable: the week start, the shown month's
     * first millisecond, the selected day (0 means none) and the loading flag.
     */
    @JvmField val uiState = ExerciseDetailBinding()

    /**
     * The month's LiveData that dataObserver is attached to, null until the first load; it is kept
     * so the next load can detach from it.
     */
    var historyLiveData: LiveData<*>? = null

    /**
     * A single observer instance is reused for every month, which is what lets removeObserver find
     * it again.
     */
    val dataObserver = ViewUpdateObserver(this, 3)

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            // The override takes the base context's full configuration and keeps only its own
            // uiMode; a null override is passed to super as it is.
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun attachBaseContext(newBase: Context) {
        val prefs = newBase.getSharedPreferences(AppPreferences.getPrefsName(newBase), MODE_PRIVATE)
        val currentLanguage = prefs.getString("ST_LANGUAGE", "") ?: ""
        // Only the first two characters of the stored value are used, so "pt_BR" gives "pt"; an
        // empty or missing setting falls back to the device language.
        val languageCode = if (currentLanguage.isNotEmpty()) currentLanguage.substring(0, 2) else Locale.getDefault().language
        super.attachBaseContext(WorkoutUtils.setLocale(newBase, languageCode))

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Look up the view model under its default key
        val provider = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
        val modelClass = HistoryViewModel::class
        val modelName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The view model is held in this activity's viewModelStore, so a configuration change
        // returns the same instance.
        viewModel = provider["androidx.lifecycle.ViewModelProvider.DefaultKey:$modelName", modelClass]
        val dateFormat = SimpleDateFormat("dd/MMMM/yyyy", Locale.getDefault())
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        prefs.edit()

        // The setting counts weekdays from 0 (Sunday); the screen takes Calendar's numbering from 1.
        uiState.weekStart.value = prefs.getInt("FIRST_DAY_OF_WEEK", defaultIndex) + 1

        // First millisecond of the current month in local time: any moment on 15 March gives 1
        // March 00:00:00.000.
        val calStart = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        uiState.currentMillis.longValue = calStart.timeInMillis
        // Must come after the line above, since the query's start is read from currentMillis.
        observeHistory()

        setContent {
            HistoryActivityComposable(this, 0).invoke(currentComposer, 0)
        }

    }

    fun observeHistory() {
        val cal = Calendar.getInstance().apply {
            timeInMillis = uiState.currentMillis.longValue
            // The end is one calendar month after the start, so 1 March gives 1 April and 1
            // December gives 1 January of the next year.
            add(Calendar.MONTH, 1)
        }
        val end = cal.timeInMillis
        uiState.isLoading.value = true

        // Clears the day that was picked in the month being left.
        uiState.selectedDay.longValue = 0L

        // Move the observer from the previous month's data to the new one
        historyLiveData?.removeObserver(dataObserver)
        val newLiveData = viewModel.repository.loadHistory(uiState.currentMillis.longValue, end)


        newLiveData.observe(this, dataObserver)
        historyLiveData = newLiveData
    }

    /** Moves the shown month by the given number of months and reloads it. */
    fun moveMonth(months: Int) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = uiState.currentMillis.longValue
        // The day of month is always 1 here, so adding months never clamps a short month; January
        // with -1 becomes December of the year before.
        calendar.add(Calendar.MONTH, months)
        uiState.currentMillis.longValue = calendar.timeInMillis
        observeHistory()
    }

    override fun onPreviousMonth() = moveMonth(-1)

    override fun onNextMonth() = moveMonth(1)

    /** A second tap on the selected day shows every day again. */
    override fun onDayClick(day: Long) {
        uiState.selectedDay.longValue = if (uiState.selectedDay.longValue == day) 0L else day
    }

    /** Opens the workout's day again, as the history list's rows do (the preview screen, named as the manifest declares it). */
    override fun onWorkoutClick(record: WorkoutRecord) {
        startActivity(Intent().setClassName(this, "mint.woman.female.workout.activity.ui.preview.PreviewActivity")
            .putExtra("PROGRAM_ID", record.programId)
            .putExtra("DAY_NUMBER", record.dayIndex))
    }

    /**
     * Goes through the dispatcher, so an enabled registered callback handles back first and the
     * activity's default handling is the fallback.
     */
    override fun onBack() = onBackPressedDispatcher.onBackPressed()

    override fun onShowAll() {
        // Same result as a second tap on the selected day.
        uiState.selectedDay.longValue = 0L
    }

    /** Asks before deleting every workout; OK clears the history on the database executor (DietDialogClickListener kind 2). */
    override fun onClearHistory() {
        AlertDialog.Builder(this)
            .setMessage(R.string.txt_clear_history)
            .setPositiveButton(android.R.string.ok, DietDialogClickListener(this, 2))
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    companion object {
        const val defaultIndex = 0
    }
}
