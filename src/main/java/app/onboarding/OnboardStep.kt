package app.onboarding

/** One onboarding screen. */
data class OnboardStep(
    val id: String = "",
    val kind: StepKind,

    /** Section this step belongs to. */
    val progressIndex: Int = 0,

    val key: String = "",
    val title: String = "",
    val accent: String = "",
    val subtitle: String = "",
    val body: String = "",
    val cta: String = "",
    val options: List<ObOption> = emptyList(),
    val stops: List<ObSliderStop> = emptyList(),
    val defaultIndex: Int = 0,

    /** Illustration of the step. */
    val chart: ChartKind? = null,
    val imageKey: String = "",

    /** Hint text. */
    val hint: String = "",

    /** Emoji shown with the hint. */
    val emoji: String = "",
) {
    /** Layout variant of the screen: the catalog's step id, which StepSets lists. */
    val design: String get() = id

    val section: Int get() = progressIndex
}
