package storage

/**
 * How a workout's felt difficulty moves its stored level (difficulty_pref, percent of the plan's times; 100 is
 * the plan as written): by the feeling's index, from "too hard" to "too easy".
 */
object Difficulty {
    @JvmField val feelAdjustments = intArrayOf(-20, -10, 0, 10, 20)
}
