/*
 * One class serves three lambda shapes, picked by variant. Variant 0 returns an IntOffset computed
 * with a Density receiver, and variant 1 returns an IntOffset that ignores its receiver. Any other
 * variant draws a ring on a DrawScope receiver. Because the receiver is typed Any, a caller must
 * pass a Density for variant 0 and a DrawScope for any variant other than 0 and 1, or the cast
 * throws ClassCastException.
 */
package app.onboarding

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/**
 * Shared lambda body: variants 0 and 1 compute a horizontal offset from [progress],
 * any other variant draws a ring with a progress arc.
 */
class RingProgressPainter(
    val progress: Float,
    val variant: Int
) : (Any) -> Any {
    override fun invoke(receiver: Any): Any = when (variant) {
        0 -> with(receiver as Density) {
            // 8 dp in pixels is added to progress; at density 2, a progress of 10.4 gives 16 +
            // 10.4 = 26.4, rounded to x = 26.
            IntOffset((8.dp.toPx() + progress).roundToInt(), 0)
        }
        1 -> IntOffset(progress.roundToInt(), 0)
        else -> {
            with(receiver as DrawScope) {
                // The arc box is inset by half the stroke so the stroke's outer edge meets the
                // canvas edge; at density 2 on a 100 px canvas the stroke is 16 px and the box is
                // 84 px wide at offset 8.
                val strokePx = 8.dp.toPx()
                val arcInset = strokePx / 2
                val ringColor = Color.White
                val arcSize = Size(
                    size.width - strokePx,
                    size.height - strokePx
                )
                // Both arcs share this box. The progress arc starts at -90°, the top, and sweeps
                // clockwise by progress clamped to 0..1, so 0.25 gives 90° and 1.5 a full circle.
                val arcOffset = Offset(arcInset, arcInset)

                // Background ring
                drawArc(
                    color = ringColor.copy(alpha = 0.25f),
                    startAngle = 0f,
                    sweepAngle = 360f,
                    useCenter = false,
                    topLeft = arcOffset,
                    size = arcSize,
                    style = Stroke(width = strokePx)
                )

                // Progress arc
                drawArc(
                    color = ringColor,
                    startAngle = -90f,
                    sweepAngle = progress.coerceIn(0f, 1f) * 360f,
                    useCenter = false,
                    topLeft = arcOffset,
                    size = arcSize,
                    style = Stroke(width = strokePx, cap = StrokeCap.Round)
                )
            }
            // Unit is the value returned for the drawing branch, satisfying the Any result type.
            Unit
        }
    }
}
