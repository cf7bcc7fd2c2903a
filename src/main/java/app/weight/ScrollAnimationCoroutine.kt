package app.weight

import app.home.ui.HomeListBuilder
import gestures.detectHorizontalDrags
import input.GestureScope
import kotlin.jvm.internal.Ref
import runtime.Callback

/**
 * totalWidth is 9 dp in pixels, matching the ruler's tick gap, so dragging one tick width changes
 * the value by valueRange.
 */
fun ScrollAnimationCoroutine(
    scrollState: Callback<Float>,
    valueRange: Float,
    valueState: Callback<(Float) -> Unit>,
): suspend GestureScope.() -> Unit = {
    val totalWidth = 9 * density
    val startRef = Ref.FloatRef()
    val offsetRef = Ref.FloatRef()
    val update = ScrollValueUpdater(
        offsetRef,
        startRef,
        totalWidth,
        valueRange,
        valueState)
    detectHorizontalDrags(
        HomeListBuilder(
            startRef,
            offsetRef,
            scrollState,
            2),
        onDrag = update)
}
