/*
 * Regenerates the plan from saved user preferences, catching any thrown exception into a failed
 * Result.
 */
package app.onboarding

import android.content.Context
import app.plan.PlanManager

internal class PlanResetJob(private val context: Context) {
    fun run(): Result<Unit> = runCatching {
        val prefs = PlanManager.readUserPreferences(context)
        PlanManager.generatePlan(context, prefs)
    }
}
