/*
 * Draws an animated chart: grey axes, a curve revealed from left to right up to the value of
 * progressAnim, a tinted area under the curve, and markers that appear once the curve reaches
 * them. Every position is a parameter t from 0 to 1. It maps linearly onto x between startX and
 * maxX, and curveY gives the height for the same t, so the curve, its fill and the markers line
 * up. startY is the baseline. Because the Animatable's value is read while drawing, the canvas
 * redraws as the animation runs.
 */
package app.onboarding

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

class ProgressCurveCanvas(
    val startX: Float,
    val chartHeight: Float,
    val startY: Float,
    val endX: Float,
    val progressAnim: Animatable<Float, AnimationVector1D>,
    val maxX: Float,
    val markers: List<Triple<Float, *, *>>
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            // The vertical axis starts at 40% of chartHeight rather than the top, and the
            // horizontal axis stops at 98% of endX.
            drawLine(
                color = Color(0xFFD5D5D5L),
                start = Offset(startX, 0.4f * chartHeight),
                end = Offset(startX, startY),
                strokeWidth = 3f
            )
            drawLine(
                color = Color(0xFFD5D5D5L),
                start = Offset(startX, startY),
                end = Offset(endX * 0.98f, startY),
                strokeWidth = 3f
            )

            val progress = progressAnim.value
            val curvePath = Path()
            val fillPath = Path()
            val samples = 60
            // sample the curve up to the current progress
            for (i in 0..samples) {
                val t = progress * i / samples
                val x = (maxX - startX) * t + startX
                val y = curveY(startY, chartHeight, t)
                val pt = Offset(x, y)
                if (i == 0) {
                    curvePath.moveTo(pt.x, pt.y)
                    // The fill starts on the baseline directly below the first point and climbs to
                    // it, so that closing the shape encloses the area between the curve and the
                    // baseline.
                    fillPath.moveTo(pt.x, startY)
                    fillPath.lineTo(pt.x, pt.y)
                } else {
                    curvePath.lineTo(pt.x, pt.y)
                    fillPath.lineTo(pt.x, pt.y)
                }
            }
            // Dropping from the last sampled x back to the baseline keeps the fill under the
            // revealed part only.
            fillPath.lineTo((maxX - startX) * progress + startX, startY)
            fillPath.close()

            // The tint fades from 22% alpha at y = chartHeight to transparent at y = startY.
            drawPath(
                path = fillPath,
                brush = Brush.verticalGradient(
                    listOf(OnboardColors.Primary.copy(alpha = 0.22f), Color.Transparent),
                    chartHeight,
                    startY
                )
            )

            drawPath(
                path = curvePath,
                brush = Brush.horizontalGradient(
                    listOf(Color(0xFF29B6F6L), OnboardColors.Tertiary, OnboardColors.Secondary, OnboardColors.Primary),
                    startX,
                    maxX
                ),
                style = Stroke(width = 5.dp.toPx(), cap = StrokeCap.Round)
            )

            markers.forEach { marker ->
                val t = marker.first
                // The 0.001 tolerance lets a marker placed at the final progress still appear when
                // float rounding leaves progress just short of it.
                if (progress >= t - 0.001f) {
                    val x = (maxX - startX) * t + startX
                    val y = curveY(startY, chartHeight, t)
                    val pt = Offset(x, y)
                    drawLine(
                        color = Color(0xFFC9C9C9L),
                        start = pt,
                        end = Offset(pt.x, startY),
                        strokeWidth = 2f,
                        pathEffect = PathEffect.dashPathEffect(floatArrayOf(8f, 8f))
                    )
                    // The white disc gives the ring a solid centre over the curve and the dashed
                    // line. Markers before the midpoint get a Tertiary ring; all others get
                    // Primary.
                    drawCircle(Color.White, 7.dp.toPx(), pt)
                    drawCircle(
                        if (t < 0.5f) OnboardColors.Tertiary else OnboardColors.Primary,
                        7.dp.toPx(),
                        pt,
                        style = Stroke(width = 3.dp.toPx())
                    )
                }
            }
        }
    }
}
