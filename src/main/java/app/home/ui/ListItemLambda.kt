/*
 * Builds the content for one lazy-list item, given the item scope, the item's index, the composer
 * and the change flags. `mode` picks one of three lists: mode 0 is home exercises, mode 1 is
 * onboarding options, and any other value is preview actions. `param1` is the list that `index`
 * reads from. The other three params are cast to mode-specific types, so the caller must pass them
 * in that mode's order.
 */
package app.home.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.zIndex
import app.exercise.ExerciseAction
import app.exercise.ExerciseItem
import app.onboarding.BmiState
import app.onboarding.ObOption
import app.onboarding.OnboardingComponents
import app.onboarding.OnboardViewModel
import app.preview.screen.LazyListHolder
import app.preview.screen.PreviewComposables
import app.preview.screen.PreviewState
import app.preview.screen.ScrollOffsetLayer
import kotlin.jvm.functions.Function4
import mint.woman.female.workout.activity.ui.home.HomeFragment
import mint.woman.female.workout.activity.ui.preview.PreviewActivity

class ListItemLambda(
    val param1: List<*>,
    val param2: Any,
    val param3: Any,
    val param4: Any,
    val mode: Int,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        when (mode) {
            0 -> {
                // In mode 0, `param3` is the state and `param4` is the fragment. Mode 1 reverses
                // that order.
                val exercise = param1[index] as ExerciseItem
                val category = param2 as CategoryItem
                val fragment = param4 as HomeFragment
                val state = param3 as HomeState
                // The category's `isWorkout` flag chooses between a workout card and a challenge
                // card. Both cards get the same state.
                if (category.isWorkout) {
                    // Keyed on the fragment and the exercise, so the same click lambda is reused
                    // across recompositions until either one changes.
                    val onClick = remember(fragment, exercise) { { fragment.onItemClick(exercise) } }
                    WorkoutCard(exercise = exercise, state = state, onClick = onClick)
                } else {
                    val onClick = remember(fragment, exercise) { { fragment.onChallengeClick(exercise) } }
                    ChallengeCard(exercise = exercise, state = state, onClick = onClick)
                }
                return
            }
            1 -> {
                val option = param1[index] as ObOption
                val selectedValues = param2 as Set<Any?>
                // Selection is tested by looking up the option's `id` in the set, not the option
                // object itself.
                val isSelected = selectedValues.contains(option.id)
                val viewModel = param3 as OnboardViewModel
                val state = param4 as BmiState
                // The keys include `selectedValues`, so the lambda is rebuilt whenever the set
                // changes. The view model therefore always receives the current selection.
                val onClick = remember(option, selectedValues, viewModel, state) { {
                    viewModel.selectSummaryAction(option, selectedValues, state)
                } }
                OnboardingComponents.OptionCard(text = option, selected = isSelected, icon = null, onClick = onClick)
                return
            }
            else -> {
                val item = param1[index] as ExerciseAction
                val holder = param2 as LazyListHolder
                // `selectedIndex` is one-based compared with `index`. A value of 3 selects the
                // item at index 2, and 0 selects no item.
                val isSelected = holder.selectedIndex.value == index + 1
                val state = param3 as PreviewState
                val itemCount = state.items.size
                val isReady = state.isReady()
                // This cast needs `showDifficulty` to hold a Boolean.
                val showDiff = state.showDifficulty.value as Boolean
                val activity = param4 as PreviewActivity
                // Raising the selected item's z-index to 1 makes it draw above the items next to
                // it.
                val zIndexValue = if (isSelected) 1.0f else 0.0f
                // The layer block is remembered for each combination of selection state and
                // holder, so the same block is reused until the item's selection changes.
                val layerBlock = remember(isSelected, holder) { ScrollOffsetLayer(isSelected, holder) }
                PreviewComposables.PreviewItem(
                    index = index,
                    item = item,
                    count = itemCount,
                    ready = isReady,
                    showDiff = showDiff,
                    selected = isSelected,
                    activity = activity,
                    modifier = Modifier
                        .zIndex(zIndexValue)
                        .graphicsLayer(layerBlock),
                )
                return
            }
        }
    }
}
