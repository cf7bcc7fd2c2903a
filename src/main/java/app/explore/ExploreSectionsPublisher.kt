package app.explore

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mint.woman.female.workout.activity.ui.explore.ExploreFragment

/**
 * Builds the explore-sections list off the main thread and publishes it to [fragment.programsState].
 */
class ExploreSectionsPublisher(private val fragment: ExploreFragment) {

    suspend fun publish() {
        // Only the build runs on IO; the state write below runs back on the caller's dispatcher.
        val sections = withContext(Dispatchers.IO) { ExploreSectionsBuilder(fragment).build() }
        fragment.programsState.value = sections
    }
}
