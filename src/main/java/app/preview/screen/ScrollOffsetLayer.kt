package app.preview.screen

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Graphics layer block that applies the selected item's offset relative to the
 * tracked scroll values; zero when disabled or when no item is selected.
 */
internal class ScrollOffsetLayer(
    val enabled: Boolean,
    val holder: LazyListHolder,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        val offset = if (!enabled) {
            0f
        } else {
            val entry = holder.findSelectedItem()
            if (entry != null) {
                val pgOffset = holder.pageOffset.intValue
                val pxOffset = holder.offsetPx.floatValue
                // Page offset plus pixel offset, minus the selected entry's offset; for example 2 +
                // 10.5 - 4 gives 8.5.
                pgOffset.toFloat() + pxOffset - entry.offset
            } else 0f
        }
        // Zero is still applied, which clears any earlier offset.
        layer.translationY = offset
    }
}
