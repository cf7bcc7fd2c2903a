package app.weight

import java.util.Locale
import kotlin.math.floor
import kotlin.math.roundToInt

/** One decimal in the user's locale, as the weight form shows its numbers: 65.0, 175.5. */
fun fmt1(value: Float): String = "%.1f".format(Locale.getDefault(), value)

/** A length in cm as whole feet and inches to one decimal, the inches below 12: 175 cm gives (5, 8.9). */
fun splitFeetInches(cm: Float): Pair<Int, Float> {
    val totalInches = cm / 2.54f
    var feet = floor(totalInches / 12f).toInt()
    var inches = ((totalInches - feet * 12) * 10).roundToInt() / 10f
    if (inches >= 12f) {
        feet++
        inches -= 12f
    }
    return Pair(feet, inches)
}

/** A number the user typed, with a point or a comma as its decimal mark; null when it isn't one. */
fun parseFloatOrNull(text: String): Float? = text.trim().replace(',', '.').toFloatOrNull()
