package app.explore

import app.adapters.KeyAdapter
import app.compose.ComposableLambdaHolder
import app.functions.Callback1
import app.lazy.LazyItemsScope
import app.listkeys.ListKeyAdapter
import app.measure.ListItemLambda
import app.selectors.KeySelector
import mint.woman.female.workout.activity.ui.explore.ExploreFragment

/**
 * Composable lambda for lazy list items.
 */
class LazyListBuilder(
    private val kind: Int,
    private val source: Any?,
    private val target: Any?,
    private val subscribed: Boolean,
) : Callback1<Any?, Any?> {
    /**
     * Kind 0 lists a section's courses with a fragment as target; any other kind lists a plain
     * ArrayList with a callback as target.
     */
    override fun invoke(scope: Any?): Any? {
        val kind = this.kind
        val listScope = scope as LazyItemsScope
        when (kind) {
            0 -> {
                // Throws if source is not an ExploreSection.
                val courses = (source as ExploreSection).courses
                val keyFunction = CourseKeyFunction(0)
                val size = courses.size
                val key = KeyAdapter(11, keyFunction, courses)
                val contentType = CourseContentType(0, courses)
                val fragment = target as ExploreFragment
                val subscribed = this.subscribed
                val content = LazyItemContent(courses, subscribed, fragment, 0)
                // The item count comes from the list size, so key and content-type lookups index
                // the same list.
                listScope.items(size, key, contentType, ComposableLambdaHolder(-632812321, content, true))
                return Unit
            }
            else -> {
                val selector = KeySelector(6)
                // Throws if source is not an ArrayList for this kind.
                val items = source as ArrayList<*>
                val n = items.size
                val k = ListKeyAdapter(2, selector, items)
                val type = ListItemLambda(items, 7)
                val subscribed = this.subscribed
                val selected = target as Callback1<*, *>
                val content = LazyItemContent(items, subscribed, selected, 2)
                // Uses the same lambda key as kind 0.
                listScope.items(n, k, type, ComposableLambdaHolder(-632812321, content, true))
                return Unit
            }
        }
    }
}
