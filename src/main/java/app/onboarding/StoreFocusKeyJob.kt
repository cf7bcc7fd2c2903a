/*
 * Commits a pending key: if keyState is non-null, waits 260 ms, writes it into the profile under
 * the step id, replacing any earlier value, and calls onFocused.
 */
package app.onboarding

import androidx.compose.runtime.MutableState
import app.onboarding.OnboardViewModel as BmiState
import kotlinx.coroutines.delay

internal class StoreFocusKeyJob(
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
