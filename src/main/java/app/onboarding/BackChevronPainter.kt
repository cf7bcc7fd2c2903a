/*
 * Draws an open, round-capped V pointing left, with every point and the stroke width taken as
 * fractions of the canvas size.
 */
package app.onboarding

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

/** Draws a left-pointing chevron scaled to the canvas size. */
class BackChevronPainter(val color: Color) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            val path = Path()
            // On a 48 by 48 canvas the three points land at (31.7, 3.8), (13.4, 24) and (31.7,
            // 44.2), and the stroke is 6.2 px wide.
            path.moveTo(size.width * 0.66f, size.height * 0.08f)
            path.lineTo(size.width * 0.28f, size.height * 0.5f)
            path.lineTo(size.width * 0.66f, size.height * 0.92f)
            drawPath(path, color, style = Stroke(width = size.width * 0.13f, cap = StrokeCap.Round))
        }
    }
}
