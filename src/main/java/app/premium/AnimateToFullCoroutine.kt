/*
 * Animates the value to 1 with a 2200 ms tween and standard easing, returning when the animation
 * ends.
 */
package app.premium

import animation.Animatable
import animation.AnimationKt
import animation.Easings

suspend fun animateToFull(animatable: Animatable) {
    val target = 1.0F
    val spec = AnimationKt.tween(
        2200,
        0,
        Easings.STANDARD,
        2
    )
    animatable.animateTo(target, spec)
}
