/*
 * Decides whether a plan qualifies for extra steps: `discover` must be 0, the exercise id below
 * 2000, the list non-empty, and class-8 steps fewer than half.
 */
package app.workout.plan

import app.exercise.ActionStep
import app.exercise.ExerciseAction
import app.exercise.ExerciseItem

// 动作编号替换表：原动作编号 -> 替代动作编号
val pairs = mapOf(
    15  to 62,
    33  to 62,
    275 to 62,
    140 to 62,
    26  to 21,
    282 to 21,
    40  to 21,
    87  to 22,
)


/** 计划的 discover 为 0、编号小于 2000、列表非空，且类别 8 的动作不足一半时返回 true */
fun isEligible(
    list: ArrayList<ActionStep>,
    itemInfo: Map<Int, ExerciseAction>,
    program: ExerciseItem,
): Boolean {
    if (program.discover != 0 || program.exerciseId >= 2000) return false
    if (list.isEmpty()) return false

    var cardioCount = 0
    for (exercise in list) {
        val info = itemInfo[exercise.sequence] ?: continue
        if (info.classId != null && info.classId == 8) {
            cardioCount++
        }
    }

    // Strictly fewer than half: 5 steps with 2 class-8 gives 4 < 5, true, while 3 gives 6 < 5,
    // false. Steps missing from itemInfo still count in list.size.
    return cardioCount * 2 < list.size
}
