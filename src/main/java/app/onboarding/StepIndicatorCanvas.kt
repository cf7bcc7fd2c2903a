/*
 * Draws a step indicator: a rounded track, one small dot per step spaced evenly from padding to
 * the width minus padding, and a larger ring over the current step. Each draw also writes the
 * canvas width into progressState, so other code holding that state can read the measured width.
 */
package app.onboarding

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlin.math.max

class StepIndicatorCanvas(
    val padding: Float,
    val stepCount: Int,
    val currentStep: Int,
    val density: Density,
    val progressState: MutableState<Float>,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            progressState.value = size.width
            val mY = size.height / 2f
            val maxW = size.width - 2 * padding
            // The track is 34px tall with a radius of 17, so both ends are fully round; it is
            // centred on mY.
            drawRoundRect(OnboardColors.Track, Offset(0f, mY - 17f), Size(size.width, 34f), CornerRadius(17f, 17f))
            for (i in 0 until stepCount) {
                // With width 300, padding 20 and five steps, maxW is 260 and the dots fall at 20,
                // 85, 150, 215 and 280. max(1, ...) prevents division by zero when there is one
                // step, which then sits at padding.
                val x = padding + i.toFloat() / max(1, stepCount - 1) * maxW
                drawCircle(Color(0xFFBDBDBDL), 5f, Offset(x, mY))
            }
            val cx = padding + currentStep.toFloat() / max(1, stepCount - 1) * maxW
            // The marker's radius equals padding, so it stays inside the canvas even on the first
            // or last step.
            drawCircle(Color.White, padding, Offset(cx, mY))
            drawCircle(OnboardColors.Primary, padding, Offset(cx, mY), style = Stroke(width = with(density) { 5.dp.toPx() }))
        }
    }
}
