package app.onboarding

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Hides the content, waits 120 ms and shows it again. */
class HideThenShowEffect(val visible: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Going false and then true makes the content leave and re-enter even if it was already
        // visible. If cancelled during the delay, visible stays false.
        visible.value = false
        delay(120L)
        visible.value = true
    }
}
