/*
 * Builds new settings from a picked option and hands them to onChange, with kind choosing which
 * field is replaced. The kinds match those of PlanOptionPredicate. Each branch passes on a copy
 * and never assigns to settings.
 */
package app.plan

import mint.woman.female.workout.activity.ui.plan.PlanDuration
import mint.woman.female.workout.activity.ui.plan.PlanGoal
import mint.woman.female.workout.activity.ui.plan.PlanInjury
import mint.woman.female.workout.activity.ui.plan.PlanLevel
import mint.woman.female.workout.activity.ui.plan.PlanPace
import mint.woman.female.workout.activity.ui.plan.PlanSettings

// Applies the option of the group picked by kind to the settings and passes the result on.
class PlanSettingsUpdater(
    private val kind: Int,
    private val onChange: (PlanSettings) -> Unit,
    private val settings: PlanSettings,
) : (Any) -> Any {
    override fun invoke(x: Any): Any {
        when (kind) {
            0 -> {
                val next = if (x is PlanInjury) {
                    // An injury toggles: it is removed if present and added if absent, so picking
                    // the same injury twice restores the original set.
                    settings.copy(injuries = if (x in settings.injuries) settings.injuries - x else settings.injuries + x)
                } else {
                    // Any non-injury value other than "no_jump", such as "none", clears all
                    // injuries and turns jumpFree off. That matches the predicate's check for
                    // "none".
                    if (x == "no_jump") settings.copy(jumpFree = !settings.jumpFree) else settings.copy(injuries = emptySet(), jumpFree = false)
                }
                onChange.invoke(next)
            }
            1 -> onChange.invoke(settings.copy(level = x as PlanLevel))
            2 -> onChange.invoke(settings.copy(goal = x as PlanGoal))
            3 -> onChange.invoke(settings.copy(stretch = x as PlanPace))
            4 -> onChange.invoke(settings.copy(duration = x as PlanDuration))
            else -> onChange.invoke(settings.copy(restPace = x as PlanPace))
        }
        return Unit
    }
}
