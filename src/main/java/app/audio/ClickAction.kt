package app.audio

import app.exercise.ExerciseItem

/**
 * Binds one item to a callback so it can stand in as a no-argument click handler.
 */
class ClickAction(
    private val callback: (ExerciseItem?) -> Unit,
    private val item: ExerciseItem?,
    private val arity: Int
) : () -> Unit {

    // Variant 0 requires the item to be present; any other variant passes it through as is.
    override fun invoke() = when (arity) {
        // Throws NullPointerException when item is null.
        0 -> callback(item!!)
        else -> callback(item)
    }
}
