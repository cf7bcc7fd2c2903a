/*
 * Implements a FlowCollector with a single emit whose behaviour is fixed at construction by an
 * integer kind. Three untyped fields hold that kind's collaborators and are cast back inside emit.
 * The general constructor takes the kind explicitly, while the two specialised constructors fix
 * kind 3 (drop values while a predicate holds) and kind 4 (emission tied to a coroutine context).
 * Kinds 0 and 1 turn integer values into callback calls, kind 2 drops consecutive repeats before
 * forwarding, and any other kind writes a computed Boolean into a state.
 */
package app.onboarding

import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/** Several flow collectors sharing one class; [kind] selects which one runs. */
class FlowOperator : FlowCollector<Any?> {
    /**
     * Chosen once by a constructor, then switched on in each emit; the casts below hold only if
     * the three fields were filled in the layout that kind expects.
     */
    private val kind: Int
    private val collector: Any?
    private val owner: Any?
    private val upstream: Any?

    constructor(collector: Any?, owner: Any?, upstream: Any?, kind: Int) {
        this.kind = kind
        this.collector = collector
        this.owner = owner
        this.upstream = upstream
    }

    /**
     * For kind 3 the flag must start false for any value to be dropped; the same Ref is read and
     * updated on every emit.
     */
    constructor(matched: Ref.BooleanRef, downstream: FlowCollector<Any?>, predicate: suspend (Any?) -> Boolean) {
        kind = 3
        collector = matched
        owner = downstream
        upstream = predicate
    }

    /**
     * For kind 4 the context is stored along with two values computed from it and from downstream,
     * and emit passes all three on unchanged.
     */
    constructor(downstream: FlowCollector<Any?>, context: CoroutineContext) {
        kind = 4
        collector = context
        owner = sb.a_2.l(context)
        upstream = qb.F_2(downstream, null)
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Reports a changed value with a haptic tick.
                val newValue = (value as Number).toInt()
                // Keeps the last reported value between emits: if the ref starts at 5, the values
                // 5, 5, 7 give one haptic tick and one callback, for 7.
                val lastValue = collector as Ref.IntRef
                if (newValue != lastValue.element) {
                    lastValue.element = newValue
                    (owner as HapticFeedback).performHapticFeedback(HapticFeedbackType(9))
                    ((upstream as MutableState<*>).value as (Int) -> Unit)(newValue)
                }
            }
            // Here the value is a list index, and a null index is ignored.
            1 -> {
                val index = value as Int?
                if (index != null) {
                    val list = collector as List<*>
                    // Out-of-range indices are clamped: with three items, index 5 reads item 2 and
                    // -1 reads item 0; the list must not be empty, or the range 0..-1 makes
                    // coerceIn throw.
                    val selected = (list[index.coerceIn(0, list.lastIndex)] as Number).toInt()
                    val spacing = PickerDefaults.itemSpacing
                    // The callback fires only when the chosen item differs from the state's
                    // current number, so picking the current value again does nothing.
                    if (selected != ((upstream as MutableState<*>).value as Number).toInt()) {
                        (owner as (Int) -> Unit)(selected)
                    }
                }
            }
            2 -> {
                // Passes a value on only when it differs from the previous one.
                val previous = owner as Ref.ObjectRef<Any?>
                val old = previous.element
                // The identity check against qb.c_2.b comes first; otherwise equals decides, so
                // equal but distinct objects are also dropped.
                if (old === qb.c_2.b || old != value) {
                    previous.element = value
                    (upstream as FlowCollector<Any?>).emit(value)
                }
            }
            3 -> {
                // Drops values while the predicate holds, then passes everything on.
                val matched = collector as Ref.BooleanRef
                if (matched.element) {
                    (owner as FlowCollector<Any?>).emit(value)
                } else if (!(upstream as suspend (Any?) -> Boolean)(value)) {
                    // The first value that fails the predicate flips the flag and is emitted
                    // itself: with the predicate x < 3 on 1, 2, 5, 1, the emitted values are 5 and
                    // 1.
                    matched.element = true
                    (owner as FlowCollector<Any?>).emit(value)
                }
            }
            4 -> qb.c_2.a(collector as CoroutineContext, value, owner, upstream as qb.F_2)
            else -> {
                // A false value writes false without calling the predicate; a non-Boolean value
                // makes the cast throw.
                var result = false
                if (value as Boolean) {
                    val predicate = (upstream as MutableState<*>).value as (Any?, Any?) -> Any?
                    val stateHolder = owner as z.k0_2
                    result = predicate(stateHolder.c(), stateHolder.d.value) as Boolean
                }
                (collector as MutableState<Boolean>).value = result
            }
        }
    }
}
