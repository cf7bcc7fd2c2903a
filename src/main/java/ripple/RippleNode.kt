/*
 * Draws press ripples through a fragment borrowed from a host that is created lazily. startRipple
 * gets the host and the fragment assigned to this node, starts the fragment and stores it in
 * ripple. drawRipple refreshes and draws the stored fragment on each pass, and endRipple finishes
 * it. detachRipple disposes the fragment's view and returns it to the host's unused pool. Starting
 * and clearing both invalidate the node so that it redraws.
 */
package ripple

import android.view.View
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalView
import material.AlphaSource
import material.ColorSource
import node.NodeDrawScope
import node.NodeUtil
import kotlin.math.roundToInt

class RippleNode(
    interactionSource: InteractionSource,
    bounded: Boolean,
    radius: Float,
    colorProvider: ColorSource,
    rippleAlpha: AlphaSource
) : RippleNodeBase(interactionSource, bounded, radius, colorProvider, rippleAlpha), RippleKey {

    var ripple: BaseFragment? = null
    var host: RestScreen? = null

    override fun clearRipple() {
        ripple = null
        NodeUtil.invalidate(this)
    }

    override fun detachRipple() {
        host?.let { h ->
            clearRipple()
            val assignments = h.assignments
            assignments.forward[this]?.let { view ->
                view.dispose()
                // The backward entry is found through forward[this], so this line must run before
                // forward.remove(this).
                assignments.forward[this]?.let { assignments.backward.remove(it) }
                assignments.forward.remove(this)
                // the released view goes back to the host for reuse
                h.unused.add(view)
            }
        }
    }

    override fun startRipple(interaction: PressInteraction.Press, size: Long, radius: Float) {
        // the host is created lazily from the view of the composition
        val h = host ?: RippleHostFactory.create(
            RippleHostFactory.findHostView(NodeUtil.consume(this, LocalView) as View)
        ).also { host = it }
        val fragment = h.viewFor(this)
        // e.g. a radius of 12.4 rounds to 12.
        val rippleRadius = radius.roundToInt()
        val color = colorProvider.color()
        rippleAlpha.invoke()
        fragment.start(
            interaction, bounded, size, rippleRadius,
            color, 0.1F,
            { NodeUtil.invalidate(this) }
        )
        ripple = fragment
        NodeUtil.invalidate(this)
    }

    override fun drawRipple(drawScope: NodeDrawScope) {
        val canvas = drawScope.drawContext.canvas
        // Nothing is drawn until a fragment has been started.
        val r = ripple ?: return
        val sz = rippleSize
        val color = colorProvider.color()
        rippleAlpha.invoke()
        // Size and color are read again on every draw, so changes take effect without restarting
        // the ripple.
        r.update(sz, color, 0.1F)
        r.draw(canvas.nativeCanvas)
    }

    override fun endRipple(interaction: PressInteraction.Press) {
        ripple?.finish()
    }
}
