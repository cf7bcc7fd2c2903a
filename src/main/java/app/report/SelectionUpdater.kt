/*
 * Plays a selection change as a 0-to-1 animation of flow and only then stores newValue in
 * selected; reselecting the current value just snaps flow to 1.
 */
package app.report

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

class SelectionUpdater(
    val newValue: String, val flow: Animatable<Float, AnimationVector1D>,
    val dur: Int, val selected: MutableState<String>) {
    suspend operator fun invoke() {
        if (selected.value == newValue) { flow.snapTo(1f); return }
        // If the coroutine is cancelled during animateTo, the final assignment is skipped.
        flow.snapTo(0f); flow.animateTo(1f, tween(dur, easing = FastOutSlowInEasing)); selected.value = newValue
    } }
