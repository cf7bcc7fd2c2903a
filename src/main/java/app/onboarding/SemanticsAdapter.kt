package app.onboarding

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.stateDescription

/**
 * Either sets the state description from a label for [index], or inserts a collection into a list at [index].
 */
class SemanticsAdapter private constructor(private val kind: Int, private val index: Int, private val target: Any?) : (Any?) -> Any {
    constructor(index: Int, elements: Collection<*>) : this(1, index, elements)

    constructor(label: (Int) -> String, index: Int) : this(0, index, label)

    /**
     * Kind 0 comes from the label constructor and kind 1 from the collection constructor; a value
     * of the wrong type for the kind throws ClassCastException.
     */
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                val semantics = value as SemanticsPropertyReceiver
                val text = (target as (Int) -> String)(index)
                semantics.stateDescription = text
                return Unit
            }
            else -> {
                // Returns whether the list changed; index must lie in 0..size or addAll throws
                // IndexOutOfBoundsException.
                return (value as MutableList<Any?>).addAll(index, target as Collection<Any?>)
            }
        }
    }
}
