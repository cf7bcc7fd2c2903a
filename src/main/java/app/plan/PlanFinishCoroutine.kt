/*
 * Finishes the personal plan flow. It saves the settings on the IO dispatcher and then waits. It
 * then opens the challenge screen with a fixed program id, sets the result to OK and closes the
 * plan activity.
 */
package app.plan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import mint.woman.female.workout.activity.ui.plan.PersonalPlanActivity
import mint.woman.female.workout.activity.ui.plan.PlanSettings
import mint.woman.female.workout.activity.ui.workout.ChallengeActivity

class PlanFinishCoroutine(
    private val activity: PersonalPlanActivity,
    private val settings: PlanSettings,
) {
    suspend fun finish() {
        withContext(Dispatchers.IO) {
            PlanSaveCoroutine(activity, settings).save()
        }
        // This starts only after the save has returned, because withContext suspends until its
        // block ends.
        delay(1_400L)
        activity.startActivity(
            Intent(activity, ChallengeActivity::class.java)
                .putExtras(Bundle().apply { putInt("PROGRAM_ID", 9_000) }))
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
