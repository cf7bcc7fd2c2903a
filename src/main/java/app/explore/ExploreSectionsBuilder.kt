/*
 * Assembles the explore screen's sections from the repository's program map once the decoder has
 * loaded. Hero and grid sections get category groups from ExploreFragment.createGroup, each built
 * from three ids. Carousel and list sections get programs from ExploreFragment.filterPrograms for
 * fixed id lists. The final step drops any section that ended up empty.
 */
package app.explore

import com.minfitness.decode.Decoder
import mint.woman.female.workout.FitnessApplication
import mint.woman.female.workout.R
import mint.woman.female.workout.activity.ui.explore.ExploreFragment

/**
 * Builds the explore-screen section list.
 *
 * Sections that end up with neither programs nor categories are left out.
 */
class ExploreSectionsBuilder(private val fragment: ExploreFragment) {

    fun build(): List<ExploreSection> {
        // Until the decoder has loaded, no sections are built and the repository is not read; the
        // result is an empty list.
        if (!Decoder.isLoaded) return emptyList()

        val groups = FitnessApplication.instance.repository.programMap()
        // Fragment.getString needs the fragment to be attached to a context, which holds for every
        // title lookup below.
        val tagHot = fragment.getString(R.string.explore_tag_hot)

        // Local shorthand that captures groups. Its result can be null, so callers wrap it in
        // listOfNotNull or a null check.
        fun sf(id1: Int, id2: Int, id3: Int) = ExploreFragment.createGroup(groups, id1, id2, id3)

        // The hero group is computed first so that a null result becomes an empty categories list
        // instead of a null element.
        val hero = sf(345, 346, 347)

        val sections = listOfNotNull(
            // ── Hero ──────────────────────────────────────────────────────────
            ExploreSection(
                tagHot, item = BodyHotspot.HERO,
                categories = if (hero != null) listOf(hero) else emptyList()
            ),

            // ── Category grid ─────────────────────────────────────────────────
            ExploreSection(
                fragment.getString(R.string.random_workout),
                item = BodyHotspot.CATEGORY_GRID,
                categories = listOfNotNull(sf(351, 352, 353), sf(348, 349, 350))
            ),

            // ── Goal grid ─────────────────────────────────────────────────────
            ExploreSection(
                fragment.getString(R.string.training_goal), item = BodyHotspot.CATEGORY_GRID,
                categories = listOfNotNull(sf(354, 355, 356), sf(357, 358, 359), sf(360, 361, 362), sf(363, 365, 366))
            ),

            // ── Program carousels ─────────────────────────────────────────────
            ExploreSection(
                fragment.getString(R.string.reach_goal_fast), fragment.getString(R.string.seven_min_get_fit_des),
                BodyHotspot.CAROUSEL, items = ExploreFragment.filterPrograms(groups, 24, 41, 37, 32, 45, 969)
            ),
            ExploreSection(
                fragment.getString(R.string.at_home), fragment.getString(R.string.upper_body_stretching_short_des),
                BodyHotspot.CAROUSEL, items = ExploreFragment.filterPrograms(groups, 18, 19, 971, 16, 17, 959)
            ),
            ExploreSection(
                fragment.getString(R.string.for_summer), item = BodyHotspot.CAROUSEL,
                items = ExploreFragment.filterPrograms(groups, 1110, 1140, 47, 39, 46, 30, 34, 38)
            ),

            // ── Program lists ─────────────────────────────────────────────────
            ExploreSection(
                fragment.getString(R.string.tip_pro_instruction_3), item = BodyHotspot.LIST,
                items = ExploreFragment.filterPrograms(groups, 10, 11)
            ),
            ExploreSection(
                fragment.getString(R.string.pain_relief), item = BodyHotspot.LIST,
                items = ExploreFragment.filterPrograms(groups, 883, 200, 201, 1151, 1150)
            ),
        )

        // A section stays if it has programs or categories. For example, when sf(345, 346, 347)
        // returns null, the hero section has neither and is removed.
        return sections.filter { it.items.isNotEmpty() || it.categories.isNotEmpty() }
    }
}
