package explore

import app.explore.ExploreActions
import app.explore.ExploreSection
import mint.woman.female.workout.activity.ui.explore.ExploreFragment

/** "More" on an explore section: opens the detail list of the section's programs. */
class SectionMoreAction(
    @JvmField val kind: Int,
    @JvmField val fragment: ExploreFragment,
    @JvmField val section: ExploreSection
) : () -> Unit {
    override fun invoke() {
        ExploreActions().openDetail(fragment, section)
    }
}
