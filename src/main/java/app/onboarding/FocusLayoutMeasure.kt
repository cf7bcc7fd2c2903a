/*
 * Lays out measured option placeables over a viewport. Placeables and items are paired by index.
 * Each item's key looks up a focus point whose x and y are fractions of the viewport width and
 * height.
 */
package app.onboarding

import androidx.compose.ui.layout.Placeable
import kotlin.math.roundToInt

internal class FocusLayoutMeasure(
    private val placeables: ArrayList<Placeable>,
    private val items: List<ItemOption>,
    private val viewportWidth: Int,
    private val viewportHeight: Int,
    private val topPadding: Int,
) {
    // Places each item above its hotspot, kept inside the viewport; items without a hotspot go to the origin.
    operator fun invoke(layout: Placeable.PlacementScope) {
        // items must have at least as many entries as placeables, or the indexed lookup throws.
        placeables.forEachIndexed { index, placeable ->
            val focus = placeholder[items[index].key]
            if (focus == null) {
                with(layout) { placeable.place(0, 0) }
            } else {
                // Centres horizontally on the point, e.g. x 0.5, width 1080, placeable 200 gives
                // 440, clamped to 0..880; an over-wide placeable gets 0.
                val desiredX = (focus.x * viewportWidth - placeable.width / 2f).roundToInt()
                    .coerceIn(0, (viewportWidth - placeable.width).coerceAtLeast(0))
                // For y 0.4, height 2000, placeable 100 and topPadding 40, this gives 800 - 100 -
                // 40 = 660; only the top edge is clamped.
                val desiredY = (focus.y * viewportHeight).roundToInt() - placeable.height - topPadding
                with(layout) { placeable.place(desiredX, desiredY.coerceAtLeast(0)) }
            }
        }
    }

}
