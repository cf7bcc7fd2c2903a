/*
 * Packs many two-argument callbacks into one class: kind picks the branch, and the two captured
 * values supply its arguments. Most branches call a composable again with its captures, the passed
 * Composer and updated changed flags, which is how a restart scope recomposes that function by
 * itself. Kind 6 fills an array of coroutine context elements, kind 10 handles a slot value with a
 * dispatcher and a writer, and kind 11 and the default branch compose content behind a skip check.
 * Every branch returns Unit.
 */
package app.history

import app.binding.ExerciseDetailBinding
import app.exercise.ExerciseItem
import app.exercise.WorkoutRecord
import app.onboarding.OnboardingCard
import app.onboarding.OnboardingCards
import app.onboarding.OnboardingChoice
import app.onboarding.OnboardingScreens
import app.preview.screen.PreviewComposables
import app.selection.SelectionComposables
import app.selection.SelectionContent
import app.selection.SelectionItem
import app.selection.SelectionOption
import app.settings.SettingsComposables
import app.settings.SettingsEntry
import app.settings.SettingsGroup
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import mint.woman.female.workout.activity.ui.preview.PreviewActivity

// Two-argument lambdas selected by kind: recompose callbacks of several
// composables plus a few runtime callbacks.
class SwitchLambda(
    private val kind: Int,
    private val capture0: Any?,
    private val capture1: Any?,
) : (Any?, Any?) -> Any? {

    /**
     * Takes the captures first and the kind third, and maps them onto the primary constructor's
     * (kind, capture0, capture1) order.
     */
    constructor(capture0: Any?, ignored: Int, kind: Int, capture1: Any?) : this(kind, capture0, capture1)

    override fun invoke(p0: Any?, p1: Any?): Any? {
        when (kind) {
            // updateChangedFlags(1) sets bit 0, which forces the restarted composable to run
            // rather than skip.
            0 -> HistoryComposables.WorkoutRecordRow(
                capture0 as WorkoutRecord, capture1 as BodyHotspot, p0 as Composer, updateChangedFlags(1)
            )

            1 -> HistoryComposables.HistoryScreen(
                capture0 as ExerciseDetailBinding, capture1 as BodyHotspot, p0 as Composer, updateChangedFlags(1)
            )

            2 -> OnboardingCards.Card(
                capture0 as OnboardingCard, capture1 as Modifier, p0 as Composer, updateChangedFlags(1)
            )

            // 49 keeps bit 0 for a forced run and also sets bits 16 and 32, passing extra
            // parameter flags into the restarted call.
            3 -> OnboardingScreens.Heading(
                capture0 as String, capture1 as String, p0 as Composer, updateChangedFlags(49)
            )

            4 -> OnboardingScreens.ChoiceRow(
                capture0 as OnboardingChoice, capture1 as () -> Unit, p0 as Composer, updateChangedFlags(1)
            )

            5 -> PreviewComposables.PreviewContent(
                capture0 as ExerciseItem, capture1 as PreviewActivity, p0 as Composer, updateChangedFlags(1)
            )

            6 -> {
                // Copies each context element into the next free slot of the array.
                val index = (capture1 as Ref.IntRef).element++
                (capture0 as Array<CoroutineContext>)[index] = p1 as CoroutineContext.Element
            }

            7 -> SettingsComposables.EntryRow(
                capture0 as SettingsEntry, capture1 as () -> Unit, p0 as Composer, updateChangedFlags(1)
            )

            8 -> SettingsComposables.GroupRow(
                capture0 as SettingsGroup, capture1 as () -> Unit, p0 as Composer, updateChangedFlags(1)
            )

            9 -> SettingsComposables.ValuePicker(
                capture0 as Int?, capture1 as (Int) -> Unit, p0 as Composer, updateChangedFlags(1)
            )

            10 -> {
                // Dispatches a slot value that is being removed at the given slot index.
                val slot = p0 as Int
                val dispatcher = capture0 as nc.r_2
                // A Z.j_2 value goes only to the dispatcher's g field; the other branches also
                // write the value at the slot through the writer.
                if (p1 is Z.j_2) {
                    (dispatcher.g as b0.e_2).c(p1)
                } else {
                    val writer = capture1 as Z.G0_2
                    if (p1 is Z.z0_2) {
                        // When a Z.z0_2 value's a field is a Z.n_2, nothing is written or
                        // dispatched.
                        if (p1.a !is Z.n_2) {
                            Z.s_2.f(writer, slot, p1)
                            dispatcher.f(p1)
                        }
                    } else if (p1 is Z.q0_2) {
                        // A Z.q0_2 value is written at the slot first, and only then is its d
                        // called.
                        Z.s_2.f(writer, slot, p1)
                        p1.d()
                    }
                }
            }

            11 -> {
                val composer = p0 as Composer
                val changed = p1 as Int
                // With no receiver, the skip mask is 3: the body is skipped only when (changed and
                // 3) equals 2, bit 0 is clear and the composer is skipping.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The selection content is wrapped under a fixed group key, so the same lambda
                    // instance is reused across compositions.
                    val content = h0.i_2.d(952161189, SelectionContent(capture1 as SelectionOption, 1), composer)
                    // capture0 is passed on as the click callback, together with the wrapped
                    // content.
                    W.j1_2.e(capture0 as () -> Unit, null, false, null, null, null, content, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            12 -> SelectionComposables.SelectionCard(
                capture0 as SelectionItem, capture1 as () -> Unit, p0 as Composer, updateChangedFlags(1)
            )

            else -> {
                val composer = p0 as Composer
                val changed = p1 as Int
                // Same skip rule as kind 11, using capture1 as the content lambda.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    W.J0_2.a(capture0 as W.r_2, null, null, capture1 as h0.d_2, composer, 0, 6)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Every result from the branches is dropped, so invoke always returns Unit.
        return Unit
    }
}
