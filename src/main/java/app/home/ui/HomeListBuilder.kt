package app.home.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import app.explore.ComposeLambda
import app.onboard.OnboardStep
import app.onboarding.OnboardViewModel
import kotlin.jvm.internal.Ref
import mint.woman.female.workout.activity.ui.home.HomeFragment

class HomeListBuilder(
    private val captured0: Any?,
    private val captured1: Any?,
    private val captured2: Any?,
    /** Selects which of the merged callbacks runs. */
    private val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Each kind casts the three captured values to different types, so a kind paired with the
     * wrong values throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = p1 as LazyListScope
                val section = captured0 as ProgramSection
                val uiState = captured1 as HomeUiState
                val fragment = captured2 as HomeFragment
                // One row is emitted per program in section order, with keys from
                // ComposeLambda(2).
                scope.items(section.programs, key = ComposeLambda(2)) { program ->
                    ProgramRowItem(program, section, uiState, fragment)
                }
                Unit
            }
            1 -> {
                val scope = p1 as LazyListScope
                val viewModel = captured0 as OnboardViewModel
                val selected = captured1 as Set<*>
                val step = captured2 as OnboardStep
                scope.items(viewModel.items) { item ->
                    OnboardStepItem(item, selected, step, viewModel)
                }
                Unit
            }
            2 -> {
                // The cast fails unless the state holds a Number. The first ref gets that value
                // and the second is reset to zero.
                val value = ((captured2 as State<*>).value as Number).toFloat()
                (captured0 as Ref.FloatRef).element = value
                (captured1 as Ref.FloatRef).element = 0.0f
                Unit
            }
            else -> {
                // Registers a saveable state registry for a key and rejects duplicate keys.
                val holder = captured0 as i0.f_2
                val key = captured1
                // A key that is already present throws IllegalArgumentException before anything is
                // removed or stored.
                require(!holder.b.b(key)) { "Key $key was used multiple times " }
                holder.a.remove(key)
                val registry = captured2 as i0.k_2
                holder.b.k(key, registry)
                // Kinds 0 to 2 return Unit, while this branch returns whatever this call returns.
                i0.e_2(holder, key, registry, 0)
            }
        }
    }
}
