package app.onboarding

/** A labelled stop on an onboarding slider. */
data class ObSliderStop(val title: String, val description: String)
