package app.explore

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.bumptech.glide.ExploreCards
import home.OpenWorkoutAction
import mint.woman.female.workout.activity.ui.explore.ExploreFragment
import model.Workout
import spacing.Spacers
import util.UiUtils
import workouts.WorkoutClickAction
import workouts.WorkoutRows

/**
 * Item content called with (scope, index, composer, changed); the variant picks the card type.
 * owner is the fragment in variant 0 and a (Workout) -> Unit callback in the others.
 */
class LazyItemContent(
    @JvmField val items: List<*>,
    @JvmField val isPremiumUser: Boolean,
    @JvmField val owner: Any?,
    @JvmField val variant: Int
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    override operator fun invoke(scope: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?) {
        when (variant) {
            0 -> {
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                var mask = changed
                // When the caller supplies no stability bits for the scope (bits 0x6) or the index
                // (bits 0x30), they are computed here: 4 or 32 mean changed, 2 or 16 mean
                // unchanged.
                if ((changed and 6) == 0) {
                    mask = mask or if (composer.changed(scope)) 4 else 2
                }
                if ((changed and 0x30) == 0) {
                    mask = mask or if (composer.changed(index)) 32 else 16
                }
                // Skips only when scope and index are both reported unchanged and the composer
                // allows skipping; otherwise the item is composed again.
                if ((mask and 0x93) == 0x92 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val model = items[index] as Workout
                    // Every startReplaceGroup must be matched by endReplaceGroup, or later groups
                    // of the composition are misaligned.
                    composer.startReplaceGroup(-2022782798)
                    val fragment = owner as ExploreFragment
                    val invalid = composer.changedInstance(fragment) or composer.changedInstance(model)
                    var rememberedValue = composer.rememberedValue()
                    // The click action is rebuilt only when the fragment or workout instance
                    // changes or the slot is empty, so recompositions hand the card the same
                    // lambda.
                    if (invalid || rememberedValue === Composer.Empty) {
                        rememberedValue = OpenWorkoutAction(fragment, model, 2)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val onClick = rememberedValue as () -> Unit
                    ExploreCards.workoutCard(model, isPremiumUser, onClick, composer, 0)
                    composer.endReplaceGroup()
                }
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
