/*
 * Paints a chart in this order: three horizontal grid lines, an optional dashed projection, a
 * gradient-filled area under the curve, the curve stroke, and point markers. Every point comes
 * from curveX and curveY. Each call gets the layout values and the animation state together with a
 * position or a value. curvePath joins two points using the right edge. The area and the stroke
 * are clipped to a width that grows with revealFraction from the start point toward the right
 * edge. The end marker waits until that clip reaches the end point. The grid lines, the projection
 * and the start marker are drawn unclipped.
 */
package app.onboarding

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.unit.dp

/**
 * Draws the progress chart: grid lines, an optional dashed projection, the
 * gradient-filled curve revealed from the left and its end markers.
 */
class ProgressCurvePainter(
    val startValue: Float,
    val endPosition: Float,
    val endValue: Float,
    val rightInset: Float,
    val bottomInset: Float,
    val projectedPosition: Int,
    val revealFraction: Float,
    val left: Float,
    val xSpan: Float,
    val animationState: MutableState<*>,
    val rangeStart: Float,
    val rangeEnd: Float,
    val top: Float,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            // The start sits at position 0 with startValue, and the end at endPosition with
            // endValue.
            val startX = curveX(left, rightInset, xSpan, animationState, 0f)
            val start = Offset(startX, curveY(rangeStart, rangeEnd, top, bottomInset, animationState, startValue))
            val end = Offset(
                curveX(left, rightInset, xSpan, animationState, endPosition),
                curveY(rangeStart, rangeEnd, top, bottomInset, animationState, endValue)
            )
            // Insets are taken off the canvas size to find right and bottom, while left and top
            // are used directly as coordinates.
            val right = size.width - rightInset
            val bottom = size.height - bottomInset

            // Horizontal grid lines from the top to the bottom of the chart
            for (fraction in listOf(0f, 0.5f, 1f)) {
                // Lines go at the top, the middle and the bottom; with top 20 and bottom 220 they
                // fall at y = 20, 120 and 220.
                val y = (bottom - top) * fraction + top
                drawLine(GridLineColor, Offset(left, y), Offset(right, y), strokeWidth = 1.dp.toPx())
            }

            // Dashed projection up to the projected position
            if (projectedPosition > 0) {
                // A projectedPosition of zero or less skips this path. Otherwise it runs from the
                // start to projectedPosition at the end point's height, drawn in 6 dp dashes with
                // 5 dp gaps.
                val projection = curvePath(
                    start,
                    Offset(curveX(left, rightInset, xSpan, animationState, projectedPosition.toFloat()), end.y),
                    right
                )
                drawPath(
                    projection,
                    ProjectionColor.copy(alpha = 0.6f),
                    style = Stroke(
                        width = 2.dp.toPx(),
                        cap = StrokeCap.Round,
                        pathEffect = PathEffect.dashPathEffect(floatArrayOf(6.dp.toPx(), 5.dp.toPx()))
                    )
                )
            }

            val curve = curvePath(start, end, right)
            // The fill copies the curve, then goes down to the bottom-right corner and back along
            // the bottom to below the start, closing the area under the curve for the gradient.
            val fill = Path()
            fill.addPath(curve)
            fill.lineTo(right, bottom)
            fill.lineTo(start.x, bottom)
            fill.close()

            // Area and curve are only shown up to the revealed part of the width
            val revealRight = (right - start.x) * revealFraction + start.x
            clipRect(0f, 0f, revealRight, size.height) {
                // The area gradient fades from alpha 0.22 at top to 0.04 at bottom.
                drawPath(
                    fill,
                    Brush.verticalGradient(
                        listOf(CurveStartColor.copy(alpha = 0.22f), CurveEndColor.copy(alpha = 0.04f)),
                        startY = top,
                        endY = bottom
                    )
                )
                // The stroke's colours span start.x to end.x; past end.x the gradient's default
                // clamp mode keeps CurveEndColor.
                drawPath(
                    curve,
                    Brush.horizontalGradient(
                        listOf(CurveStartColor, CurveMidColor, CurveEndColor),
                        startX = start.x,
                        endX = end.x
                    ),
                    style = Stroke(width = 5.dp.toPx(), cap = StrokeCap.Round)
                )
            }
            // The start marker is outside the clip, so it is visible from the first frame.
            drawCurvePoint(bottom, start, CurveStartColor)
            if (revealRight >= end.x) {
                drawCurvePoint(bottom, end, CurveEndColor)
            }
        }
    }
}
