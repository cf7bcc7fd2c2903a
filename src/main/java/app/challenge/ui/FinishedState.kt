package app.challenge.ui

/**
 * Display values arrive as ready-made strings; streakText and recordText may be null.
 */
data class FinishedState(
    val programName: String,
    val durationText: String,
    val kcal: String,
    val exercises: Int,
    val streakText: String?,
    val recordText: String?,
    val feel: Int?,
    val weightText: String,
    val bmiText: String,
    val reminderText: String,
    val week: List<FinishedWeekDay>,
    val brineRex: Int,
    val next: FinishedNext?,
)
