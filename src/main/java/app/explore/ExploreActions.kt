package app.explore

import android.content.Intent
import mint.woman.female.workout.activity.ExploreDetailActivity
import mint.woman.female.workout.activity.ui.explore.ExploreFragment

/**
 * Launches the detail screen for an explore [ExploreSection].
 */
class ExploreActions {

    /** Opens the detail screen with this section's title and program ids. */
    fun openDetail(fragment: ExploreFragment, section: ExploreSection) {
        // Throws IllegalStateException if the fragment is no longer attached.
        val ctx = fragment.requireContext()
        // Ids keep the section's item order; a section without items sends an empty array.
        val intent = Intent(ctx, ExploreDetailActivity::class.java)
            .putExtra("PLAN_LIST_NAME", section.title)
            .putExtra("PROGRAM_IDS", section.items.map { it.id }.toIntArray())
        fragment.startActivity(intent)
    }
}
