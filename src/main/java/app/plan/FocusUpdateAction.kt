/*
 * Toggles one focus when invoked: a selected focus is removed and an unselected one is added. The
 * updated settings go to the callback only if at least one focus is still chosen.
 */
package app.plan

import mint.woman.female.workout.activity.ui.plan.PlanFocus
import mint.woman.female.workout.activity.ui.plan.PlanSettings

class FocusUpdateAction(
    private val selected: Boolean,
    private val settings: PlanSettings,
    private val focus: PlanFocus,
    private val callback: (PlanSettings) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val next = if (selected) {
            settings.focus - focus
        } else {
            settings.focus + focus
        }
        // At least one focus has to stay chosen.
        if (next.isNotEmpty()) {
            callback.invoke(settings.copy(focus = next))
        }
    }
}
