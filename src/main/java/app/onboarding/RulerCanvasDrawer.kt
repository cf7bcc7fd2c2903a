/*
 * Draws a scrolling ruler dial, horizontal or vertical, into a Compose DrawScope each time it is
 * invoked. The Animatable's current value is the fractional index shown at the canvas centre.
 * Every tick, label, band and dot sits at (index - scroll) * pxPerStep from the centre, with the
 * sign reversed on the vertical axis so that larger indices appear above. Drawing follows a fixed
 * order: a translucent band from the selected value to the centre, then the ticks with major
 * labels, then a dot on the selected value, and last the centre indicator on top.
 */
package app.onboarding

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

/**
 * majorEvery is used as a modulus and must not be zero; a minorEvery of zero or less removes the
 * middle tick size.
 */
class RulerCanvasDrawer(
    private val vertical: Boolean,
    private val scrollState: Animatable<Float, *>,
    private val pxPerStep: Float,
    private val minIndex: Int,
    private val maxIndex: Int,
    private val selectedValue: Int?,
    private val majorEvery: Int,
    private val minorEvery: Int,
    private val density: Density,
    private val textMeasurer: TextMeasurer,
    private val labelFormatter: (Int) -> String,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val length = if (vertical) {
            drawScope.size.height
        } else {
            drawScope.size.width
        }
        val center = length / 2.0f
        val scroll = scrollState.value
        // Half the visible range in steps, plus a margin of two steps.
        val halfSpan = length / pxPerStep / 2f + 2f
        // With length 400 px and pxPerStep 20, halfSpan is 400 / 20 / 2 + 2 = 12, so at scroll
        // 50.3 ticks 38 to 63 are drawn; if the range falls wholly outside minIndex..maxIndex,
        // first exceeds last and no ticks are drawn.
        val first = floor(scroll - halfSpan).toInt().coerceAtLeast(minIndex)
        val last = ceil(halfSpan + scroll).toInt().coerceAtMost(maxIndex)

        val labelStyle = TextStyle(
            color = ColorPalette.labelText,
            fontSize = 15.sp,
            fontWeight = Y0.t_2.C,
        )

        // Band between the selected value and the centre.
        selectedValue?.let { sv ->
            val clampedSel = sv.coerceIn(minIndex, maxIndex)
            // The band clamps the selection into range, so an out-of-range selection shades only
            // up to the ruler's end, while the dot below uses the raw value.
            val soff = if (vertical) {
                center - (clampedSel - scroll) * pxPerStep
            } else {
                (clampedSel - scroll) * pxPerStep + center
            }
            if (vertical) {
                val top = min(soff, center)
                val bot = max(soff, center)
                // Vertically the band covers the right 55% of the width; horizontally it covers
                // 45% of the height, starting at 30%, where the ticks begin.
                drawScope.drawRect(
                    ColorPalette.accent.copy(alpha = 0.12f),
                    Offset(drawScope.size.width * 0.45f, top),
                    Size(drawScope.size.width * 0.55f, bot - top),
                )
            } else {
                val l = min(soff, center)
                val r = max(soff, center)
                drawScope.drawRect(
                    ColorPalette.accent.copy(alpha = 0.12f),
                    Offset(l, drawScope.size.height * 0.3f),
                    Size(r - l, drawScope.size.height * 0.45f),
                )
            }
        }

        for (i in first..last) {
            val off = if (vertical) {
                center - (i - scroll) * pxPerStep
            } else {
                (i - scroll) * pxPerStep + center
            }
            // With majorEvery 10 and minorEvery 5, index 20 is major, 15 is minor and 17 is plain;
            // a major index is never also counted as minor.
            val major = i % majorEvery == 0
            val minor = !major && minorEvery > 0 && i % minorEvery == 0
            val len = with(density) { if (major) 30.dp.toPx() else if (minor) 22.dp.toPx() else 14.dp.toPx() }
            val color = (if (major) Color(4288585374L)
            else if (minor) Color(4290624957L)
            else Color(4292532954L)).copy(alpha = fadeAlpha(center, off))
            val strokeW = with(density) { if (major) 2.dp.toPx() else 1.5.dp.toPx() }
            if (vertical) {
                // Ticks grow inward from the right edge.
                drawScope.drawLine(
                    color,
                    Offset(drawScope.size.width - len, off),
                    Offset(drawScope.size.width, off),
                    strokeW,
                )
                // Vertical labels are skipped within 12 dp of the centre, where the indicator line
                // lies; horizontal labels have no such gap.
                if (major && abs(off - center) > with(density) { 12.dp.toPx() }) {
                    val measured = textMeasurer.measure(labelFormatter(i), labelStyle)
                    // The label sits left of its tick with a 10 dp gap and is centred on the tick
                    // vertically.
                    drawScope.drawText(
                        measured,
                        topLeft = Offset(
                            drawScope.size.width - len - measured.size.width -
                                with(density) { 10.dp.toPx() },
                            off - measured.size.height / 2f,
                        ),
                        alpha = fadeAlpha(center, off),
                    )
                }
            } else {
                // Ticks grow downward from 30% of the height.
                val y0 = drawScope.size.height * 0.3f
                drawScope.drawLine(color, Offset(off, y0), Offset(off, y0 + len), strokeW)
                if (major) {
                    val measured = textMeasurer.measure(labelFormatter(i), labelStyle)
                    // The label is centred horizontally under its tick, 6 dp below the tick's end.
                    drawScope.drawText(
                        measured,
                        topLeft = Offset(off - measured.size.width / 2f, with(density) { 6.dp.toPx() } + (y0 + len)),
                        alpha = fadeAlpha(center, off),
                    )
                }
            }
        }

        // Dot marking the selected value
        selectedValue?.let { sv ->
            val off = if (vertical) {
                center - (sv - scroll) * pxPerStep
            } else {
                (sv - scroll) * pxPerStep + center
            }
            // The dot is drawn only when its offset lies inside the canvas, because the selected
            // value is not clamped at this point.
            if (off in 0f..length) {
                val r = with(density) { 4.dp.toPx() }
                if (vertical) {
                    drawScope.drawCircle(
                        ColorPalette.accent,
                        r,
                        Offset(drawScope.size.width * 0.42f, off),
                    )
                } else {
                    drawScope.drawCircle(
                        ColorPalette.accent,
                        r,
                        Offset(off, drawScope.size.height * 0.22f),
                    )
                }
            }
        }
        // Centre indicator line
        val indStroke = with(density) { 3.dp.toPx() }
        // Vertically the indicator spans the full width at the centre; horizontally it runs 44 dp
        // down from 22% of the height, the same height as the dot.
        if (vertical) {
            drawScope.drawLine(ColorPalette.accent, Offset(0.0f, center), Offset(drawScope.size.width, center), indStroke, StrokeCap.Round)
        } else {
            val dialTop = drawScope.size.height * 0.22f
            drawScope.drawLine(
                ColorPalette.accent,
                Offset(center, dialTop),
                Offset(center, with(density) { 44.dp.toPx() } + dialTop),
                indStroke,
                StrokeCap.Round,
            )
        }
    }
}
