package app.weight

import android.content.SharedPreferences
import app.exercise.UserBodyInfo

/**
 * The saved entry's follow-up on the main thread: the unit choice is kept, and when the entry is the newest its
 * weight, height and waist become the current ones; the form leaves its saving state and onSaved runs.
 */
fun saveWeightCoroutine(
    viewModel: WeightViewModel,
    state: WeightEntryState,
    save: Boolean,
    weight: Float,
    height: Float,
    waist: Float,
    onSaved: () -> Unit,
    user: UserBodyInfo
): SaveResult {
    val settings = viewModel.settings
    settings.setIsKg(state.isKg)
    if (save) {
        val editor = settings.editor as SharedPreferences.Editor
        editor.putFloat("CURRENT_WEIGHT", weight)
        editor.putFloat("CURRENT_HEIGHT", height)
        editor.putFloat("CURRENT_WAIST", waist)
        editor.apply()
    }
    viewModel.finishSaving()
    onSaved()
    return SaveResult(user, state.isKg, save)
}
