/*
 * Draws one of the preview list's two setting rows: mode 0 shows the warm-up and cool-down card,
 * and any other mode shows the difficulty section. Each branch takes its callback from
 * composer.J(). It builds a new PreviewActionReference for onToggleWarmUp or onResetDifficulty,
 * and passes it to g0, only when h reports a changed activity or J returned Z.l.a. When M returns
 * false, the branch calls P instead of drawing.
 */
package app.preview.screen

import mint.woman.female.workout.activity.ui.preview.PreviewActivity

/**
 * Item content for the warm-up row (mode 0) or the difficulty row (any other mode).
 */
class PreviewSettingItem(
    val state: PreviewState,
    val activity: PreviewActivity,
    val mode: Int,
) : cb.f_2 {
    override fun b(o: Any?, o1: Any?, o2: Any?): Any? {
        val composer = o1 as Z.r_2
        val changed = o2 as Int
        when (mode) {
            0 -> {
                // M gets bit 0 of changed and whether its 0x11 bits differ from 16; for example,
                // changed = 16 gives M(0, false), and changed = 17 gives M(1, true).
                if (composer.M(changed and 1, (changed and 0x11) != 16)) {
                    val showCard = state.showDifficulty.value as Boolean
                    val act = activity
                    val activityChanged = composer.h(act)
                    var remembered = composer.J()
                    // A stored reference is reused only while the activity is unchanged, because
                    // one built for an earlier activity would call that activity.
                    if (activityChanged || remembered == Z.l.a) {
                        val reference = PreviewActionReference(0, act, PreviewActions::class.java, "onToggleWarmUp", "onToggleWarmUp()V", 0, 7)
                        composer.g0(reference)
                        remembered = reference
                    }
                    PreviewComposables.WarmUpCoolDownCard(showCard, remembered as () -> Unit, composer, 0)
                } else {
                    composer.P()
                }
                return Unit
            }
            else -> {
                if (composer.M(changed and 1, (changed and 0x11) != 16)) {
                    // The current level is handed to DifficultySection together with the reset
                    // callback.
                    val level = state.difficultyLevel.f()
                    val act = activity
                    val activityChanged = composer.h(act)
                    var remembered = composer.J()
                    if (activityChanged || remembered == Z.l.a) {
                        val reference = PreviewActionReference(0, act, PreviewActions::class.java, "onResetDifficulty", "onResetDifficulty()V", 0, 8)
                        composer.g0(reference)
                        remembered = reference
                    }
                    PreviewComposables.DifficultySection(level, remembered as () -> Unit, composer, 0)
                } else {
                    composer.P()
                }
                return Unit
            }
        }
    }
}
