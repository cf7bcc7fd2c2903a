/*
 * Loads whether to show the first-workout nudge on the IO dispatcher, then stores it in the
 * fragment's UI state on the caller's dispatcher.
 */
package app.home.ui

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mint.woman.female.workout.activity.ui.home.HomeFragment

internal suspend fun HomeFragment.NudgeVisibilityLoader(context: Context) {
    val shouldShowNudge = withContext(Dispatchers.IO) { loadNudgeVisibility(context) }
    uiState.showFirstWorkout.value = shouldShowNudge
}
