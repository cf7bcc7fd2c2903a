/*
 * Holds the weight-entry form's text fields and flags, and derives metric values from them. isKg
 * picks whether the metric or the imperial fields are parsed, and an exact cm value, when set,
 * overrides the text. isValid gates saving on range checks.
 */
package app.weight

data class WeightEntryState(
    val weightText:      String,
    val isKg:            Boolean,
    val heightCmText:    String,   // cm ↔ feet/inches kept in sync
    val heightFeetText:  String,
    val heightInchesText:String,
    val waistCmText:     String,
    val waistFeetText:   String,
    val waistInchesText: String,
    val heightExpanded:  Boolean,
    val waistExpanded:   Boolean,
    val heightCmExact:   Float?,
    val waistCmExact:    Float?,
    val dateMillis:      Long,
    val isToday:         Boolean,
    val previousKg:      Float?,
    val saving:          Boolean
) {
    val weightKg: Float?
        get() {
            val v = parseFloatOrNull(weightText) ?: return null
            // Pounds are converted to kg by the exact factor, so 150 lb gives about 68.04 kg.
            return if (isKg) v else v * 0.45359236f
        }

    val heightCm: Float?
        get() = heightCmExact ?: toCentimeters(heightCmText, heightFeetText, heightInchesText)

    val waistCm: Float?
        get() = waistCmExact ?: toCentimeters(waistCmText, waistFeetText, waistInchesText)

    val isWeightOutOfRange: Boolean
        get() {
            // An empty field shows no range error, but isValid still rejects it.
            if (weightText.isBlank()) return false
            val w = weightKg
            return w == null || w !in 30f..150f
        }

    val isValid: Boolean
        get() = !saving &&
                weightKg?.let { it in 30f..150f } == true &&
                heightCm?.let { it in 80f..250f } == true &&
                waistCm?.let { it in 50f..200f } == true

    /** Converts height/waist display fields to centimetres. */
    private fun toCentimeters(cmText: String, feetText: String, inchesText: String): Float? {
        return if (isKg) {
            parseFloatOrNull(cmText)
        } else {
            val feet = parseFloatOrNull(feetText) ?: return null
            // Blank inches count as 0, so 5 ft alone gives 152.4 cm.
            val inches = if (inchesText.isBlank()) 0f else parseFloatOrNull(inchesText) ?: return null
            // Inches must be below 12: 5 ft 11.5 in is accepted, while 5 ft 12 in returns null.
            if (inches < 0f || inches >= 12f) return null
            (feet * 12f + inches) * 2.54f
        }
    }
}
