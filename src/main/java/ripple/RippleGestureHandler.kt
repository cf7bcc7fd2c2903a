/*
 * Plays one press ripple, then removes its entry from host.ripples and invalidates the host, even
 * on failure or cancellation.
 */
package ripple

import androidx.compose.foundation.interaction.PressInteraction
import node.NodeUtil

class RippleGestureHandler(
    val ripple: RippleAnimation, val host: RippleAnimationNode, val interaction: PressInteraction.Press
) {
    suspend operator fun invoke() {
        try { ripple.play() } finally { host.ripples.remove(interaction); NodeUtil.invalidate(host) }
    }
}
