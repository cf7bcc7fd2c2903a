/*
 * Finds a suggested program on the IO dispatcher, then stores it, builds its one-line subtitle and
 * passes it to the history view model.
 */
package app.home.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mint.woman.female.workout.R
import mint.woman.female.workout.activity.ui.home.HomeFragment

internal suspend fun HomeFragment.SuggestProgramUpdater(
    programCount: Int,
    previousProgramId: String,
    completedProgramIds: LinkedHashSet<Int>,
    sessionsCompleted: Int,
    sessionsPerMonth: Int,
    completedProgramsRaw: String,
) {
    // If nothing is found, the function returns before any state is touched, so the previous
    // suggestion and subtitle stay.
    val suggested = withContext(Dispatchers.IO) {
        findSuggestedProgram(
            programCount,
            previousProgramId,
            completedProgramIds,
            sessionsCompleted,
            sessionsPerMonth,
            completedProgramsRaw,
        )
    } ?: return
    uiState.suggestion.value = suggested
    val premiumIcon = if (suggested.premium == 1) "👑 " else ""
    val levelText = when (suggested.level) {
        1 -> getString(R.string.beginner)
        2 -> getString(R.string.intermediate)
        3 -> getString(R.string.advanced)
        else -> getString(R.string.any_level)
    }
    // A null or blank focus adds no tag.
    val focusTag = suggested.focus
        ?.takeIf { it.isNotBlank() }
        ?.let { "  •  🧘 $it" }
        .orEmpty()
    // For example, premium 1, total 20 and level 2 give a crown, the minutes text for 20 and the
    // intermediate label, joined by bullets.
    uiState.subtitle.value =
        "$premiumIcon⏱ ${getString(R.string.x_minutes, suggested.total)}  •  $levelText$focusTag"
    historyViewModel.setSuggestProgram(suggested)
}
