/*
 * Click callback that opens its course in the explore fragment. Both branches do the same thing,
 * and a null course throws NullPointerException at the !! instead of opening anything.
 */
package app.explore

import app.exercise.ExerciseItem
import mint.woman.female.workout.activity.ui.explore.ExploreFragment

/**
 * Callback for course item click.
 */
class OpenCourseAction(
    private val fragment: ExploreFragment,
    private val course: ExerciseItem?,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                fragment.openProgram(course!!)
                return Unit
            }
            else -> {
                val c = course
                fragment.openProgram(c!!)
                return Unit
            }
        }
    }
}
