/*
 * One day cell in the finished screen's week strip.
 */
package app.challenge.ui

data class FinishedWeekDay(val label: String, val done: Boolean, val today: Boolean)
