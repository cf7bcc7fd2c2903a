/*
 * Display-ready summary of a finished workout: preformatted texts, optional banners and feeling,
 * this week's days, and an optional next workout.
 */
package app.challenge.ui

data class FinishedState(
    val programName: String,
    val durationText: String,
    val kcal: String,
    val exercises: Int,
    val streakText: String?,
    val recordText: String?,
    val feeling: Int?,
    val weightText: String,
    val weightNote: String?,
    val reminderText: String,
    val weekDays: List<FinishedWeekDay>,
    val weeklyGoal: Int,
    val next: FinishedNext?,
)
