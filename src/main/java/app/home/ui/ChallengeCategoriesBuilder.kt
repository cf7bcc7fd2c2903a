/*
 * Builds the home screen's six fixed category rows. Each row gets a title from a string resource
 * and its items from filtering the repository's program map through one of HomeFragment's id
 * lists. Only the first row carries the true flag. Rows whose filtered list is empty are dropped,
 * so the result can hold fewer than six entries, always in the declared order.
 */
package app.home.ui

import mint.woman.female.workout.FitnessApplication
import mint.woman.female.workout.R
import mint.woman.female.workout.activity.ui.home.HomeFragment

/** Builds the home categories and keeps only those that have items. */
class ChallengeCategoriesBuilder(val fragment: HomeFragment) {
    fun build(): ArrayList<CategoryItem> {
        // The program map is fetched once and shared by all six filters.
        val repo = FitnessApplication.instance.repository.getProgramMap()
        val allCategories = arrayOf(
            CategoryItem(
                fragment.getString(R.string.challenge),
                HomeFragment.filterPrograms(repo, HomeFragment.sectionIds),
                true
            ),
            CategoryItem(
                fragment.getString(R.string.breast_training),
                HomeFragment.filterPrograms(repo, HomeFragment.fifthSectionIds),
                false
            ),
            CategoryItem(
                fragment.getString(R.string.txt_abs),
                HomeFragment.filterPrograms(repo, HomeFragment.firstSectionIds),
                false
            ),
            CategoryItem(
                fragment.getString(R.string.txt_arm),
                HomeFragment.filterPrograms(repo, HomeFragment.secondSectionIds),
                false
            ),
            CategoryItem(
                fragment.getString(R.string.txt_butt),
                HomeFragment.filterPrograms(repo, HomeFragment.thirdSectionIds),
                false
            ),
            CategoryItem(
                fragment.getString(R.string.txt_thigh),
                HomeFragment.filterPrograms(repo, HomeFragment.fourthSectionIds),
                false
            )
        )
        // Filtering keeps relative order; if every list is empty, the result is an empty list.
        return allCategories.filter { it.items.isNotEmpty() }.toCollection(ArrayList())
    }
}
