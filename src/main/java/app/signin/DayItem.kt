package app.signin

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

/**
 * The diet tab's state (DietFragment.progress): progress holds the number of done days and completedDays the
 * set of done days, both written by DietFragment.refreshDays and read by DietScreens.
 */
class DayItem {
    @JvmField val progress = mutableIntStateOf(0)
    @JvmField val completedDays = mutableStateOf(emptySet<Int>())
}
