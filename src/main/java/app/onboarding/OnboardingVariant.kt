package app.onboarding

/** The onboarding experiment's arms: which steps of the catalog are shown. */
enum class OnboardingVariant(val key: String) {
    SHORT("short"),
    FULL("full"),
    THOROUGH("thorough");

    companion object {
        /** The variant with this key; an unknown or empty key gives FULL, the view model's default. */
        @JvmStatic
        fun parse(key: String?): OnboardingVariant = entries.firstOrNull { it.key == key } ?: FULL
    }
}
