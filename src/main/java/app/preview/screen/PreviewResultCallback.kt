package app.preview.screen

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.exercise.ActionStep
import mint.woman.female.workout.activity.ui.preview.PreviewActivity

/**
 * Results of the screens the preview opens: kind 0 ReplaceActivity (the picked actionId, time and unit take the
 * place of the step being replaced), kind 1 CountManagerActivity (a changed counting option), kind 2 the premium
 * screen (a premium user's locked day opens).
 */
class PreviewResultCallback(val activity: PreviewActivity, val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        when (kind) {
            0 -> {
                val extras = result.data?.extras ?: return
                val plan = activity.workoutPlan ?: return
                val old = plan.exercises.getOrNull(activity.actionIndex) ?: return
                activity.onExerciseSelected(
                    ActionStep(extras.getInt("actionId"), extras.getString("unit", ""), extras.getInt("time"), old.rest, old.weight)
                )
            }
            1 -> if (activity.workoutPlan != null) activity.updateProgress()
            else -> if (activity.prefs?.isPremium() == true) activity.onWorkoutDownloaded()
        }
    }
}
