/*
 * Builds the step list for one day of a plan. It loads blocks from the repository and picks or
 * copies that day's steps. Then it either restores a saved edit from preferences or swaps disliked
 * steps and scales durations by a stored percentage. When a program is set, it may then remap ids,
 * tag leading class-7 and trailing class-8 runs with extraCount, and add extra steps at both ends.
 * loadDay fills blocks, exercises, currentIndex and difficulty, which computeTotalTime and callers
 * read afterwards.
 */
package app.workout.plan

import app.exercise.ActionPlan
import app.exercise.ActionStep
import app.exercise.ExerciseAction
import app.exercise.ExerciseItem
import app.signin.WorkoutRepository
import app.signin.WorkoutUtils
import mint.woman.female.workout.activity.ui.preview.PreviewActivity
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.Random
import kotlin.math.abs
import kotlin.math.roundToInt

class WorkoutPlanLoader {

    /**
     * activity, repository and itemInfo are set only by the four-argument constructor; after the
     * empty one they must be assigned before loadDay, or reading them throws.
     */
    lateinit var activity: PreviewActivity
    lateinit var repository: WorkoutRepository
    var blocks: ArrayList<ActionPlan>
    var exercises: ArrayList<ActionStep>

    lateinit var itemInfo: HashMap<Int, ExerciseAction>

    /**
     * planType and level are passed to loadWorkouts, and planType 0 also turns on the
     * disliked-step substitution.
     */
    var planType: Int = 0
    var level: Int = 0
    /**
     * The day index last requested, kept even when it is past the end of blocks.
     */
    var currentIndex = 0
    /**
     * Holds the block's action count, or header.count when the block has a header.
     */
    var exerciseCount = 0

    var filter: String? = null
    /**
     * Reset to 100 by each loadDay and reread from preferences only on the unrestored path with a
     * program set.
     */
    var difficulty = 100 // 运动强度百分比
    var program: ExerciseItem? = null
    /**
     * allowExtras gates the inserted start and end steps; useAltIds applies the pairs table and
     * changes the first warm-up id.
     */
    var allowExtras = false
    var useAltIds = false

    /**
     * Sums duration plus rest per step, counting duration twice when label is empty: duration 30
     * with rest 10 gives 70 unlabeled, 40 labeled. Returns 0 when currentIndex is past blocks.
     */
    fun computeTotalTime(): Int {
        if (currentIndex >= blocks.size) return 0
        return exercises.sumOf { step ->
            if (!step.label.isNullOrEmpty()) {
                step.duration + step.rest
            } else {
                step.duration * 2 + step.rest
            }
        }
    }

