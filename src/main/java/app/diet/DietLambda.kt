/*
 * A callable object whose behaviour is picked by kind, which is fixed by the constructor used.
 * Kind 0 fills a LazyListScope with the same four diet items that dietScaffold emits, using the
 * given DayItem, fragment and day. Kind 1 walks the hash table held by the w_2 argument and
 * removes each entry whose stored token differs from day. invoke returns Unit on every path.
 */
package app.diet

import M8.u0_2
import Z.E_2
import Z.q0_2
import Z.t_2
import Z.x_2
import androidx.compose.foundation.lazy.LazyListScope
import app.signin.DayItem
import mint.woman.female.workout.activity.ui.diet.DietFragment
import w.w_2

class DietLambda : (Any?) -> Any? {
    val kind: Int
    val target: Any
    val day: Int
    val argument: Any

    // Recompose scope: drops tracked instances whose token differs
    constructor(target: q0_2, day: Int, argument: w_2) {
        kind = 1
        this.target = target
        this.day = day
        this.argument = argument
    }

    // DietFragment: content of the diet LazyColumn
    constructor(holder: DayItem, fragment: DietFragment, day: Int) {
        kind = 0
        target = holder
        argument = fragment
        this.day = day
    }

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = o as LazyListScope
                // The fragment and day are captured here so each item lambda reads fixed values;
                // unlike dietScaffold, the highlighted day is passed in rather than derived from
                // the completed days.
                scope.item { headerContent() }
                val fragment = argument as DietFragment
                val state3 = target as DayItem
                scope.item { dietOverview(state3, fragment) }
                val day = day
                scope.item { dietActionBar(day, fragment) }
                scope.item { dayPicker(state3, day, fragment) }
                return Unit
            }
            else -> {
                val composition = o as t_2
                val scope = target as q0_2
                val token = day
                // Work proceeds only when the scope still carries the captured token, its f is the
                // very w_2 object captured, and the composition is an x_2; otherwise the call does
                // nothing.
                if (scope.e == token) {
                    val instances = argument as w_2
                    if (instances == scope.f && composition is x_2) {
                        val metadata = instances.a
                        // Each Long in metadata packs eight one-byte slot flags; the loop walks
                        // groups 0 through lastIndex, which is two below the array length.
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var i = 0
                            while (true) {
                                var slot = metadata[i]
                                // Skip groups without any occupied slot
                                if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                    // Every group before lastIndex yields 8 slots; at i ==
                                    // lastIndex, (0).inv() ushr 31 is 1, giving 7, and the count
                                    // != 8 check below then ends the loop.
                                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                                    for (j in 0 until count) {
                                        // A low byte under 128 has its high bit clear and marks a
                                        // filled slot; the entry index is group * 8 + byte, so
                                        // group 2, byte 3 maps to index 19 in b and c.
                                        if ((slot and 0xffL) < 128L) {
                                            val index = (i shl 3) + j
                                            val instance = instances.b[index]
                                            val remove = instances.c[index] != token
                                            if (remove) {
                                                u0_2.s(composition.C, instance, scope)
                                                if (instance is E_2) {
                                                    if (!composition.C.c(instance)) {
                                                        u0_2.t(composition.F, instance)
                                                    }
                                                    scope.g?.i(instance)
                                                }
                                            }
                                            if (remove) {
                                                instances.e(index)
                                            }
                                        }
                                        slot = slot shr 8
                                    }
                                    if (count != 8) {
                                        break
                                    }
                                }
                                if (i == lastIndex) {
                                    break
                                }
                                i++
                            }
                        }
                    }
                }
                return Unit
            }
        }
    }
}
