package app.home.ui

import app.exercise.ExerciseItem
import suspension.G_2
import suspension.P_2
import mint.woman.female.workout.activity.ui.home.HomeFragment

/** Publishes the items stored for the last three ids in [lastIds]. */
class HomeStatsLoader(
    val fragment: HomeFragment,
    val lastIds: LinkedHashSet<Int>
) {
    /** Loads the item map off the caller's context, publishes the matches and refreshes the program states. */
    suspend fun load() {
        val items = G_2.F(P_2.b, PreviewActions(2)) as HashMap<Int, *>
        // Keeps the last three ids in insertion order; ids with no stored item are skipped, so
        // fewer may show.
        fragment.uiState.exercises.value = lastIds.toList().takeLast(3).mapNotNull { id ->
            (items[id] as ExerciseItem?)
        }
        // Runs after the exercises are published.
        fragment.updateProgramStates()
    }
}
