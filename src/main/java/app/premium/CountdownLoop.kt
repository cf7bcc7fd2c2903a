package app.premium

import androidx.compose.runtime.MutableLongState as f0_2
import androidx.compose.runtime.State as Z_2
import kotlinx.coroutines.delay

private suspend fun countdownLoop(
    deadlineMillis: Long,
    countdownState: f0_2,
    onCountdownFinished: Z_2<*>,
) {
    while (true) {
        countdownState.longValue = deadlineMillis - System.currentTimeMillis()
        // Remaining time at or below zero fires the finished callback once and ends the loop.
        if (countdownState.longValue <= 0L) {
            (onCountdownFinished.value as () -> Unit).invoke()
            return
        }
        delay(1_000 - (System.currentTimeMillis() % 1_000))
    }
}
