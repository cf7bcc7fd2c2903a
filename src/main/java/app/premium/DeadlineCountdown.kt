/*
 * Loops once per whole second, handing state the milliseconds left before deadlineMillis, then
 * calls onFinished and returns once state.f() gives zero or less.
 */
package app.premium

import Z.f0_2
import kotlinx.coroutines.delay

internal suspend fun deadlineCountdown(
    deadlineMillis: Long,
    onFinished: () -> Unit,
    state: f0_2,
) {
    while (true) {
        val ui = DiscountConstants.items
        state.g(deadlineMillis - System.currentTimeMillis())
        if (state.f() <= 0L) { onFinished.invoke(); return }
        delay(1_000 - (System.currentTimeMillis() % 1_000))
    }
}
