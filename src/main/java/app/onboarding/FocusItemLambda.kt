/*
 * Draws the option at a given list index and handles its tap. The option shows as selected when
 * its key matches either the pending keyState or the answer already saved in the profile under the
 * step id. Tapping writes only to keyState and never to the profile. A kind of 0 picks the image
 * card; any other value picks the plain card.
 */
package app.onboarding

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.onboarding.ObOption as ItemOption
import app.onboarding.OnboardViewModel as BmiState

internal class FocusItemLambda(
    private val items: List<ItemOption>,
    private val focusState: BmiState,
    private val focusedItem: OnboardStep,
    private val keyState: MutableState<String?>,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, it: Int) {
        // The index is used directly, so it must lie within items.indices.
        val item = items[it]
        val selected = keyState.value == item.key || focusState.profile[focusedItem.id] == item.key
        when (kind) {
            0 -> ImageOptionCard(item, selected, Modifier) {
                keyState.value = item.key
            }

            else -> OptionCard(item, selected, Modifier) {
                keyState.value = item.key
            }
        }
    }

}
