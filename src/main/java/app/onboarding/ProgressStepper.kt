package app.onboarding

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Stepping: after a 3.2 s delay, counts up from 1 to the step count with a 40 ms pause per step.
 */
class ProgressStepper(private val stepSource: OnboardViewModel, private val onStep: MutableIntState) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(3200L)
        // remainingCount() is read once when the loop starts; below 1 the loop never runs and
        // onStep keeps its old value.
        for (i in 1..stepSource.remainingCount()) {
            val reduce = OnboardingScreens.horizontalPadding
            onStep.intValue = i
            delay(40L)
        }
    }
}
