/*
 * Shows a dialog button label chosen by an integer variant, taking its text color from the given
 * WeightEntryColors.
 */
package app.weight

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope as ButtonRowScope
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import mint.woman.female.workout.R

// Button label: 0 is OK, 1 is cancel, anything else the outlined cancel button.
@Composable
fun ButtonRowScope.DialogButtons(owner: WeightEntryColors, variant: Int) {
    when (variant) {
        0 -> Text(
            text = stringResource(R.string.OK),
            color = owner.primary)
        // Variant 1 and the fallback both show the cancel string and differ only in style: 1 uses
        // the body color, while any other value (for example 2 or -1) uses the muted color at a
        // fixed 16 sp.
        1 -> Text(
            text = stringResource(R.string.txt_cancel),
            color = owner.body)
        else -> Text(
            text = stringResource(R.string.txt_cancel),
            color = owner.muted,
            fontSize = 16.sp)
    }
}
