/*
 * Builds a draw lambda for a horizontal ruler whose ticks scroll under a fixed center line. The
 * whole part of value / spacing picks which tick sits nearest the center, and the fraction shifts
 * every tick left by that part of a 9 dp gap. Ticks are drawn on both sides of the center, and
 * major ticks get a formatted label. The primary-colored center marker is drawn last so it sits on
 * top of the ticks.
 */
package app.weight

import androidx.compose.ui.geometry.Offset as offsetOf
import androidx.compose.ui.text.TextStyle as LayoutConstraints
import androidx.compose.ui.text.TextMeasurer as ParagraphResolver
import androidx.compose.ui.graphics.drawscope.DrawScope as CanvasScope
import androidx.compose.ui.text.drawText
import kotlin.math.floor

/**
 * Both spacing and labelInterval must be nonzero, since one is a divisor and the other a modulus.
 * A labelInterval of 0 makes the modulo throw ArithmeticException.
 */
fun RulerDrawer(
    value: Float,
    spacing: Float,
    labelInterval: Int,
    paint: WeightEntryColors,
    textMeasurer: ParagraphResolver,
    labelFormatter: (Float) -> String,
    textStyle: LayoutConstraints) = { drawScope: CanvasScope ->
    val spacingPx = drawScope.toPx(9f)
    val centerX = drawScope.size.width / 2f
    val totalValueIndex = value / spacing
    val offsetTick = floor(totalValueIndex).toInt()
    val offsetValue = totalValueIndex - offsetTick
    val offset = offsetValue * spacingPx
    // Ticks needed for half the width, plus a margin of two
    val oscillation = (drawScope.size.width / spacingPx / 2).toInt() + 2
    (-oscillation..oscillation).forEach { i ->
        val tickIndex = i + offsetTick
        // Ticks with a negative index are skipped, so the ruler starts at value 0 and the left
        // side is blank near zero.
        if (tickIndex >= 0) {
            // For example, value 62.3 with spacing 0.5 gives index 124.6, so offsetTick is 124.
            // Tick 124 (i = 0) sits 0.6 of a gap left of center, and tick 125 sits 0.4 of a gap
            // right of it.
            val x = i * spacingPx + centerX - offset
            val isMajor = tickIndex % labelInterval == 0
            // With labelInterval 10, ticks 0, 10, 20 are major and 5, 15 are minor. An odd
            // interval such as 5 has no minor ticks.
            val isMinor = labelInterval % 2 == 0 && tickIndex % (labelInterval / 2) == 0
            val tickHeight = when {
                isMajor -> drawScope.size.height * 0.5f
                isMinor -> drawScope.size.height * 0.35f
                else -> drawScope.size.height * 0.22f
            }
            drawScope.drawLine(
                paint.border,
                offsetOf(x, 0f),
                offsetOf(x, tickHeight),
                strokeWidth = if (isMajor) drawScope.toPx(2f) else drawScope.toPx(1f)
            )
            if (isMajor) {
                // The label shows the tick's value, not its index; for example, tick 20 with
                // spacing 0.5 is labelled with the formatted 10.0.
                val text = labelFormatter(tickIndex * spacing)
                val result = textMeasurer.measure(text, textStyle)
                // The upper 32 bits of the packed size hold the label width
                drawScope.drawText(
                    result,
                    topLeft = offsetOf(x - result.size.width / 2, tickHeight + drawScope.toPx(4f)),
                )
            }

        }
    }

    drawScope.drawLine(
        paint.primary,
        offsetOf(centerX, 0f),
        offsetOf(centerX, drawScope.size.height * 0.62f),
        strokeWidth = drawScope.toPx(3f)
    )
}

/** Pixels for a size given in dp. */
private fun CanvasScope.toPx(dp: Float) = dp * density
