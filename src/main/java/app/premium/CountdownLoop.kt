/*
 * Writes the time left before deadlineMillis into countdownState on each whole second, and once it
 * reaches zero or less runs the function held in onCountdownFinished and returns.
 */
package app.premium

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

private suspend fun countdownLoop(
    deadlineMillis: Long,
    countdownState: MutableLongState,
    onCountdownFinished: State<*>,
) {
    while (true) {
        countdownState.longValue = deadlineMillis - System.currentTimeMillis()
        if (countdownState.longValue <= 0L) {
            (onCountdownFinished.value as () -> Unit).invoke()
            return
        }
        // Aligns wakeups to second boundaries: at 12,340 ms past a second boundary, the delay is
        // 660 ms.
        delay(1_000 - (System.currentTimeMillis() % 1_000))
    }
}
