package app.premium

/**
 * The prices the Compose paywall shows; null until billing has them. Weekly prices are formatted
 * strings, savePercent is the yearly plan's saving against twelve months.
 */
data class ContextEffectLambda(
    val yearlyPrice: String?,
    val monthlyPrice: String?,
    val lifetimePrice: String?,
    val savePercent: Int?,
    val hasTrial: Boolean,
    val trialDays: Int,
    val yearlyPerWeek: String?,
    val monthlyPerWeek: String?,
    val specialOffer: SpecialOffer?,
)