    fun loadDay(day: Int, plan: String) {
        filter = plan
        difficulty = 100

        // blocks and exercises are replaced on every call, so an out-of-range day leaves an empty
        // list.
        blocks = repository.loadWorkouts(planType, level, plan)
        currentIndex = day
        exercises = ArrayList()
        if (day >= blocks.size) return

        exerciseCount = blocks[currentIndex].actions.size

        val header = blocks[day].header
        if (header != null) {
            exerciseCount = header.count
            val pool = ArrayList(blocks[currentIndex].actions)
            // A fresh Random means each load can pick a different subset.
            Collections.shuffle(pool, Random())
            val seen = HashSet<Int>()
            for (candidate in pool) {
                // The check runs before a candidate and its grouped primary are both added, so the
                // list can end one over exerciseCount.
                if (exercises.size >= exerciseCount) break
                // Skips candidates with no info and repeated sequences.
                if (itemInfo[candidate.sequence] == null || !seen.add(candidate.sequence)) continue
                val related = itemInfo[candidate.sequence]?.groupActions as List<Int>?

                if (!related.isNullOrEmpty()) {
                    // When the candidate has groupActions, a clone carrying the first grouped id
                    // goes in ahead of it. That id is marked seen so it is not picked again later.
                    val primary = candidate.clone()
                    primary.sequence = related[0]
                    seen.add(related[0])
                    if (itemInfo[primary.sequence] != null) {
                        exercises.add(primary)
                    }
                }
                exercises.add(candidate.clone())
            }
        } else {
            // Clones are copied so later in-place edits to steps never reach blocks.
            for (a in blocks[day].actions) {
                exercises.add(a.clone())
            }
        }

        // The saved edit is keyed by planType, day and plan name.
        val json =
            activity.getSharedPreferences("plan_edit_pref", 0).getString(WorkoutUtils.feedbackKeyWithName(planType, day, plan), null)
        var restored: ArrayList<ActionStep>? = null

        if (json != null) {
            try {
                val jsonArray = JSONArray(json)
                val savedActions = ArrayList<ActionStep>()
                for (index in 0 until jsonArray.length()) {
                    val jsonObject: JSONObject = jsonArray.getJSONObject(index)
                    // id and time are required; a missing one throws JSONException, which discards
                    // the whole saved list. unit defaults to empty, actype to 0 and rest to 10.
                    val jsonObjectId = jsonObject.getInt("id")
                    val jsonObjectTime = jsonObject.getInt("time")
                    val jsonObjectUnit = jsonObject.optString("unit", "")
                    val jsonObjectActypeActionStepActypeTime = jsonObject.optInt("actype")
                    val jsonObjectRestTimeRestTimeSeconds = jsonObject.optInt("rest", 10)
                    savedActions.add(
                        ActionStep(
                            jsonObjectId, jsonObjectUnit, jsonObjectTime,
                            jsonObjectActypeActionStepActypeTime, jsonObjectRestTimeRestTimeSeconds
                        )
                    )
                }
                // An empty saved array counts as no edit.
                if (savedActions.isNotEmpty()) {
                    restored = savedActions
                }
            } catch (ex: JSONException) {
            }
        }

        // A restored list skips the substitution and duration scaling below, but still goes
        // through the program steps after them.
        if (restored != null) {
            exercises = restored
        } else {
            if (planType == 0) {
                val basePlan = exercises
                val disliked = WorkoutUtils.getDislikedExerciseIds(activity, planType)
                if (disliked.isNotEmpty()) {
                    // excluded starts with every current id, and each chosen replacement is added,
                    // so no replacement duplicates a step in the plan.
                    val excluded = HashSet<Int>()
                    for (b in basePlan) excluded.add(b.sequence)
                    for (b in basePlan) {
                        if (!disliked.contains(b.sequence)) continue
                        val origId = b.sequence
                        val origInfo = itemInfo[origId]
                        if (origInfo == null || origInfo.classId == null) continue

                        val isTimed = origInfo.unit.isNotEmpty()
                        val isAlt = origInfo.alternation == true
                        val isJump = origInfo.isJumped == true
                        val onGround = origInfo.qicai.isNullOrEmpty()

                        var bestId = -1
                        var bestScore = Long.MAX_VALUE
                        for ((candId, cand) in itemInfo) {
                            if (candId == origId) continue
                            if (disliked.contains(candId) || excluded.contains(candId)) continue
                            // A candidate must match on having a unit and on alternation, must not
                            // be grouped, may jump only if the original does, and needs empty
                            // qicai when the original's is empty.
                            if (isTimed == cand.unit.isEmpty()) continue
                            if (isAlt != (cand.alternation == true)) continue
                            if (!cand.groupActions.isNullOrEmpty()) continue
                            if (!isJump && cand.isJumped == true) continue
                            if (onGround && !cand.qicai.isNullOrEmpty()) continue

                            var sharedMuscle = 0
                            val origMuscle = origInfo.muscle
                            val candMuscle = cand.muscle
                            if (origMuscle != null && candMuscle != null) {
                                val tokens = HashSet<String>()
                                // Muscle strings split on - , ; | and are trimmed and lowercased.
                                // Each candidate token found in the original's set counts, so
                                // repeated candidate tokens count more than once.
                                for (tok in origMuscle.split("[-,;|]".toRegex())) {
                                    if (tok.trim().isNotEmpty()) tokens.add(tok.trim().lowercase(Locale.getDefault()))
                                }
                                for (tok in candMuscle.split("[-,;|]".toRegex())) {
                                    if (tokens.contains(tok.trim().lowercase(Locale.getDefault()))) sharedMuscle++
                                }
                            }
                            val sameClass = origInfo.classId == cand.classId
                            // Zero shared muscles is allowed only when the original's muscle is
                            // blank or null and both share a class.
                            if (sharedMuscle == 0 && (origInfo.muscle?.trim()?.isNotEmpty() == true || !sameClass)) continue

                            // Levels that are missing or not numeric count as 0.
                            val candLevel = (cand.levelId?.trim()?.toIntOrNull() ?: 0)
                            val origLevel = (origInfo.levelId?.trim()?.toIntOrNull() ?: 0)
                            val levelDiff = candLevel - origLevel
                            // 共享肌肉部位的权重最高，其次为难度差，再次为分类、强度差和编号差
                            var score =
                                (10 - sharedMuscle.coerceAtMost(10)).toLong() * 100_000_000L +
                                        (if (levelDiff > 0) levelDiff.toLong() * 20_000_000L else (-levelDiff).toLong() * 10_000_000L) +
                                        (if (sameClass) 0L else 1_000_000L)
                            // Example: 2 shared muscles, one level harder, same class, strength
                            // differing by 3 and ids by 5 gives 8·10^8 + 2·10^7 + 3000 + 5 =
                            // 820,003,005. A harder step costs twice as much per level as an
                            // easier one.
                            score += abs((origInfo.strength ?: 0) - (cand.strength ?: 0)) * 1000L
                            score += abs(candId - origId)
                            // Strict comparison keeps the first of equal scores in itemInfo's
                            // iteration order.
                            if (score < bestScore) {
                                bestScore = score
                                bestId = candId
                            }
                        }

                        // When nothing qualifies, bestId stays -1 and the step is unchanged;
                        // otherwise the step is edited in place.
                        if (bestId > 0) {
                            b.sequence = bestId
                            excluded.add(bestId)
                        }
                    }
                }
            }

            // 按用户设置的强度百分比调整时长
            val prog = program
            if (prog != null) {
                val exId = prog.exerciseId
                val actions = exercises
                val ctx = activity
                val diff = ctx
                    .getSharedPreferences("difficulty_pref", 0)
                    .getInt(exId.toString(), 100)
                if (diff != 100) {
                    for (action in actions) {
                        // Steps with enabled set are left at their saved duration.
                        if (action.enabled) continue
                        val info = itemInfo[action.sequence]
                        // 动作有匹配的计时单位，取5秒倍数
                        val unit = if (action.label.isNotEmpty()) action.label else (info?.unit
                            ?: "")
                        if (unit.isNotEmpty()) {
                            // Steps with a unit round to multiples of 5 with a floor of 10: 30 at
                            // 80% gives 30·80/500 = 4.8, rounded to 5, times 5 = 25.
                            action.duration = maxOf(10, (action.duration * diff / 500f).roundToInt() * 5)
                            continue
                        }
                        // 动作是交替类型，取2的倍数
                        if (info != null && info.alternation == true) {
                            // Alternating steps round to even numbers with a floor of 2: 20 at 80%
                            // gives 1600/200 = 8, times 2 = 16.
                            action.duration = maxOf(2, (action.duration * diff / 200f).roundToInt() * 2)
                            continue
                        }
                        // 普通动作按百分比直接调整
                        action.duration = maxOf(1, (action.duration * diff / 100f).roundToInt())
                    }
                }
                val diffEx = prog.exerciseId
                // This is the only place difficulty moves from 100.
                difficulty = ctx.getSharedPreferences("difficulty_pref", 0).getInt(diffEx.toString(), 100)
            }
        }

        val prog = program
        // This block runs on both the restored and the rebuilt path.
        if (prog != null) {
            val actions = exercises
            val unlocked = allowExtras
            val altMode = useAltIds

            // 替代编号模式下，按替换表换成对应动作
            if (altMode) {
                for (step in actions) {
                    val linked = pairs[step.sequence]
                    // An id is swapped only when its target exists in itemInfo.
                    if (linked != null && itemInfo.containsKey(linked)) step.sequence = linked
                }
            }

            var cardioCount = 0
            if (actions.isNotEmpty()) {
                for (a in actions) {
                    val info = itemInfo[a.sequence]
                    if (info != null && info.classId != null && info.classId == 8) cardioCount++
                }
            }

            var tailCount = 0
            // Tagging uses the same under-half test as isEligible.
            if (cardioCount * 2 < actions.size) {
                for (a in actions) {
                    // The leading run of class-7 steps gets extraCount 1, stopping at the first
                    // step that has no info or a different class.
                    val info = (itemInfo[a.sequence] ?: break)
                    if (info.classId == null || info.classId != 7) break
                    a.extraCount = 1
                }
                // The trailing run of class-8 steps gets extraCount 2, and tailCount records its
                // length.
                for (a in actions.reversed()) {
                    val info = (itemInfo[a.sequence] ?: break)
                    if (info.classId == null || info.classId != 8) break
                    a.extraCount = 2
                    tailCount++
                }
            }

            // 在开头和结尾插入补充动作
            if (unlocked && isEligible(actions, itemInfo, prog)) {
                // warm covers only the first three ids, so a warm-up id found later in the list
                // can still be inserted; used covers the whole list for the end pool.
                val warm = actions.take(3).map { it.sequence }.toSet()
                val used = actions.map { it.sequence }.toSet()
                // In alt mode 62 takes the place of 15, matching the pairs entry 15 to 62.
                val warmPool = listOf(if (altMode) 62 else 15, 258, 136)
                val warmExtras = ArrayList<ActionStep>()
                for (id in warmPool.filter { it !in warm && itemInfo.containsKey(it) }) {
                    // Arguments follow the same order as the saved-edit parse: id, unit "s", time
                    // 30, actype 0, rest 10.
                    ActionStep(id, "s", 30, 0, 10).also { s ->
                        s.extraCount = 1
                        s.enabled = true
                        warmExtras.add(s)
                    }
                }

                // A trailing class-8 run of three or more means no end extras are added.
                val cardioExtras = if (tailCount >= 3) emptyList<ActionStep>() else {
                    // A null or unknown focus falls to the default pool; "leg" and "thigh" both
                    // map to LEGS.
                    val reg = (prog.focus ?: "").lowercase(Locale.US)
                    val category = when (reg) {
                        "abs" -> BodyHotspot.BELLY
                        "arm" -> BodyHotspot.ARMS
                        "leg" -> BodyHotspot.LEGS
                        "butt" -> BodyHotspot.BUTT
                        "thigh" -> BodyHotspot.LEGS
                        else -> null
                    }
                    val cardioPool = when (category) {
                        BodyHotspot.BELLY -> listOf(155, 203, 204, 268, 269, 300)
                        BodyHotspot.ARMS -> listOf(198, 141, 196, 197, 144)
                        BodyHotspot.LEGS -> listOf(330, 331, 259, 260, 144)
                        BodyHotspot.BUTT -> listOf(218, 219, 332, 333, 201, 202)
                        null -> listOf(198, 155, 196, 197, 144)
                    }
                    val cardioList = ArrayList<ActionStep>()
                    cardioPool.filter { it !in used && itemInfo.containsKey(it) }.forEach { id ->
                        ActionStep(id, "s", 30, 0, 10).also { s ->
                            s.extraCount = 2; s.enabled = true; cardioList.add(s)
                        }
                    }
                    cardioList
                }
                // Warm-ups keep their order at the front and the rest are appended; both lists
                // mutate exercises, since actions refers to it.
                actions.addAll(0, warmExtras)
                actions.addAll(cardioExtras)
            }
        }
    }

    /** An empty loader; the preview sets its pack, level, context, repository and exercise table. */
    constructor() {
        blocks = ArrayList()
        exercises = ArrayList()
    }

    constructor(ctx: PreviewActivity, planType: Int, level: Int, actions: HashMap<Int, ExerciseAction>) {
        this.planType = planType
        this.level = level
        activity = ctx
        itemInfo = actions
        blocks = ArrayList()
        exercises = ArrayList()
        // The repository is built from the given activity, so this constructor leaves nothing
        // uninitialized.
        repository = WorkoutRepository(activity)
    }
}
