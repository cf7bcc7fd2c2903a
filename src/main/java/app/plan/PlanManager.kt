/*
 * Turns questionnaire answers into PlanSettings, generates a 28-day workout plan from those
 * settings, and builds the home-screen card for it. generatePlan writes the plan as JSON to the
 * file custom_plan_new_personal in filesDir, then stores the settings as JSON under "settings" in
 * the "personal_plan" preferences. loadSavedSettings reads those settings back, and createPlanCard
 * needs both them and the file, so it returns null until generatePlan has finished successfully.
 * The plan is derived only from the settings hash and the day index, so the same settings give the
 * same sequence of random draws.
 */
package app.plan

import android.content.Context
import android.preference.PreferenceManager
import androidx.core.content.edit

import com.google.gson.Gson

import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.Writer
import java.text.SimpleDateFormat
import java.util.Locale

import kotlin.random.Random

import app.explore.ComposeLambda

import mint.woman.female.workout.FitnessApplication
import mint.woman.female.workout.R
import mint.woman.female.workout.activity.ui.plan.PlanAerobic
import mint.woman.female.workout.activity.ui.plan.PlanDuration
import mint.woman.female.workout.activity.ui.plan.PlanFocus
import mint.woman.female.workout.activity.ui.plan.PlanGoal
import mint.woman.female.workout.activity.ui.plan.PlanInjury
import mint.woman.female.workout.activity.ui.plan.PlanLevel
import mint.woman.female.workout.activity.ui.plan.PlanSettings

import app.exercise.ExerciseItem

import org.json.JSONArray
import org.json.JSONObject

import picker.PlanPicker as ExercisePicker

object PlanManager {

    /**
     * A single Gson instance writes the settings in generatePlan and reads them in
     * loadSavedSettings, so both use the same JSON mapping.
     */
    val gson = Gson()

    /** Read a persisted [PlanSettings], or null if none is saved or it can't be parsed. */
    @JvmStatic
    fun loadSavedSettings(context: Context): PlanSettings? {

        val stored = context.getSharedPreferences("personal_plan", Context.MODE_PRIVATE)
            .getString("settings", null) ?: return null

        // runCatching turns any parse exception into null, so malformed stored JSON behaves the
        // same as having no saved plan.
        return runCatching { gson.fromJson(stored, PlanSettings::class.java) }.getOrNull()
    }

    /** Build initial [PlanSettings] from the answers stored in the default preferences. */
    fun readUserPreferences(context: Context): PlanSettings {

        SimpleDateFormat("dd/MMMM/yyyy", Locale.getDefault())
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        prefs.edit()

        // Any value not listed here, including the default "tone" or a missing key, becomes
        // LOSE_WEIGHT.
        val goal = when (prefs.getString("USER_GOAL", "tone")) {
            "build_muscle" -> PlanGoal.BUILD_MUSCLE
            "keep_fit"     -> PlanGoal.KEEP_FIT
            else           -> PlanGoal.LOSE_WEIGHT
        }

        // A missing or unrecognised answer becomes BEGINNER.
        val level = when (prefs.getString("USER_EXPERIENCE", "beginner")) {
            "intermediate" -> PlanLevel.INTERMEDIATE
            "advanced"     -> PlanLevel.ADVANCED
            else           -> PlanLevel.BEGINNER
        }

        val focusAreas = prefs.getString("USER_FOCUS_AREAS", "body")
        // The stored value is a comma-separated list, and each token is trimmed before matching.
        // Unknown tokens are dropped, so "arm, belly,x" gives {ARM_CHEST, ABS}. The default "body"
        // matches nothing and ends up as FULL_BODY through ifEmpty.
        val focus = (focusAreas ?: "").split(",")
            .mapNotNull {
                when (it.trim()) {
                    "full_body" -> PlanFocus.FULL_BODY
                    "arm"       -> PlanFocus.ARM_CHEST
                    "leg"       -> PlanFocus.LEG
                    "butt"      -> PlanFocus.BUTT
                    "belly"     -> PlanFocus.ABS
                    else        -> null
                }
            }
            .toSet()
            .ifEmpty { setOf(PlanFocus.FULL_BODY) }

        // JOINT_PAIN is a numeric code: 1 means knee, 2 means back and 3 means both; any other
        // value means no injuries.
        val injuries = when (prefs.getInt("JOINT_PAIN", 0)) {
            1    -> setOf(PlanInjury.KNEE)
            2    -> setOf(PlanInjury.BACK)
            3    -> setOf(PlanInjury.KNEE, PlanInjury.BACK)
            else -> emptySet()
        }

        // Duration comes from level alone: beginners get UNDER_10 and everyone else gets
        // MIN_10_20.
        val duration = if (level == PlanLevel.BEGINNER) PlanDuration.UNDER_10 else PlanDuration.MIN_10_20

        // aerobic and stretch are not passed, so they take the PlanSettings constructor defaults.
        return PlanSettings(
            goal, level, focus, injuries,
            jumpFree = prefs.getBoolean("NO_JUMP", false),
            duration = duration
        )
    }

