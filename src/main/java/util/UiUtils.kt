package util

/** Small display helpers. */
object UiUtils {
    /** The value rounded to one decimal place. */
    @JvmStatic
    fun roundValue(value: Float): Float = Math.round(value * 10f) / 10f
}
