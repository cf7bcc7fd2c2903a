/*
 * Spins rotation to a target derived from the winner's segment, then clears spinning, sets
 * showResult and showButton, and calls onFinished 1600 ms later.
 */
package app.premium

import animation.Animatable
import animation.AnimationKt
import animation.CubicEasing
import functions.Action
import random.RandomSource
import runtime.Callback
import suspension.DelayUtil

suspend fun spinWheel(
    rotation: Animatable,
    onFinished: Action,
    spinning: Callback,
    showResult: Callback,
    showButton: Callback,
) {
    val segmentAngle = 360.0F / JackpotScreens.segments.count()
    val targetAngle = (JackpotScreens.winner.ordinal * segmentAngle) + (segmentAngle / 2)
    // Random offset within the winning segment so the wheel does not always stop dead centre
    val jitter = ((RandomSource.DEFAULT.nextFloat() - 0.5F) * segmentAngle) * 0.5F
    // 2520 is seven full turns. With 8 segments of 45° and a winner at ordinal 2, targetAngle is
    // 112.5 and spinTarget is 2407.5 plus jitter. For nextFloat in [0, 1), the jitter stays within
    // ±11.25, a quarter segment.
    val spinTarget = (2520.0F - targetAngle) + jitter
    val spinSpec = AnimationKt.tween(5200, 0, CubicEasing(0.1F, 0.85F, 0.2F, 1.0F), 2)
    rotation.animateTo(spinTarget, spinSpec)

    val segments = JackpotScreens.segments
    spinning.setValue(false)
    showResult.setValue(true)
    showButton.setValue(true)
    DelayUtil.delay(1600L)
    onFinished.invoke()
}
