package app.preview.screen

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.withContext
import suspension.P_2

/**
 * Loads one program day's value into a Compose state, passing all four arguments to
 * DayProgressTask.
 */
class ProgressLoader(
    val appContext: Context,
    val programId: Int,
    val dayNumber: Int,
    val goal: Int
) : suspend (MutableState<Any?>) -> Unit {

    override suspend fun invoke(state: MutableState<Any?>) {
        // The value is computed off the caller's dispatcher, then published to the state.
        state.value = withContext(P_2.b, DayProgressTask(appContext, programId, dayNumber, goal))
    }
}
