package app.onboarding

/** One onboarding screen. */
data class OnboardStep(
    /** Layout variant of the screen. */
    val design: String,
    val kind: StepKind,

    /** Section this step belongs to. */
    val section: Int = 0,

    val id: String = "",
    val title: String = "",
    val titleAccent: String = "",
    val subtitle: String = "",
    val body: String = "",
    val cta: String = "",
    val options: List<Any> = emptyList(),
    val stops: List<Any> = emptyList(),
    val defaultStop: Int = 0,

    /** Illustration of the step. */
    val figure: StepFigure = StepFigure.NONE,
    val art: String = "",

    /** Hint text. */
    val hint: String = "",

    /** Emoji shown with the hint. */
    val hintEmoji: String = "",
)
