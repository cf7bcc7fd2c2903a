/*
 * Builds the pointer-input block for dragging the ruler horizontally. Two FloatRefs are shared by
 * the drag-start handler and the drag handler: startRef holds the value at drag start and
 * offsetRef holds the accumulated drag. The HomeListBuilder object, cast to a function, becomes
 * onDragStart, and ScrollValueUpdater becomes onHorizontalDrag.
 */
package app.weight

import app.home.ui.HomeListBuilder
import androidx.compose.foundation.gestures.detectHorizontalDragGestures as detectHorizontalDrags
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope as GestureScope
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.State as Callback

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
            2) as (Offset) -> Unit,
        onHorizontalDrag = update)
}
