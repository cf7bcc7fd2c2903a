package app.explore

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.exercise.ExerciseItem as Workout
import app.explore.OpenCourseAction as OpenWorkoutAction
import com.bumptech.glide.a as workoutCard
import mint.woman.female.workout.activity.ui.explore.ExploreFragment
import spacing.Spacers
import util.UiUtils
import workouts.WorkoutClickAction
import workouts.WorkoutRows

/**
 * Item content called with the item's index; the variant picks the card type.
 * owner is the fragment in variant 0 and a (Workout) -> Unit callback in the others.
 */
class LazyItemContent(
    @JvmField val items: List<*>,
    @JvmField val isPremiumUser: Boolean,
    @JvmField val owner: Any?,
    @JvmField val variant: Int
) : @Composable (Int) -> Unit {
    @Composable
    override operator fun invoke(index: Int) {
        when (variant) {
            0 -> {
                val model = items[index] as Workout
                val fragment = owner as ExploreFragment
                // The click action is rebuilt only when the fragment or workout instance
                // changes or the slot is empty, so recompositions hand the card the same
                // lambda.
                val onClick = remember(fragment, model) { OpenWorkoutAction(fragment, model, 2) }
                workoutCard(model, isPremiumUser, onClick)
            }
            1 -> {
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                var mask = changed
                if ((changed and 6) == 0) {
                    mask = mask or if (composer.changed(scope)) 4 else 2
                }
                if ((changed and 0x30) == 0) {
                    mask = mask or if (composer.changed(index)) 32 else 16
                }
                if ((mask and 0x93) == 0x92 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val model = items[index]
                    val itemChanged = mask and 0x7E
                    composer.startReplaceGroup(-989685311)
                    model as Workout
                    // Premium items are locked for users without a subscription
                    var locked = false
                    // Any other access level is never locked, whatever the subscription.
                    if (model.accessLevel() == 1) {
                        locked = !isPremiumUser
                    }
                    val onSelect = owner as (Workout) -> Unit
                    val invalid = composer.changed(onSelect) or composer.changedInstance(model)
                    var rememberedValue = composer.rememberedValue()
                    if (invalid || rememberedValue === Composer.Empty) {
                        rememberedValue = WorkoutClickAction(onSelect, model, 0)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    // Shifting the masked bits right by 3 moves the index's change bits into the
                    // first parameter's slot; a changed index, 32, becomes 4, an unchanged one,
                    // 16, becomes 2.
                    WorkoutRows.workoutRow(index, model, locked, rememberedValue as () -> Unit, composer, itemChanged shr 3 and 14)
                    composer.endReplaceGroup()
                }
            }
            else -> {
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                var mask = changed
                if ((changed and 6) == 0) {
                    mask = mask or if (composer.changed(scope)) 4 else 2
                }
                if ((changed and 0x30) == 0) {
                    mask = mask or if (composer.changed(index)) 32 else 16
                }
                if ((mask and 0x93) == 0x92 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // items must be an ArrayList here; any other List implementation throws
                    // ClassCastException.
                    val model = (items as ArrayList<*>)[index] as Workout
                    composer.startReplaceGroup(-582759880)
                    val onSelect = owner as (Workout) -> Unit
                    val invalid = composer.changed(onSelect) or composer.changedInstance(model)
                    var rememberedValue = composer.rememberedValue()
                    if (invalid || rememberedValue === Composer.Empty) {
                        rememberedValue = WorkoutClickAction(onSelect, model, 1)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val onClick = rememberedValue as () -> Unit
                    UiUtils.workoutListCard(model, isPremiumUser, onClick, composer, 0)
                    // Adds the spacing below the item and closes the group
                    Spacers.space(Modifier, 12, composer, false)
                }
            }
        }
    }
}
