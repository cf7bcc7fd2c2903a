package mint.woman.female.workout.activity.ui.history

import Z.b_2
import Z.f0_2
import Z.h0_2
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.preference.PreferenceManager
import androidx.activity.compose.setContent
import app.click.ViewUpdateObserver
import app.history.ActivityHolder
import app.history.HistoryActivityComposable
import app.history.HistoryViewModel
import i3.w_2
import j0.t_2
import k.j_2
import settings.AppPreferences
import app.signin.WorkoutUtils
import values.NullValue
import views.ExerciseDetailBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class HistoryActivity : j_2(), ActivityHolder {

    lateinit var viewModel: HistoryViewModel
    val uiState = ExerciseDetailBinding().apply {
        adView = f0_2(0L)
        calendarView = b_2.s(1)
        progressBar = b_2.s(NullValue)
        recyclerView = b_2.s(true)
        noWorkoutText = f0_2(0L)
    }

    var historyLiveData: w_2<*>? = null

    val dataObserver = ViewUpdateObserver(this, 3)

    /**
     * Keeps only the override's uiMode and takes every other field from the base context, so the
     * locale applied in attachBaseContext is not replaced by the override.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun attachBaseContext(newBase: Context) {
        val prefs = newBase.getSharedPreferences(AppPreferences.getPrefsName(newBase), MODE_PRIVATE)
        val currentLanguage = prefs.getString("ST_LANGUAGE", "") ?: ""
        // Only the first two characters of a stored language are used as the code; an empty or
        // missing value falls back to the device locale.
        val languageCode = if (currentLanguage.isNotEmpty()) currentLanguage.substring(0, 2) else Locale.getDefault().language
        super.attachBaseContext(WorkoutUtils.setLocale(newBase, languageCode))

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Look up the view model under its default key
        val store = g()
        val factory = d()
        val provider = t_2.e(factory, "factory", store, factory, e())
        val modelClass = HistoryViewModel::class
        val modelName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key follows the provider's default-key format, so every lookup from this owner
        // returns the same stored instance.
        viewModel = provider.z(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$modelName") as HistoryViewModel
        val dateFormat = SimpleDateFormat("dd/MMMM/yyyy", Locale.getDefault())
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        prefs.edit()

        (uiState.calendarView as h0_2<Int>).value = prefs.getInt("FIRST_DAY_OF_WEEK", defaultIndex)

        // Start of the current month in local time; any day in March gives March 1, 00:00:00.000.
        val calStart = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        (uiState.adView as f0_2).g(calStart.timeInMillis)
        // Must run after the month start is stored above, since it reads that value back.
        observeHistory()

        setContent {
            HistoryActivityComposable(this, this)
        }

    }

    /**
     * Queries one calendar month from the stored start: a start of March 1 00:00 gives an end of
     * April 1 00:00.
     */
    fun observeHistory() {
        val cal = Calendar.getInstance().apply {
            timeInMillis = (uiState.adView as f0_2).f()
            add(Calendar.MONTH, 1)
        }
        val end = cal.timeInMillis
        (uiState.recyclerView as h0_2<Boolean>).value = true

        (uiState.noWorkoutText as f0_2).g(0L)

        // Move the observer from the previous month's data to the new one
        historyLiveData?.j(dataObserver)
        val newLiveData = viewModel.repository.loadHistory((uiState.adView as f0_2).f(), end)


        newLiveData.e(this, dataObserver)
        // Kept so the next call can detach the shared observer from this month's data.
        historyLiveData = newLiveData
    }

    companion object {
        const val defaultIndex = 0
    }
}
