package app.challenge.ui

/**
 * One day of the week strip: label, trained flag, today flag.
 */
data class FinishedWeekDay(val label: String, val trained: Boolean, val isToday: Boolean)
