// Left out of the build from src/main/java/app/explore/LazyItemContent.kt: variants 1 and 2, workout rows for a list of workouts with a (Workout) -> Unit callback; nothing in the app builds them (LazyListBuilder's other kind, which alone created variant 2, is left out too), and WorkoutRows, WorkoutClickAction and Spacers exist nowhere.
// The imports only these variants used (first-commit lines 9, 11-12)
import spacing.Spacers
import workouts.WorkoutClickAction
import workouts.WorkoutRows
// Variants 1 and 2 (first-commit lines 64-132)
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
