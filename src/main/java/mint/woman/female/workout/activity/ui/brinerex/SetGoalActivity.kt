package mint.woman.female.workout.activity.ui.brinerex

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import app.brinerex.ui.SetGoalContent
import base.ExerciseReplaceListener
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

    companion object {
        /** The days a week may start on, as Calendar.DAY_OF_WEEK values. */
        @JvmField
        val startDays = listOf(Calendar.SATURDAY, Calendar.SUNDAY, Calendar.MONDAY)
    }
}
