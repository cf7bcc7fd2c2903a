/*
 * Holds one weekday's label, day-of-month text, completion flag and today flag.
 */
package app.home.ui

data class WeekDay(
    val label: String,
    val dayOfMonth: String,
    val done: Boolean,
    val isToday: Boolean
)
