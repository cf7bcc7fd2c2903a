package app.weight

import app.tasks.offsetOf
import app.text.annotated.LayoutConstraints
import app.text.annotated.ParagraphResolver
import drawing.CanvasScope
import geometry.SizeValues
import numeric.CancelHelper
import painting.ProgressLogger

/**
 * Ticks are 9 dp apart, each worth spacing; value 72.3 with spacing 0.5 gives index 144.6, so tick
 * 144 sits 0.6 ticks left of centre.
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
    val centerX = SizeValues.width(drawScope.size) / 2f
    val totalValueIndex = value / spacing
    val offsetTick = CancelHelper.floorToInt(totalValueIndex)
    val offsetValue = totalValueIndex - offsetTick
    val offset = offsetValue * spacingPx
    // Ticks needed for half the width, plus a margin of two
    val oscillation = (SizeValues.width(drawScope.size) / spacingPx / 2).toInt() + 2
    (-oscillation..oscillation).forEach { i ->
        val tickIndex = i + offsetTick
        // Negative indices are skipped so the ruler starts at zero.
        if (tickIndex >= 0) {
            // Shifting by the fractional offset puts the current value under the centre line.
            val x = i * spacingPx + centerX - offset
            // labelInterval must be nonzero, since % 0 throws.
            val isMajor = tickIndex % labelInterval == 0
            // Minor ticks mark half-intervals only when labelInterval is even, e.g. every 5 for
            // interval 10.
            val isMinor = labelInterval % 2 == 0 && tickIndex % (labelInterval / 2) == 0
            val tickHeight = when {
                isMajor -> SizeValues.height(drawScope.size) * 0.5f
                isMinor -> SizeValues.height(drawScope.size) * 0.35f
                else -> SizeValues.height(drawScope.size) * 0.22f
            }
            drawScope.drawLine(
                paint.border,
                offsetOf(x, 0f),
                offsetOf(x, tickHeight),
                strokeWidth = if (isMajor) drawScope.toPx(2f) else drawScope.toPx(1f)
            )
            if (isMajor) {
                // The label shows the tick's own value, not the current value.
                val text = labelFormatter(tickIndex * spacing)
                val result = ParagraphResolver.resolveParagraph(textMeasurer, text, textStyle)
                // The upper 32 bits of the packed size hold the label width
                ProgressLogger.drawText(
                    drawScope,
                    result,
                    topLeft = offsetOf(x - (result.size shr 32).toInt() / 2, tickHeight + drawScope.toPx(4f)),
                )
            }

        }
    }

    drawScope.drawLine(
        paint.primary,
        offsetOf(centerX, 0f),
        offsetOf(centerX, SizeValues.height(drawScope.size) * 0.62f),
        strokeWidth = drawScope.toPx(3f)
    )
}
