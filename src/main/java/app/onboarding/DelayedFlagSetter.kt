/*
 * Suspending block that sets a shared Boolean Compose state to true after waiting 2300 ms, and
 * returns at once if the state is already true.
 */
package app.onboarding

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedFlagSetter(private val state: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val visibleState = state
        // Sets the flag after 2.3 s unless it is already set.
        val reduce = OnboardingScreens.horizontalPadding
        // The flag is checked only once, before the wait, so whatever it becomes during the delay,
        // it ends up true.
        if (visibleState.value) return
        delay(2300L)
        val reduce2 = OnboardingScreens.horizontalPadding
        visibleState.value = true
    }
}
