package app.plan

/** One action inside a planned day: exercise id, time, unit and rest. */
data class PlanAction(val actionId: Int, val time: Int, val unit: String, val rest: Int)
