/*
 * Builds the horizontal-drag handler. It consumes each change and adds the delta to offsetRef,
 * then reports startRef minus the dragged tick count times valueRange, so dragging right lowers
 * the value.
 */
package app.weight

import androidx.compose.ui.input.pointer.PointerInputChange as PointerChange
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.State as Callback

fun ScrollValueUpdater(
    offsetRef: Ref.FloatRef,
    startRef: Ref.FloatRef,
    totalWidth: Float,
    valueRange: Float,
    offsetState: Callback<(Float) -> Unit>,
) =
    { change: PointerChange, delta: Float ->
        change.consume()
        offsetRef.element += delta
        offsetState.value(startRef.element - (offsetRef.element / totalWidth) * valueRange)
        Unit
    }
