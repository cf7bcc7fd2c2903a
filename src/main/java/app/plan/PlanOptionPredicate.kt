/*
 * Answers whether an option is the one chosen in the current settings, with kind picking the
 * settings field to compare. The Boolean result is returned as Any.
 */
package app.plan

import mint.woman.female.workout.activity.ui.plan.PlanDuration
import mint.woman.female.workout.activity.ui.plan.PlanGoal
import mint.woman.female.workout.activity.ui.plan.PlanLevel
import mint.woman.female.workout.activity.ui.plan.PlanPace
import mint.woman.female.workout.activity.ui.plan.PlanSettings

// Tells whether an option of the group picked by kind is the one currently chosen.
class PlanOptionPredicate(
    private val settings: PlanSettings,
    private val kind: Int,
) : (Any) -> Any {
    override fun invoke(x: Any): Any {
        when (kind) {
            // For kind 0, "none" counts as chosen only when no injury is set and jumpFree is off.
            // "no_jump" reads jumpFree, and any other value is looked up in injuries.
            0 -> return if (x == "none") {
                settings.injuries.isEmpty() && !settings.jumpFree
            } else {
                if (x == "no_jump") settings.jumpFree
                else settings.injuries.contains(x)
            }
            1 -> return (x as PlanLevel) == settings.level
            2 -> return (x as PlanGoal) == settings.goal
            // Kind 3 and the else branch both cast to PlanPace, but they compare against stretch
            // and restPace respectively.
            3 -> return (x as PlanPace) == settings.stretch
            4 -> return (x as PlanDuration) == settings.duration
            else -> return (x as PlanPace) == settings.restPace
        }
    }
}
