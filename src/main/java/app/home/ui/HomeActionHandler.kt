/*
 * Runs one of several home-screen click actions on the fragment, chosen by kind; every branch acts
 * on the same captured program.
 */
package app.home.ui

import androidx.preference.PreferenceManager
import app.exercise.ExerciseItem
import mint.woman.female.workout.activity.ui.home.HomeFragment

class HomeActionHandler(
    private val host: HomeFragment,
    private val capturedProgram: ExerciseItem,
    /** Selects which of the merged click actions runs. */
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                host.logEvent("click_first_workout_start_scr_home")
                val context = host.requireContext()
                // Kind 0 first saves that the nudge was seen and hides it, then launches.
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putBoolean("HOME_FIRST_WORKOUT_NUDGE_SEEN", true).apply()
                host.uiState.showFirstWorkout.value = false
                host.launchProgram(capturedProgram)
            }
            // Kinds 1 and 2 do the same thing, and any other kind launches directly.
            1 -> host.notifyProgramSelected(capturedProgram)
            2 -> host.notifyProgramSelected(capturedProgram)
            else -> host.launchProgram(capturedProgram)
        }
    }
}