    /**
     * Build and persist a plan from [settings]: 4 weeks x 7 days, each day a
     * seeded random list of exercises shaped by the user's goal, aerobic
     * preference, level, focus, injuries, stretch choice and duration. Also
     * saves the settings and resets the plan progress.
     */
    fun generatePlan(context: Context, settings: PlanSettings) {

        val app = FitnessApplication.instance
        val repository = app.repository
        val itemMap = repository.loadItemMap(0, 0)
        val picker = ExercisePicker(itemMap)

        // --- 1. Exercise pools (excluded by the user's injuries) -----------
        val excluded = settings.injuries.flatMapTo(mutableListOf()) {
            when (it) {
                PlanInjury.BACK         -> PlanExerciseFilters.exerciseIdsCore
                PlanInjury.KNEE         -> PlanExerciseFilters.exerciseIdsFull
                PlanInjury.ARM_SHOULDER -> PlanExerciseFilters.exerciseIdsArm
                PlanInjury.WRIST        -> PlanExerciseFilters.exerciseIdsUpper
            }
        }.toSet()

        // No-jump adds exerciseIdsTop to the injury exclusions. The combined set is passed as the
        // third argument to every pickBy call below.
        val warmupPool = excluded + if (settings.jumpFree) PlanExerciseFilters.exerciseIdsTop else emptySet()

        // This 1..3 mapping matches the level shown on the card (ordinal + 1).
        val level: Int = when (settings.level) {
            PlanLevel.BEGINNER     -> 1
            PlanLevel.INTERMEDIATE -> 2
            PlanLevel.ADVANCED     -> 3
        }

        // Filtering the enum values keeps declaration order whatever the set's iteration order, so
        // the per-day rotation is stable. An empty selection falls back to full body.
        val selectedFocus = PlanFocus.values()
            .filter { it in settings.focus }
            .ifEmpty { listOf(PlanFocus.FULL_BODY) }

        // pool comes from aerobicIds and feeds aerobic rounds of the main block. backPool feeds
        // warm-ups and rest days, and cardioPool feeds cool-downs and rest days.
        val pool        = ExercisePicker.pickByLevel(level, picker, warmupPool, PlanExerciseFilters.aerobicIds)
        val backPool    = ExercisePicker.pickByCount(3, picker, warmupPool, PlanExerciseFilters.backIds)
        val cardioPool  = ExercisePicker.pickByCount(3, picker, warmupPool, PlanExerciseFilters.cardioIds)

        // --- 2. Shape parameters from goal / aerobic level -----------------
        val goalMinutes = when (settings.goal) {
            PlanGoal.BUILD_MUSCLE -> 0.15
            PlanGoal.KEEP_FIT     -> 0.30
            PlanGoal.LOSE_WEIGHT  -> 0.45
        }

        val aerobicScale = when (settings.aerobic) {
            PlanAerobic.LOW      -> -0.15
            PlanAerobic.MODERATE ->  0.0
            PlanAerobic.HIGH     ->  0.15
        }

        // For example, LOSE_WEIGHT with HIGH gives 0.45 + 0.15 = 0.60, the cap, while BUILD_MUSCLE
        // with LOW gives 0.0, which means no aerobic rounds at all.
        val cardioRatio = (goalMinutes + aerobicScale).coerceIn(0.0, 0.6)

        // --- 3. Main loop: 4 weeks x 7 days --------------------------------
        val seed  = settings.hashCode()
        // 4 weeks × 7 days = 28 entries; index i becomes "Day i+1" in the JSON.
        val days  = ArrayList<ArrayList<PlanAction>>(28)

        repeat(4) { weekIdx ->
            repeat(7) { dayIdx ->
                val rng = Random(seed * 31 + (weekIdx * 7 + dayIdx))

                // dayIdx 6 is every seventh day (days 7, 14, 21 and 28 in the output). Those days
                // hold only the two backPool and six cardioPool picks, and a null pick simply adds
                // nothing.
                if (dayIdx == 6) {
                    // --- Last day of the week: stretches only ------------
                    val usedIds = HashSet<Int>()
                    val restDay = ArrayList<PlanAction>()

                    repeat(2) {
                        ExercisePicker.pickOne(backPool, usedIds, rng)
                            ?.let { picker.addItem(restDay, it, ComposeLambda(20)) }
                    }
                    repeat(6) {
                        ExercisePicker.pickOne(cardioPool, usedIds, rng)
                            ?.let { picker.addItem(restDay, it, ComposeLambda(21)) }
                    }

                    days += restDay
                } else {
                    // --- Work day ----------------------------------------
                    val focus      = selectedFocus[(weekIdx * 6 + dayIdx) % selectedFocus.size]
                    // getValue throws NoSuchElementException if focusExerciseIds has no entry for
                    // this focus.
                    val focusPool   = ExercisePicker.pickByLevel(
                        level, picker, warmupPool, PlanExerciseFilters.focusExerciseIds.getValue(focus)
                    )
                    // A full-body day has no separate body pool, so only focusPool and pool supply
                    // its main block.
                    val bodyPool = if (focus == PlanFocus.FULL_BODY)
                        emptyList()
                    else
                        ExercisePicker.pickByLevel(
                            level, picker, warmupPool,
                            PlanExerciseFilters.focusExerciseIds.getValue(PlanFocus.FULL_BODY)
                        )

                    // The time budget is in seconds, e.g. 10 target minutes gives 600.
                    val minSeconds = settings.duration.targetMinutes * 60

                    // 1. Warm-up
                    var stretchScales = if (settings.duration == PlanDuration.UNDER_10) 1 else 2
                    // ordinal 0 forces one stretch, 1 keeps the duration-based count and 2 adds
                    // two. So UNDER_10 with ordinal 2 gives 3 warm-ups and 3 cool-downs.
                    when (settings.stretch.ordinal) {
                        0    -> stretchScales = 1
                        1    -> {}
                        2    -> stretchScales += 2
                        else -> throw NoWhenBranchMatchedException()
                    }

                    // One usedIds set is shared by the warm-up, cool-down and main block of the
                    // day.
                    val usedIds   = HashSet<Int>()
                    val warmUpPart = ArrayList<PlanAction>()

                    repeat(stretchScales) {
                        ExercisePicker.pickOne(backPool, usedIds, rng)
                            ?.let { picker.addItem(warmUpPart, it, ComposeLambda(19)) }
                    }

                    // 2. Cool-down
                    val cooldownPart = ArrayList<PlanAction>().also {

                        // The cool-down uses the same count as the warm-up.
                        repeat(stretchScales) { _ ->
                            ExercisePicker.pickOne(cardioPool, usedIds, rng)
                                ?.let { c -> picker.addItem(it, c, PlanItemLambda(picker, settings, weekIdx, 0)) }
                        }
                    }

                    // 3. Main block -----------------------------------------
                    val targetRounds = when (settings.duration.ordinal) {
                        // Duration ordinals 0..3 map to 5, 7, 8 and 9 main-block rounds.
                        0    -> 5
                        1    -> 7
                        2    -> 8
                        3    -> 9
                        else -> throw NoWhenBranchMatchedException()
                    }

                    val mainPart = ArrayList<PlanAction>()
                    var cardioAcc = 0.0
                    var safety    = 0

                    // safety stops the loop after 40 iterations even if rounds keep being skipped,
                    // because it counts iterations rather than additions.
                    while (mainPart.size < targetRounds && safety++ < 40) {
                        // This works as a fractional accumulator. At 0.45 the totals go .45, .90,
                        // 1.35 (aerobic, leaving .35), .80, 1.25 (aerobic), .70, 1.15 (aerobic),
                        // so about every second or third round draws from pool.
                        cardioAcc += cardioRatio
                        val source = when {
                            cardioAcc >= 1.0 && pool.isNotEmpty() -> { cardioAcc--; pool }
                            // When a body pool exists, each remaining round takes it with
                            // probability 1/5; otherwise the focus pool is preferred.
                            bodyPool.isNotEmpty() && rng.nextInt(0, 5) == 0 -> bodyPool
                            focusPool.size > 0     -> focusPool
                            bodyPool.isNotEmpty()   -> bodyPool
                            else                    -> pool
                        }

                        val source1 = source.filter { it !in usedIds }
                        // A round is skipped when every candidate in source is already used,
                        // except while the block is empty, so at least one pick is attempted. A
                        // null pick ends the block early.
                        if (source1.isNotEmpty() || mainPart.isEmpty()) {
                            val picked = ExercisePicker.pickOne(source, usedIds, rng) ?: break
                            picker.addItem(mainPart, picked, PlanItemLambda(picker, settings, weekIdx, 1))
                        }
                    }

                    // 4. Scale main block to fill the time budget
                    val statPart   = warmUpPart.sumOf  { ExercisePicker.minutesOf(it) }
                    val cardioAllPart   = cooldownPart.sumOf { ExercisePicker.minutesOf(it) }
                    val restAllPart = mainPart.sumOf      { ExercisePicker.minutesOf(it) }

                    // Example: minSeconds 600, warm-up plus cool-down 120 and main block 160 gives
                    // rint(480 / 160) = 3. maxOf(…, 1) avoids dividing by zero on an empty block,
                    // and the result is clamped to 1..4.
                    val restoreMinutes = Math.rint(
                        (minSeconds - (statPart + cardioAllPart)).toDouble() / maxOf(restAllPart, 1)
                    ).toInt().coerceIn(1, 4)

                    // The final day order is warm-up, then the main block repeated restoreMinutes
                    // times, then cool-down, all collected into warmUpPart.
                    repeat(restoreMinutes) { warmUpPart.addAll(mainPart) }
                    warmUpPart.addAll(cooldownPart)

                    days += warmUpPart
                }
            }
        }

        // --- 4. Serialise ---------------------------------------------------
        val json = JSONArray().also { arr ->
            days.forEachIndexed { i, rds ->
                val obj  = JSONObject().put("name", "Day ${i + 1}")
                // Each action is written with exactly the four PlanAction fields under the same
                // names.
                val exs  = JSONArray()
                rds.forEach { rds1 ->
                    exs.put(JSONObject().apply {
                        put("actionId", rds1.actionId)
                        put("time",     rds1.time)
                        put("unit",     rds1.unit)
                        put("rest",     rds1.rest)
                    })
                }
                obj.put("exercise", exs)
                arr.put(obj)
            }
        }

        // --- 5. Persist -------------------------------------------------------
        val planJson = json.toString()
        val editor = repository.preferences.editor
        // The version number is written after the plan file.
        val file = File("${(repository.context as Context).filesDir}/custom_plan_new_personal")
        // If an IOException occurs, the partial file is deleted and the method returns before the
        // settings, progress and cache are touched, so the previous saved settings remain.
        try {
            if (!file.exists()) {
                file.createNewFile()
            }
            // FileWriter without the append flag replaces any earlier plan's contents.
            val writer: Writer = FileWriter(file)
            writer.use {
                it.append(planJson)
                it.flush()
            }
            // 7 is stored under the plan's version key only after the write has succeeded.
            editor.putInt("VERSION_custom_plan_new_personal", 7)
            editor.apply()
        } catch (e: IOException) {
            file.delete()
            return
        }

        // Save settings
        context.getSharedPreferences("personal_plan", Context.MODE_PRIVATE).edit()
            .putString("settings", gson.toJson(settings, PlanSettings::class.java))
            .apply()

        // Reset the plan's progress counter
        val sdf = SimpleDateFormat("dd/MMMM/yyyy", Locale.getDefault())
        // The 9000 in the key is the same number as the exerciseId given to the plan card.
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit { putInt("PLAN_PROGRESS_9000", 0) }

        // Drop the repository's cached plans so the new file is read again
        val repository1 = app.repository
        // The cache is cleared under the repository's lock, so the next plan read loads the newly
        // written file.
        synchronized(repository1.lock) {
            repository1.planCache = null
        }
    }

