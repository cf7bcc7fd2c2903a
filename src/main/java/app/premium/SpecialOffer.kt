/*
 * Immutable holder of offer price strings, discount percent, base plan id and optional end time.
 */
package app.premium

data class SpecialOffer(
    val price: String,
    val original: String,
    val weekly: String?,
    val percent: Int,
    val basePlanId: String,
    val endsAt: Long?,
)
