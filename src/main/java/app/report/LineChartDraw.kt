/*
 * Draws a weight chart as a smoothed line over time, with a gradient fill, point markers, grid
 * lines and a dashed target line. The public LineChart sorts entries by timestamp, builds a padded
 * value scale that includes the target, and runs a 0-to-1 animation. The private overload maps
 * each point into the canvas, x by time and y by value, and reveals the drawing from the left by
 * clipping to the progress.
 */
package app.report

import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.foundation.layout.Box
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.unit.dp
import app.avatar.ThemeColors
import kotlin.math.max

/**
 * maxV maps to padT and minV to padB; e.g. a scale of (67, 73) puts a value of 70 halfway between
 * them.
 */
@Composable
private fun LineChart(
    dots: List<WorkoutDotRaw>, scale: Pair<Float, Float>,
    progress: Animatable<Float, AnimationVector1D>, refLine: Float?
) {
    val (minV, maxV) = scale
    Canvas(modifier = Modifier.fillMaxWidth().height(180.dp)) {
        val padL = 6.dp.toPx(); val padR = size.width - 6.dp.toPx()
        val padT = 26.dp.toPx(); val padB = size.height - 6.dp.toPx()
        // grid
        for (i in 0..3) { val y = padT + (padB - padT) * i / 3f
            drawLine(ThemeColors.palette.grid, Offset(padL, y), Offset(padR, y), strokeWidth = 1.dp.toPx()) }
        // reference line
        refLine?.let { t -> val ry = padT + (padB - padT) * ((maxV - t) / (maxV - minV))
            drawLine(ThemeColors.palette.reference.copy(alpha = 0.7f), Offset(padL, ry), Offset(padR, ry),
                strokeWidth = 1.5.dp.toPx(), pathEffect = PathEffect.dashPathEffect(
                    floatArrayOf(8.dp.toPx(), 6.dp.toPx()), 0f)) }
        // x positions by time
        fun xFor(t: Long): Float {
            // Times are spread linearly between the first and last dot. If those two times are
            // equal, as with a single dot, every point goes to the centre. xFor runs only inside
            // the map over dots, so first() is never called on an empty list.
            val t0 = dots.first().time; val t1 = dots.last().time
            return if (t1 == t0) (padL + padR) / 2f else padL + (t - t0).toFloat() / (t1 - t0) * (padR - padL)
        }
        val pts = dots.map { d ->
            val y = padT + (padB - padT) * ((maxV - d.value) / (maxV - minV))
            Offset(xFor(d.time), y)
        }
        // Each segment is a cubic whose control points sit at the horizontal midpoint, at the
        // previous and the current y, which gives an S-shaped step that does not overshoot either
        // value.
        val linePath = Path().apply { pts.forEachIndexed { i, p -> if (i == 0) moveTo(p.x, p.y) else { val prev = pts[i - 1]; val cx = (prev.x + p.x) / 2f; cubicTo(cx, prev.y, cx, p.y, p.x, p.y) } } }
        val fillPath = Path().apply { addPath(linePath); if (pts.isNotEmpty()) { lineTo(pts.last().x, padB); lineTo(pts.first().x, padB) }; close() }
        // the visible part grows from the left with the animation progress
        val clipRight = padL + (padR - padL) * progress.value + 12.dp.toPx()
        // The extra 12dp past the progress edge lets the last marker (5dp radius plus its stroke)
        // show in full once progress reaches 1.
        clipRect(0f, 0f, clipRight, size.height) {
            // A single point draws no line or fill, only its marker.
            if (pts.size > 1) {
                drawPath(fillPath, Brush.verticalGradient(listOf(ThemeColors.palette.line.copy(alpha = 0.25f), ThemeColors.palette.line.copy(alpha = 0.02f)), padT, padB))
                drawPath(linePath, Brush.horizontalGradient(listOf(ThemeColors.palette.top, ThemeColors.palette.line, ThemeColors.palette.dot)), style = Stroke(3.dp.toPx(), cap = StrokeCap.Round))
            }
            // point markers
            val step = max(1, dots.size / 12)
            // step thins the markers to about a dozen; e.g. 30 dots give step 2, and the last
            // point is always marked.
            pts.forEachIndexed { i, p -> if (i % step == 0 || i == pts.lastIndex) {
                drawCircle(Color.White, radius = 5.dp.toPx(), center = p)
                drawCircle(ThemeColors.palette.line, radius = 5.dp.toPx(), center = p, style = Stroke(2.5.dp.toPx())) } }
        }
    }
}

/** One chart point: the instant and the value. */
data class WorkoutDotRaw(val time: Long, val value: Float)

/** The weight chart of ReportCardContent: the entries over the last days, with the target as a dashed line. */
@Composable
fun LineChart(entries: List<WeightEntry>, target: Float, unit: String, days: Int, modifier: Modifier) {
    val dots = entries.sortedBy { it.timestamp }.map { WorkoutDotRaw(it.timestamp, it.value) }
    val values = dots.map { it.value } + target
    /**
     * Padding by 1 on each side keeps maxV - minV at least 2, so the y mapping never divides by
     * zero. With no entries the range is target ± 1; entries of 70 and 72 with a target of 68 give
     * a range of 67 to 73.
     */
    val low = (values.minOrNull() ?: 0f) - 1f
    val high = (values.maxOrNull() ?: 1f) + 1f
    /**
     * Keying on days and unit creates a fresh Animatable at 0 and reruns the effect, so changing
     * either one replays the reveal.
     */
    val progress = remember(days, unit) { Animatable(0f) }
    LaunchedEffect(days, unit) { progress.animateTo(1f) }
    Box(modifier) { LineChart(dots, low to high, progress, target) }
}

