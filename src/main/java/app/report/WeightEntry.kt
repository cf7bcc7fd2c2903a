package app.report

/** One point of the weight chart: the day's instant and the weight in the shown unit. */
data class WeightEntry(val timestamp: Long, val value: Float)
