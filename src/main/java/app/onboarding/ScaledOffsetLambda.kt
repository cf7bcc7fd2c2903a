/*
 * Computes a layout offset that follows a point interpolated by scale between startValue and
 * endValue. The point is shifted left by 28dp and clamped horizontally, and the offset drops 8dp
 * below offsetY.
 */
package app.onboarding

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

class ScaledOffsetLambda(
    val scale: Float,
    val maxX: Float,
    val offsetY: Float,
    val startValue: Float,
    val endValue: Float,
) : (Density) -> IntOffset {
    override fun invoke(d: Density): IntOffset {
        return with(d) {
            // Worked example at density 2: startValue 100, endValue 300 and scale 0.5 give 200
            // minus 56, which is 144.
            val px = ((endValue - startValue) * scale + startValue - 28.dp.toPx()).roundToInt()
            // The upper bound keeps x plus 56dp within maxX. maxX must be at least 56dp; otherwise
            // the range is empty and coerceIn throws.
            val maxPx = (maxX - 56.dp.toPx()).roundToInt()
            IntOffset(px.coerceIn(0, maxPx), (8.dp.toPx() + offsetY).roundToInt())
        }
    }
}
