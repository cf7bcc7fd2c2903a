package app.premium

import Z.Z_2
import Z.f0_2
import kotlinx.coroutines.delay

private suspend fun countdownLoop(
    deadlineMillis: Long,
    countdownState: f0_2,
    onCountdownFinished: Z_2<*>,
) {
    while (true) {
        countdownState.g(deadlineMillis - System.currentTimeMillis())
        // Remaining time at or below zero fires the finished callback once and ends the loop.
        if (countdownState.f() <= 0L) {
            (onCountdownFinished.value as () -> Unit).invoke()
            return
        }
        delay(1_000 - (System.currentTimeMillis() % 1_000))
    }
}
