package app.home.ui

import app.exercise.ExerciseItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mint.woman.female.workout.FitnessApplication
import mint.woman.female.workout.activity.ui.home.HomeFragment

/** Publishes the items stored for the last three ids in [lastIds]. */
class HomeStatsLoader(
    val fragment: HomeFragment,
    val lastIds: LinkedHashSet<Int>
) {
    /** Loads the item map off the caller's context, publishes the matches and refreshes the program states. */
    suspend fun load() {
        val items = withContext(Dispatchers.IO) { FitnessApplication.instance.repository.getProgramMap() } as Map<*, *>
        // Keeps the last three ids in insertion order; ids with no stored item are skipped, so
        // fewer may show.
        fragment.uiState.exercises.value = lastIds.toList().takeLast(3).mapNotNull { id ->
            (items[id] as ExerciseItem?)
        }
        // Runs after the exercises are published.
        fragment.updateProgramStates()
    }
}
