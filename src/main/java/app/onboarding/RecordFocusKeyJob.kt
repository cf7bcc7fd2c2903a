/*
 * When keyState holds a key, waits 260 ms, saves it in the profile under the step id and then
 * calls onFocused. A null key, or cancellation during the delay, saves nothing.
 */
package app.onboarding

import androidx.compose.runtime.MutableState
import app.onboarding.OnboardViewModel as BmiState
import kotlinx.coroutines.delay

internal class RecordFocusKeyJob(
    private val focusState: BmiState,
    private val focusedItem: OnboardStep,
    private val onFocused: () -> Unit,
    private val keyState: MutableState<String?>,
) {
    suspend operator fun invoke() {
        (keyState.value as? String)?.let { key ->
            delay(260)
            focusState.profile[focusedItem.id] = key
            onFocused()
        }
    }

}
