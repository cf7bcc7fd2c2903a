/*
 * Generates the plan from the given settings through PlanManager, passing the activity's
 * application context instead of the activity itself.
 */
package app.plan

import mint.woman.female.workout.activity.ui.plan.PersonalPlanActivity
import mint.woman.female.workout.activity.ui.plan.PlanSettings

class PlanSaveCoroutine(
    private val activity: PersonalPlanActivity,
    private val settings: PlanSettings,
) {
    suspend fun save() {
        val context = activity.applicationContext
        PlanManager.generatePlan(context, settings)
    }
}
