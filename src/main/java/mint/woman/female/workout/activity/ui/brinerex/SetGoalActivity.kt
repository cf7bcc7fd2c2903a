package mint.woman.female.workout.activity.ui.brinerex

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import app.brinerex.ui.SetGoalContent
import base.ExerciseReplaceListener
import com.google.firebase.analytics.FirebaseAnalytics
import prefs.PreferenceStore
import java.text.DateFormatSymbols
import java.util.Calendar

/** The weekly-goal screen: how many days a week to train, and the day the week starts on. */
class SetGoalActivity : ExerciseReplaceListener() {

    lateinit var pref: PreferenceStore
    val goalPicker = mutableIntStateOf(5)
    val firstDayPicker = mutableIntStateOf(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pref = PreferenceStore(this)
        goalPicker.intValue = pref.getWeeklyGoal()
        firstDayPicker.intValue = pref.getWeekStartDay()
        // One name per day in startDays, in the same order.
        val names = DateFormatSymbols.getInstance().weekdays
        val items = ArrayList(startDays.map { names[it] })
        val content = SetGoalContent(this, items, 0)
        setContent { content.invoke(currentComposer, 1) }
    }

    fun saveGoal() {
        val bundle = Bundle()
        // The analytics event records the same two values that are then saved to preferences.
        bundle.putInt("GoalOfWeek", goalPicker.intValue)
        bundle.putInt("FirstDayOf", firstDayPicker.intValue)
        FirebaseAnalytics.getInstance(this).logEvent("click_save_scr_set_goal", bundle)
        pref.editor.putInt("GOAL_OF_WEEK", goalPicker.intValue).apply()
        pref.editor.putInt("FIRST_DAY_OF_WEEK", firstDayPicker.intValue).apply()
        setResult(RESULT_OK, Intent().putExtra("RESULT", false))
        finish()
    }

    companion object {
        /** The days a week may start on, as Calendar.DAY_OF_WEEK values. */
        @JvmField
        val startDays = listOf(Calendar.SATURDAY, Calendar.SUNDAY, Calendar.MONDAY)
    }
}
