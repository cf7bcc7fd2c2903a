/*
 * Renders parts of the plan duration choice, with kind deciding what is built: a text label for a
 * duration, a padded card, or the card's styled text. invoke forwards the Compose call through a
 * composable lambda into content. Kind 1 makes a new kind 2 instance to draw the text inside the
 * card.
 */
package app.plan

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.avatar.ScreenComponents
import app.avatar.ThemeColors
import mint.woman.female.workout.activity.ui.plan.PlanDuration

// kind 0: duration label, 1: list item holding the card, else: the card's text.
class PlanDurationContent(
    private val text: String,
    private val kind: Int,
) : (Any, Composer, Int) -> Any {
    // As app.diet.PlanScreenContent: invoke hands its composer on to the composable content below.
    private val composable: @Composable (Any) -> Any = { content(it) }

    override fun invoke(receiver: Any, composer: Composer, changed: Int): Any =
        (composable as (Any, Composer, Int) -> Any).invoke(receiver, composer, changed)

    @Composable
    fun content(receiver: Any): Any {
        when (kind) {
            0 -> {
                val duration = receiver as PlanDuration
                // The prefix is chosen by the duration's ordinal, so the first four constants map
                // to these ranges in declaration order. Any other ordinal throws.
                val prefix = when (duration.ordinal) {
                    0 -> "<10 "
                    1 -> "10-20 "
                    2 -> "20-30 "
                    3 -> ">30 "
                    else -> throw NoWhenBranchMatchedException()
                }
                val label = prefix + text
                // Only this branch returns a real value. For example, text "min" with ordinal 1
                // gives "10-20 min".
                return label
            }
            1 -> {
                // The list item: a card holding the text (kind 2).
                ScreenComponents.card(
                    Modifier.padding(horizontal = 16.dp),
                ) { PlanDurationContent(text, 2).content(this) }
            }
            else -> {
                val fontSize = 15.sp
                val lineHeight = 22.sp
                Text(
                    text,
                    color = ThemeColors.getPalette().textColor,
                    fontSize = fontSize,
                    lineHeight = lineHeight,
                )
            }
        }
        // The card and text branches only emit UI and return Unit.
        return Unit
    }
}
