/*
 * Sets an accessibility content description to the value with one decimal in the default locale,
 * prefixed by the sign.
 */
package app.weight

import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsReceiver
import androidx.compose.ui.semantics.contentDescription
import java.util.Locale

class SignedFloatSemantics(
    private val sign: String,
    private val value: Float,
) : (SemanticsReceiver) -> Unit {
    override fun invoke(semantics: SemanticsReceiver) {
        // Only the exact string "+" yields a plus; any other sign yields a minus, so sign "" with
        // 1.5 gives "-1.5".
        val signedValue = (if (sign == "+") "+" else "-") +
                String.format(Locale.getDefault(), "%.1f", value)
        semantics.contentDescription = signedValue
    }
}
