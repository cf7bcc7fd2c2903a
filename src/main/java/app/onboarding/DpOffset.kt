/*
 * Offset callback that rounds offsetX and offsetY to whole pixels; for example, 12.5f and 3.2f
 * become IntOffset(13, 3).
 */
package app.onboarding

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

class DpOffset(
    val offsetX: Float,
    val offsetY: Float,
) : (Density) -> IntOffset {
    override fun invoke(d: Density): IntOffset = IntOffset(offsetX.roundToInt(), offsetY.roundToInt())
}
