/*
 * Draws a three-point progress chart. The three values sit at 10%, 50% and 90% of the width, are
 * joined by two cubic curves, and are drawn over a baseline. A faded copy of the whole curve is
 * drawn first. A gradient copy is then trimmed with PathMeasure to the fraction held in progress.
 * Because progress.value is read while drawing, the chart redraws as that state animates. Each
 * point goes to drawDataPoint with a flag that turns true once progress passes that point's
 * threshold.
 */
package app.onboarding

import android.graphics.PathMeasure
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

internal class CheckmarkProgressDraw(
    val valueFirst: Float,
    val valueSecond: Float,
    val valueThird: Float,
    val unit: String,
    val progress: State<Float>,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            val pLeft = size.width * 0.1f
            val pMid = size.width * 0.5f
            val pRight = size.width * 0.9f
            // Values use only the band from 28% to 82% of the height, which leaves room above the
            // top point and below for the baseline drawn 12dp under yBot.
            val yTop = size.height * 0.28f
            val yBot = size.height * 0.82f
            val minV = minOf(valueFirst, valueSecond, valueThird)
            val maxV = maxOf(valueFirst, valueSecond, valueThird)
            val span = maxV - minV
            // minimum visible range: 2 kg, or the same weight in pounds
            val defaultSpan = if (unit == "kg") 2f else 4.40924f
            // Raising a small spread stops nearly equal values from being stretched across the
            // whole band. For example, 70, 69 and 68.5 kg give a span of 1.5, which is raised to
            // 2. The margin is then 0.4, so the range passed to valueToY runs from 70.4 down to
            // 68.1.
            val effectiveSpan = if (span < defaultSpan) defaultSpan else span
            val margin = effectiveSpan * 0.2f
            val yA = valueToY(maxV + margin, minV - margin, yTop, yBot, valueFirst)
            val yB = valueToY(maxV + margin, minV - margin, yTop, yBot, valueSecond)
            val yC = valueToY(maxV + margin, minV - margin, yTop, yBot, valueThird)
            val pA = Offset(pLeft, yA)
            val pB = Offset(pMid, yB)
            val pC = Offset(pRight, yC)
            val linePath = Path().apply {
                moveTo(pA.x, pA.y)
                // Each control point sits at the height of its own segment end, so the curve
                // leaves and enters every point horizontally. In the first segment the handles
                // reach 45% and 35% of the gap; the second segment mirrors this.
                cubicTo(
                    pA.x + (pB.x - pA.x) * 0.45f,
                    pA.y,
                    pB.x - (pB.x - pA.x) * 0.35f,
                    pB.y,
                    pB.x,
                    pB.y
                )
                cubicTo(
                    pB.x + (pC.x - pB.x) * 0.35f,
                    pB.y,
                    pC.x - (pC.x - pB.x) * 0.45f,
                    pC.y,
                    pC.x,
                    pC.y
                )
            }
            val baseColor = OnboardColors.Track
            drawLine(
                color = baseColor,
                start = Offset(pLeft, 12.dp.toPx() + yBot),
                end = Offset(pRight, 12.dp.toPx() + yBot),
                strokeWidth = 2.dp.toPx()
            )
            // The faded full curve stays visible as a track under the gradient copy, which is 1dp
            // wider.
            drawPath(
                path = linePath,
                color = baseColor.copy(alpha = 0.7f),
                style = Stroke(width = 5.dp.toPx(), cap = StrokeCap.Round)
            )
            // reveal the colored curve up to the current progress
            val animMeasure = PathMeasure()
            animMeasure.setPath(linePath.asAndroidPath(), false)
            val animPath = Path()
            val totalLen = animMeasure.length
            // getSegment copies the path from length 0 up to progress times the total length and
            // starts with a move. Progress 0 therefore gives an empty path, and progress 1 gives
            // the whole curve.
            animMeasure.getSegment(0f, progress.value * totalLen, animPath.asAndroidPath(), true)
            drawPath(
                path = animPath,
                brush = Brush.horizontalGradient(
                    listOf(OnboardColors.Primary, OnboardColors.Secondary, OnboardColors.Tertiary),
                    pLeft,
                    pRight
                ),
                style = Stroke(width = 6.dp.toPx(), cap = StrokeCap.Round)
            )
            // The first point is always flagged active. The second is flagged once progress
            // reaches 0.48, and the third once it reaches 0.98.
            drawDataPoint(yBot, pA, OnboardColors.Primary, true)
            drawDataPoint(yBot, pB, OnboardColors.Secondary, progress.value >= 0.48f)
            drawDataPoint(yBot, pC, OnboardColors.Tertiary, progress.value >= 0.98f)
        }
    }
}
