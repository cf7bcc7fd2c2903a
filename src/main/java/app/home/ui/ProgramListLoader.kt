/*
 * Builds the program sections on the IO dispatcher, stores them in the UI state, and only then
 * refreshes program states.
 */
package app.home.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mint.woman.female.workout.activity.ui.home.HomeFragment

internal suspend fun HomeFragment.ProgramListLoader() {
    val programs = withContext(Dispatchers.IO) { ChallengeCategoriesBuilder(this@ProgramListLoader).build() }
    uiState.sections.value = programs
    updateProgramStates()
}
