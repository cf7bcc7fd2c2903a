/*
 * Counts progress up to 100 one step at a time, then waits 450 ms and calls onDone. Starting from
 * 0, the count takes 85×70 + 15×130 = 7900 ms.
 */
package app.onboarding

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

internal class FocusProgressJob(
    private val onDone: () -> Unit,
    private val progress: MutableIntState,
) {
    suspend operator fun invoke() {
        while (progress.intValue < 100) {
            delay(if (progress.intValue < 85) 70 else 130)
            progress.intValue = progress.intValue + 1
        }
        delay(450)
        onDone()
    }

}
