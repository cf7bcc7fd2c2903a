/*
 * Acts as one observer function whose behaviour is fixed at construction by caseIndex. Case 0
 * opens the dialog, 1 stores a page index, 2 replaces the pending ids, 3 shows the streak and
 * starts a program-suggestion job, and any other index fills the weekly progress strip. Case 3
 * reads pendingIds and pageIndex, which cases 2 and 1 write, so it uses whatever those last
 * delivered. In every case a null value changes nothing.
 */
package app.home.ui

import android.content.SharedPreferences
import androidx.lifecycle.lifecycleScope
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import mint.woman.female.workout.R
import mint.woman.female.workout.activity.ui.home.HomeFragment
import app.signin.RuleState
import app.signin.WeeklyProgressResult

/** Applies an observed value to [fragment]; [caseIndex] selects which value is handled. */
class HomeStateCallback(
    val fragment: HomeFragment,
    val caseIndex: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?): Unit {
        when (caseIndex) {
            0 -> {
                // Only an explicit true opens the dialog; false or null leave the state as it was.
                val result = value as Boolean?
                if (result == true) {
                    fragment.uiState.showDialog.value = true
                    fragment.uiState.dialogInfo.value = null
                }
            }
            1 -> {
                val themeRes = value as Int?
                if (themeRes != null) {
                    // A null value keeps the previous pageIndex.
                    fragment.pageIndex = themeRes
                }
            }
            2 -> {
                val current = value as List<Int>?
                if (current != null) {
                    // Clearing and then adding replaces the contents of the same list object, so
                    // anything holding that list sees the new ids.
                    fragment.pendingIds.clear()
                    fragment.pendingIds.addAll(current)
                }
            }
            3 -> {
                val res = value as RuleState?
                if (res != null) {
                    fragment.uiState.streak.value = res.count
                    // Level 0 and any value outside 1 to 8 both give the unknown message; level 6
                    // also puts the count into its text.
                    val streakMsg = when (res.level) {
                        0 -> fragment.getString(R.string.streak_unknown)
                        1 -> fragment.getString(R.string.streak_start_new)
                        2 -> fragment.getString(R.string.streak_kept_today)
                        3 -> fragment.getString(R.string.streak_need_today)
                        4 -> fragment.getString(R.string.streak_broken_recently)
                        5 -> fragment.getString(R.string.streak_resumed)
                        6 -> fragment.getString(R.string.streak_milestone, res.count)
                        7 -> fragment.getString(R.string.streak_at_risk)
                        8 -> fragment.getString(R.string.streak_paused)
                        else -> fragment.getString(R.string.streak_unknown)
                    }
                    fragment.uiState.subtitle2.value = streakMsg

                    val hour = LocalTime.now().hour
                    // Hours 5 to 11 count as morning and 12 to 16 as afternoon; anything else,
                    // such as 17:00 or 03:00, counts as evening.
                    val morning = hour in 5..11
                    val afternoon = hour in 12..16
                    val timeOfDay =
                        if (morning) "morning" else if (afternoon) "afternoon" else "evening"

                    // Copying into a new set gives the job a snapshot; duplicate ids collapse and
                    // first-seen order is kept.
                    val currentIds = LinkedHashSet(fragment.pendingIds)
                    val lastMillis = (fragment.pref.preferences as SharedPreferences).getLong("LAST_WORKOUT", 0L)
                    // A missing or non-positive timestamp gives 999. Otherwise calendar days are
                    // counted in the device zone, so a workout late yesterday gives 1 even if it
                    // was under 24 hours ago.
                    val daysSinceLast = if (lastMillis <= 0L) 999 else {
                        val lastDate = Instant.ofEpochMilli(lastMillis).atZone(ZoneId.systemDefault()).toLocalDate()
                        val today = LocalDate.now()
                        ChronoUnit.DAYS.between(lastDate, today).toInt()
                    }
                    val total = fragment.pageIndex
                    val goal = (fragment.pref.preferences as SharedPreferences).getString("USER_TARGET_FOCUS", "Relaxation")

                    // Cancelling the previous job first means only the latest streak value drives
                    // a suggestion; the new job runs in the view's lifecycle scope.
                    fragment.job?.cancel()
                    fragment.job = fragment.viewLifecycleOwner.lifecycleScope.launch {
                        fragment.SuggestProgramUpdater(res.count, timeOfDay, currentIds, daysSinceLast, total, goal ?: "")
                    }
                }
            }
            else -> {
                val result = value as WeeklyProgressResult?
                if (result != null) {
                    // Index 0 is the day starting at weekStartMillis, and index 6 is the seventh
                    // day.
                    val completedMask = BooleanArray(7)
                    val completedDays = result.completedDaysList
                    if (completedDays != null) {
                        for (timestamp in completedDays as List<Long>) {
                            // Whole days are truncated, so a timestamp 30 hours after the week
                            // start gives 1 and marks the second day; results outside 0..6 are
                            // ignored.
                            val diff = TimeUnit.MILLISECONDS.toDays(timestamp - fragment.weekStartMillis).toInt()
                            if (diff in 0..6) {
                                completedMask[diff] = true
                            }
                        }
                    }
                    val state = fragment.uiState
                    // Each entry's done flag is read from the mask at its position, and isToday is
                    // set where the position equals todayIndex; weekDays must hold no more than
                    // seven entries.
                    state.weekDays.value = fragment.weekDays.mapIndexed { index, day ->
                        WeekDay(day.first, day.second, completedMask[index], index == fragment.todayIndex)
                    }
                    // These counts come from the result itself, not from the mask.
                    state.weekDone.value = result.completedDays
                    state.goal.value = result.goalDays
                }
            }
        }
        return Unit
    }
}
