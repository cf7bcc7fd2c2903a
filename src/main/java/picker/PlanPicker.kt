package picker

import app.exercise.ExerciseAction
import app.plan.PlanAction
import app.plan.PlanExerciseFilters
import kotlin.random.Random
import mint.woman.female.workout.activity.ui.plan.PlanLevel
import mint.woman.female.workout.activity.ui.plan.PlanPace
import mint.woman.female.workout.activity.ui.plan.PlanSettings

/**
 * Picks the exercises of the personal plan (PlanManager.generatePlan, which names it ExercisePicker)
 * from the exercise catalog [itemMap] (id -> exercise).
 */
class PlanPicker(val itemMap: Map<Int, ExerciseAction>) {

    /** Adds the action for [id] and, for one side of a left/right pair, the other side after it. */
    fun addItem(day: ArrayList<PlanAction>, id: Int, action: (Int) -> Any?) {
        day.add(action(id) as PlanAction)
        PlanExerciseFilters.pairedIds[id]?.let { day.add(action(it) as PlanAction) }
    }

    /**
     * A main-block (or, with [coolDown], a cool-down) action: reps or seconds after the exercise's
     * unit, growing with the level and the week, and the rest after the chosen rest pace.
     */
    fun pick(id: Int, settings: PlanSettings, week: Int, coolDown: Boolean): PlanAction {
        val rest = when (settings.restPace) {
            PlanPace.SHORT    -> 10
            PlanPace.STANDARD -> 15
            PlanPace.LONG     -> 25
        }
        if (coolDown) return PlanAction(id, 30, "s", rest)
        val step = when (settings.level) {
            PlanLevel.BEGINNER     -> 0
            PlanLevel.INTERMEDIATE -> 1
            PlanLevel.ADVANCED     -> 2
        } + week
        val unit = itemMap[id]?.unit ?: ""
        return if (unit.contains("s")) PlanAction(id, 20 + 5 * step, "s", rest)
        else PlanAction(id, 10 + 2 * step, unit, rest)
    }

    companion object {

        /** The ids of [ids] that the catalog holds, that aren't [excluded] and whose level is at most [level]. */
        fun pickByLevel(level: Int, picker: PlanPicker, excluded: Set<Int>, ids: Collection<Int>): List<Int> =
            ids.filter { id ->
                val item = picker.itemMap[id]
                item != null && id !in excluded && (item.levelId?.toIntOrNull() ?: 1) <= level
            }

        /** As [pickByLevel]; the stretch pools are called with 3, the highest level, so every level counts. */
        fun pickByCount(level: Int, picker: PlanPicker, excluded: Set<Int>, ids: Collection<Int>): List<Int> =
            pickByLevel(level, picker, excluded, ids)

        /**
         * A random id of [pool] not in [usedIds] (any id of [pool] once all are used), or null for an
         * empty pool. The id and its pair partner are added to [usedIds].
         */
        fun pickOne(pool: List<Int>, usedIds: HashSet<Int>, rng: Random): Int? {
            if (pool.isEmpty()) return null
            val from = pool.filter { it !in usedIds }.ifEmpty { pool }
            val id = from[rng.nextInt(from.size)]
            usedIds.add(id)
            PlanExerciseFilters.pairedIds[id]?.let { usedIds.add(it) }
            return id
        }

        /** The seconds an action takes: its time (reps count 3 s each) plus its rest. */
        fun minutesOf(action: PlanAction): Int =
            (if (action.unit.contains("s")) action.time else action.time * 3) + action.rest
    }
}
