package app.weight

import android.support.v4.media.session.a_2
import androidx.compose.runtime.Composable
import layout.ButtonRowScope
import mint.woman.female.workout.R
import units.NavHelper
import widgets.Text

// Button label: 0 is OK, 1 is cancel, anything else the outlined cancel button.
@Composable
fun ButtonRowScope.DialogButtons(owner: WeightEntryColors, variant: Int) {
    // Both cancel variants share a label; variant 1 uses the body colour, and the rest use the
    // outlined text colour at 16 sp.
    when (variant) {
        0 -> Text(
            text = a_2.H(R.string.OK),
            color = owner.primary)
        1 -> Text(
            text = a_2.H(R.string.txt_cancel),
            color = owner.body)
        else -> Text(
            text = a_2.H(R.string.txt_cancel),
            color = owner.outlinedText,
            fontSize = NavHelper.sp(16))
    }
}
