package app.premium

/**
 * The Compose paywall's purchase state and links: whether the selected plan can be bought, whether
 * loading its price failed, the retry, and the legal links (a blank URL is not shown).
 */
class ActivityMethodReference(
    val canPurchase: Boolean,
    val pricesFailed: Boolean,
    val onRetryPrices: () -> Unit,
    val privacyUrl: String,
    val onOpenLink: (String) -> Unit,
) {
    val termsUrl: String = ""
}
