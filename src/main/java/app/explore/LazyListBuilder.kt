/*
 * Adds one lazy-list entry per course of an ExploreSection (source), handing ExploreFragment
 * (target) and subscribed to each entry's content. Only kind 0 adds anything.
 */
package app.explore

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import mint.woman.female.workout.activity.ui.explore.ExploreFragment

/**
 * Items of a lazy list.
 */
class LazyListBuilder(
    private val kind: Int,
    private val source: Any?,
    private val target: Any?,
    private val subscribed: Boolean,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val kind = this.kind
        val listScope = scope
        when (kind) {
            0 -> {
                val courses = (source as ExploreSection).items
                val size = courses.size
                val contentType = ListIndexLambda(0, courses)
                val fragment = target as ExploreFragment
                val subscribed = this.subscribed
                // The content type and the item content share the same courses list, so an index
                // resolves to the same course in both.
                val content = LazyItemContent(courses, subscribed, fragment, 0)
                // Keys come from getExerciseId, so entries keep their state when courses move.
                // Compose rejects duplicate keys in one list.
                listScope.items(size, { index -> courses[index].getExerciseId() }, contentType, content as @Composable LazyItemScope.(Int) -> Unit)
            }
        }
    }
}
