/*
 * Runs after onboarding to rebuild the plan only when it is missing, then always navigates onward
 * from the activity. PlanResetJob returns failures as a Result, so a failed rebuild does not stop
 * navigation.
 */
package app.onboarding

import android.content.Context
import app.plan.PlanManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mint.woman.female.workout.activity.ui.onboarding.onboard.OnboardFlowActivity

internal class PlanSetupJob(
    private val context: Context,
    private val activity: OnboardFlowActivity,
) {
    suspend fun run() {
        // The plan is regenerated unless both saved settings and the plan file exist.
        val hasSavedState = PlanManager.loadSavedSettings(context) != null &&
                context.getFileStreamPath("custom_plan_new_personal").exists()
        if (!hasSavedState) {
            // withContext suspends until the rebuild returns, so navigation waits for the IO work.
            withContext(Dispatchers.IO) {
                PlanResetJob(context).run()
            }
        }
        activity.navigateToYogaAndFinish()
    }
}
