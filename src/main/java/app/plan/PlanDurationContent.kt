package app.plan

import F.y_2
import W.B1
import Z.r_2
import app.avatar.ScreenComponents
import app.avatar.ThemeColors
import mint.woman.female.workout.activity.ui.plan.PlanDuration

// kind 0: duration label, 1: list item holding the card, else: the card's text.
class PlanDurationContent(
    private val text: String,
    private val kind: Int,
) : (Any, Any, Any) -> Any {
    /**
     * The receiver's type depends on kind; a mismatch throws ClassCastException.
     */
    override fun invoke(receiver: Any, rawComposer: Any, rawChanged: Any): Any {
        when (kind) {
            0 -> {
                val duration = receiver as PlanDuration
                val composer = rawComposer as r_2
                (rawChanged as Int)
                composer.V(1_138_018_813)
                // The prefix comes from the ordinal. For example, ordinal 1 with text "min" gives
                // "10-20 min". An ordinal outside 0-3 throws.
                val prefix = when (duration.ordinal) {
                    0 -> "<10 "
                    1 -> "10-20 "
                    2 -> "20-30 "
                    3 -> ">30 "
                    else -> throw NoWhenBranchMatchedException()
                }
                val label = prefix + text
                composer.p(false)
                // Only kind 0 returns a value, the label string; the other kinds return Unit.
                return label
            }
            1 -> {
                val columnScope = receiver as androidx.compose.foundation.lazy.a_2
                val composer = rawComposer as r_2
                val changed = rawChanged as Int
                // MinCard is called unless bits 0 and 4 of changed are exactly 0b10000. For
                // example, 16 goes to the else branch, while 0 and 17 call MinCard.
                if (composer.M(changed and 1, changed and 0b10001 != 0b10000)) {
                    ScreenComponents.MinCard(
                        androidx.compose.foundation.layout.a_2.l(l0.n_2.a, 16, 0f, 2),
                        null,
                        0f,
                        h0.i_2.d(-284_700_652, PlanDurationContent(text, 2), composer),
                        composer,
                        3078,
                        6,
                    )
                } else {
                    composer.P()
                }
            }
            else -> {
                val boxScope = receiver as y_2
                val composer = rawComposer as r_2
                val changed = rawChanged as Int
                // The same bit test as kind 1: only 0b10000 in bits 0 and 4 skips the text.
                if (composer.M(changed and 1, changed and 0b10001 != 0b10000)) {
                    // The text is drawn at size 15 with line height 22, in the current palette's
                    // text colour.
                    val fontSize = V4.d_2.r(15)
                    val lineHeight = V4.d_2.r(22)
                    B1.b(
                        text,
                        null,
                        ThemeColors.getPalette().textColor,
                        fontSize,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        lineHeight,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        3072,
                        6,
                        130034,
                    )
                } else {
                    composer.P()
                }
            }
        }
        return Unit
    }
}
