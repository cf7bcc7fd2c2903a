/*
 * Applies one animated progress value either as a drawing or as layer properties, chosen by kind,
 * and is called as a plain function object. Kind 0 expects a DrawScope and draws a burst of twelve
 * rays that expand outward and fade. Any other kind expects a GraphicsLayerScope and scales and
 * fades the layer in. The argument is cast with as, so passing the wrong scope for the kind throws
 * ClassCastException.
 */
package app.onboarding

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.sin

class ProgressLambda(
    private val progress: Animatable<Float, *>,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val scope = value as DrawScope
                val origin = Offset((scope.size.width * 0.66f), (scope.size.height * 0.45f))
                val phase = progress.value
                // Nothing is drawn at rest (0) or when complete (1).
                if (phase > 0.0f && phase < 1.0f) {
                    var i = 0
                    // Runs for rays 0 through 11, one every 30 degrees, covering the full circle.
                    do {
                        val ray = i++
                        val angle = Math.toRadians((ray * 30.0))
                        val innerRadius = with(scope) { 60.dp.toPx() }
                        // Each ray is an 18 dp segment whose inner end moves from 60 dp to 130 dp
                        // out as phase goes to 1. At phase 0.5 it spans 95 to 113 dp at alpha 0.5.
                        val middleRadius = innerRadius + with(scope) { 70.dp.toPx() } * phase
                        val tipRadius = middleRadius + with(scope) { 18.dp.toPx() }
                        val color = Color(ColorPalette.colorSlot1.toULong()).copy(alpha = 1.0f - phase)
                        val midX = origin.x + (middleRadius * cos(angle)).toFloat()
                        val midY = origin.y + (middleRadius * sin(angle)).toFloat()
                        val endX = origin.x + (tipRadius * cos(angle)).toFloat()
                        val endY = origin.y + (tipRadius * sin(angle)).toFloat()
                        scope.drawLine(
                            color = color,
                            start = Offset(x = midX, y = midY),
                            end = Offset(x = endX, y = endY),
                            strokeWidth = with(scope) { 3.dp.toPx() },
                            cap = StrokeCap.Round,
                            alpha = 1f
                        )
                    } while (ray < 11)
                }
            }
            else -> {
                val scope2 = value as androidx.compose.ui.graphics.GraphicsLayerScope
                val phase = progress.value
                // Scales from 60% to full size; phase 0.5 gives 0.8. Alpha is clamped to 0..1, but
                // scale is not.
                scope2.scaleX = 0.6f + phase * 0.4f
                scope2.scaleY = 0.6f + phase * 0.4f
                scope2.alpha = phase.coerceIn(0f, 1f)
            }
        }
    }
}
