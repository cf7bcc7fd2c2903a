package app.explore

import app.exercise.ExerciseItem
import app.functions.Action
import mint.woman.female.workout.activity.ui.explore.ExploreFragment

/**
 * Callback for course item click.
 */
class OpenCourseAction(
    private val fragment: ExploreFragment,
    private val course: ExerciseItem?,
    private val kind: Int,
) : Action<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Kind 0 passes the course through even if it is null.
                fragment.openProgram(course)
                return Unit
            }
            else -> {
                val c = course
                // Throws if the course is null.
                fragment.openProgram(c!!)
                return Unit
            }
        }
    }
}
