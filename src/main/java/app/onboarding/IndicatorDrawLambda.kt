/*
 * A single callback type that animates or draws one of four progress visuals, chosen by kind and
 * all driven by the same progress state. Kind 0 scales and fades a graphics layer, kind 1 draws a
 * small circular indicator, kind 2 draws a ring coloured by the theme, and any other kind draws a
 * segmented BMI bar with a pointer. The argument arrives as Any and is cast to the scope that kind
 * expects, so callers must pass a GraphicsLayerScope for kind 0 and a DrawScope for every other
 * kind.
 */
package app.onboarding

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.theme.AppPalette
import kotlin.math.min

internal class IndicatorDrawLambda(
    val progress: State<Float>,
    val kind: Int,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                val scope = value as GraphicsLayerScope
                // Progress is used directly as scale and alpha; 0.5, for example, shows the layer
                // at half size and half opacity.
                scope.scaleX = progress.value
                scope.scaleY = progress.value
                scope.alpha = progress.value
            }

            1 -> {
                val scope = value as DrawScope
                with(scope) {
                    val minSide = min(size.width, size.height)
                    // The ring's square is 82% of the shorter side and is centred. On a 100 by 60
                    // canvas it is 49.2 square with its top-left corner at (25.4, 5.4).
                    val bugSize = minSide * 0.82f
                    val bugOffsetX = (size.width - bugSize) / 2f
                    val bugOffsetY = (size.height - bugSize) / 2f
                    // The full track is drawn first. The gradient arc over it sweeps 43.2 degrees
                    // at progress 0 and 342 degrees at progress 1, so it never closes the ring.
                    drawArc(
                        color = Color(0xFFF3F0F1L),
                        startAngle = -90f,
                        sweepAngle = 360f,
                        useCenter = false,
                        topLeft = Offset(bugOffsetX, bugOffsetY),
                        size = Size(bugSize, bugSize),
                        style = Stroke(width = bugSize * 0.12f, cap = StrokeCap.Round)
                    )
                    // the sweep never drops below 12% of the full circle
                    drawArc(
                        brush = Brush.sweepGradient(
                            listOf(OnboardColors.Highlight, OnboardColors.Primary, OnboardColors.Highlight)
                        ),
                        startAngle = -90f,
                        sweepAngle = (progress.value * 0.83f + 0.12f) * 360f,
                        useCenter = false,
                        topLeft = Offset(bugOffsetX, bugOffsetY),
                        size = Size(bugSize, bugSize),
                        style = Stroke(width = bugSize * 0.12f, cap = StrokeCap.Round)
                    )
                }
            }

            2 -> {
                val scope = value as DrawScope
                with(scope) {
                    val stroke = 12.dp.toPx()
                    // The stroke is centred on the arc. Insetting by half the stroke and shrinking
                    // the arc by a full stroke keeps the whole 12dp stroke inside the canvas.
                    val pad = stroke / 2
                    val arcSize = Size(size.width - stroke, size.height - stroke)
                    drawArc(
                        color = AppPalette.current().ringTrack,
                        startAngle = -90f,
                        sweepAngle = 360f,
                        useCenter = false,
                        topLeft = Offset(pad, pad),
                        size = arcSize,
                        style = Stroke(width = stroke, cap = StrokeCap.Round)
                    )
                    // Starting at -90 degrees puts zero at twelve o'clock; progress 0.25 sweeps 90
                    // degrees clockwise to three o'clock.
                    drawArc(
                        brush = Brush.sweepGradient(
                            listOf(
                                AppPalette.current().ringEdge,
                                AppPalette.current().ringCenter,
                                AppPalette.current().ringEdge
                            )
                        ),
                        startAngle = -90f,
                        sweepAngle = progress.value * 360f,
                        useCenter = false,
                        topLeft = Offset(pad, pad),
                        size = arcSize,
                        style = Stroke(width = stroke, cap = StrokeCap.Round)
                    )
                }
            }

            else -> {
                val scope = value as DrawScope
                with(scope) {
                    val gap = 12.dp.toPx()
                    val thickness = 10.dp.toPx()

                    // Each pair holds a band's upper BMI bound and its colour. Each band runs from
                    // the previous bound, and the first starts at 15.
                    val anchors = listOf(
                        Pair(
                            18.5f,
                            AppPalette.current().underweight
                        ),
                        Pair(25f, AppPalette.current().normal),
                        Pair(30f, AppPalette.current().overweight),
                        Pair(40f, AppPalette.current().obese)
                    )
                    val cap = 3.dp.toPx()
                    // BMI scale 15..40 mapped onto the full width
                    var prevX = 15f
                    anchors.forEach { (bmiV, color) ->
                        val startX = (prevX - 15f) * size.width / 25f
                        val endX = (bmiV - 15f) * size.width / 25f
                        val r = thickness / 2

                        // Each band is inset by half of cap at both ends, which leaves a 3dp gap
                        // between neighbours. A corner radius of half the thickness gives
                        // pill-shaped ends, and the bar's top sits gap below the canvas top.
                        this.drawRoundRect(
                            color = color,
                            topLeft = Offset(cap / 2 + startX, gap),
                            size = Size(endX - startX - cap, thickness),
                            cornerRadius = CornerRadius(r, r)
                        )
                        prevX = bmiV
                    }

                    // pointer triangle above the bar
                    val activeRight = size.width * progress.value
                    // The triangle is 14dp wide with its base on the top edge. Its tip points down
                    // at activeRight and stops 1dp above the bar.
                    val triPath = Path().apply {
                        moveTo(activeRight - 7.dp.toPx(), 0f)
                        lineTo(7.dp.toPx() + activeRight, 0f)
                        lineTo(activeRight, gap - 1.dp.toPx())
                        close()
                    }
                    drawPath(
                        path = triPath,
                        color = AppPalette.current().pointer
                    )
                }
            }
        }
    }
}
