/*
 * Turns a list of draw functions into the body of a lazy-list item. invoke passes the item index
 * to a stored composable lambda, which paints icons[index] on a 56 dp Canvas.
 */
package lazylist

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/** Lazy-list item content over a list of icon draw functions: item i draws icons[i]. */
class GoalItemContent(private val icons: List<*>, private val kind: Int) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    /**
     * An index past the end of icons throws IndexOutOfBoundsException, and an element that is not
     * a DrawScope function fails the cast.
     */
    private val content: @Composable (Int) -> Unit = { index ->
        @Suppress("UNCHECKED_CAST")
        val icon = icons[index] as (DrawScope) -> Unit
        Canvas(Modifier.size(56.dp)) { icon(this) }
    }

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // A @Composable (Int) -> Unit compiles to a Function3 that also takes the Composer and the
        // change flags. That is why composer and changed are passed straight through.
        @Suppress("UNCHECKED_CAST")
        (content as Function3<Int, Composer, Int, Unit>)(index, composer, changed)
    }
}
