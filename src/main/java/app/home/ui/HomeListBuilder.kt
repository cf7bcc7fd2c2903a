package app.home.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.exercise.ExerciseItem
import app.explore.ComposeLambda
import app.home.ui.CategoryItem as ProgramSection
import app.home.ui.HomeState as HomeUiState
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
                scope.items(section.items, key = ComposeLambda(2) as (ExerciseItem) -> Any) { program ->
                    ProgramRowItem(program, section, uiState, fragment)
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
            // Kind 1 (an onboarding option list that the onboarding screens draw with their own code) and kind 3
            // (compose-runtime-saveable's private SaveableStateHolderImpl registration) are left out: nothing
            // creates them (README, "Parts left out").
            else -> Unit
        }
    }
}

/** One program of a section's row: the wide card in the challenge section, the small card in the others. */
@Composable
fun ProgramRowItem(program: ExerciseItem, section: ProgramSection, uiState: HomeUiState, fragment: HomeFragment) {
    if (section.isChallenge) {
        HomeComposables.WorkoutCard(program, uiState, onClick = { fragment.onWorkoutClick(program) })
    } else {
        HomeComposables.ChallengeCard(program, uiState, onClick = { fragment.onWorkoutClick(program) })
    }
}