    /**
     * Maps each focus to its title string; the card joins these titles into its focus text.
     */
    fun getFocusTitleRes(focus: PlanFocus): Int = when (focus) {
        PlanFocus.FULL_BODY -> R.string.pp_full_body
        PlanFocus.ARM_CHEST -> R.string.pp_arm_chest
        PlanFocus.BACK      -> R.string.pp_back
        PlanFocus.ABS       -> R.string.pp_abs
        PlanFocus.BUTT      -> R.string.pp_butt
        PlanFocus.LEG       -> R.string.pp_leg
    }

    /** The image file shown for a focus area. */
    fun focusImageFile(focus: PlanFocus): String = when (focus) {
        PlanFocus.FULL_BODY -> "full_body.webp"
        PlanFocus.ARM_CHEST -> "arm_1.webp"
        PlanFocus.BACK      -> "back.webp"
        PlanFocus.ABS       -> "abs_1.webp"
        PlanFocus.BUTT      -> "butt_1.webp"
        PlanFocus.LEG       -> "thigh_1.webp"
    }

    /**
     * The home-screen item for the personal plan, or null if no plan exists
     * yet. Uses the plan name, 28 days, the saved level, the image of the
     * first chosen focus and the chosen focus names.
     */
    @JvmStatic
    fun createPlanCard(context: Context): ExerciseItem? {

        // With no saved settings there is no card, even if the plan file exists.
        val settings = loadSavedSettings(context) ?: return null

        // getFileStreamPath resolves inside filesDir, the same location generatePlan writes to, so
        // a failed write also hides the card.
        if (!context.getFileStreamPath("custom_plan_new_personal").exists()) return null
        // The image follows the chosen focus with the lowest ordinal, e.g. {LEG, ABS} uses the ABS
        // image if ABS is declared first.
        val primaryFocus   = settings.focus.minByOrNull { it.ordinal }
            ?: PlanFocus.FULL_BODY
          return ExerciseItem(0).apply {
            exerciseId = 9000
            exerciseName     = context.getString(R.string.pp_plan_name)
            clearExerciseDescription()
            exerciseType       = 1
            setPlan("custom_plan_new_personal")
            // 28 matches the number of days generatePlan produces.
            setTotal(28)
            setLevel(settings.level.ordinal + 1)
            clearPremium()
            resetDiscover()
            clearVersion()
            resetBackground()
            // image file matching the user's chosen focus
            setImage(focusImageFile( primaryFocus))
            setDescription(context.getString(R.string.pp_home_desc))
            // the chosen focus area(s)
                   setFocus(settings.focus.joinToString(", ") { context.getString(getFocusTitleRes(it)) })

        }
    }

    /** The program the user follows: the personal plan's card, once a plan has been made. */
    @JvmStatic
    fun getCurrentProgram(context: Context): ExerciseItem? = createPlanCard(context)
}
