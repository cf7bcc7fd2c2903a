/*
 * Inserts a new body-info row for the chosen day, then calls saveWeightCoroutine on the main
 * dispatcher. The newest flag comes from the latest row, which is read before the insert.
 */
package app.weight

import app.exercise.UserBodyInfo
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveWeightAction(
    viewModel: WeightViewModel,
    state: WeightEntryState,
    weightKg: Float,
    heightCm: Float,
    waistCm: Float,
    onSaved: () -> Unit
) {
    val latest = viewModel.userDao.getLatestUser()

    val cal = Calendar.getInstance().apply {
        timeInMillis = state.dateMillis
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }
    val dayStart = cal.timeInMillis
    cal.add(Calendar.DAY_OF_YEAR, 1)
    // Last millisecond of the chosen day: midnight plus one day, minus 1 ms, which gives
    // 23:59:59.999.
    val dayEnd = cal.timeInMillis - 1L

    // Newest unless an entry from a later day is already stored.
    val isNewest = latest == null || latest.dateMillis <= dayEnd

    val user = UserBodyInfo().apply {
        truncateToDay(state.dateMillis)
        weight = weightKg
        height = heightCm
        // Waist is stored in targetWeight, which loadTodayEntry reads back as waist.
        targetWeight = waistCm
    }
    viewModel.userDao.insert(user)
    withContext(Dispatchers.Main) {
        saveWeightCoroutine(
            viewModel, state, isNewest, weightKg, heightCm, waistCm, onSaved, user
        )
    }
}
