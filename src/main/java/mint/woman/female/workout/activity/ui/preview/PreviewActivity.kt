/*
 * Shows one workout day before it starts and lets the user reorder, replace, retime, add and save
 * its steps, then start or continue it. onCreate reads PROGRAM_ID and DAY_NUMBER from the intent
 * and looks up the program. It then queues a zip download through WorkManager when discover
 * content is missing, or calls loadPlan, which builds a WorkoutPlanLoader and pushes its exercises
 * into uiState. Every edit changes workoutPlan.exercises in place and then calls refreshActionList
 * and updateProgress, which recompute the totals and the Go/Continue button. Most members
 * dereference program, prefs, extras and workoutPlan with !!, so they rely on onCreate and
 * loadPlan having run first.
 */
package mint.woman.female.workout.activity.ui.preview

import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import screen.LockScreenRunnable
import app.preview.screen.BannerAdListener
import prefs.PreferenceStore
import app.preview.screen.PreviewState
import app.preview.screen.DownloadStatus
import app.preview.screen.GoButtonState
import app.preview.screen.PreviewActions
import app.preview.screen.PreviewViewModel
import app.preview.screen.PreviewResultCallback
import app.preview.screen.PreviewObserver
import app.preview.screen.VoiceDownloadObserver
import app.preview.screen.PreviewAdListener
import app.avatar.ScreenComponents
import app.preview.screen.PreviewComposables
import app.preview.screen.InterstitialCallback
import mint.woman.female.workout.activity.ui.count.CountManagerActivity
import mint.woman.female.workout.activity.ui.settings.CoachOptionActivity
import app.preview.screen.PreviewItemClickAction
import analytics.Analytics
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.widget.Toast
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import config.RemoteConfig
import dialog.PreviewView
import dialog.UnlockTrainingDialogFragment
import dialog.PickerCallback
import dialog.ExerciseCallback
import app.exercise.ActionPlan
import app.exercise.ActionStep
import app.exercise.ExerciseItem
import base.ExerciseReplaceListener
import app.workout.plan.WorkoutPlanLoader
import app.workout.plan.isEligible
import mint.woman.female.workout.FitnessApplication
import mint.woman.female.workout.R
import mint.woman.female.workout.activity.ui.custom.CustomMyWorkoutActivity
import mint.woman.female.workout.activity.ui.workout.DoWorkoutActivity
import mint.woman.female.workout.utils.DownloadAndUnzipWorker
import mint.woman.female.workout.utils.DownloadVoiceWorker
import mint.woman.female.workout.utils.ContentHost
import app.signin.AdResultListener
import app.signin.MealChangeListener
import app.signin.WorkoutRepository
import app.signin.WorkoutUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import app.ads.AdManager
import app.preview.screen.PreviewAdLoadCallback

/**
 * Acts as the screen's controller: the Compose screen gets this instance as its PreviewActions,
 * and the dialogs call back into it through the picker, exercise and meal-change listener
 * interfaces.
 */
@SuppressLint("NonConstantResourceId", "DefaultLocale", "SetTextI18n")
class PreviewActivity : ExerciseReplaceListener(), PreviewActions,
    ExerciseCallback, PickerCallback, PreviewView, MealChangeListener {

    /**
     * Single Compose state holder handed to PreviewScreen in onCreate; the methods below change
     * the screen only by writing into it.
     */
    val uiState = PreviewState()

    /**
     * Stays null until loadPlan builds it, and stays null when the discover content still has to
     * be downloaded; methods that use it with !! must not run before that.
     */
    @JvmField var workoutPlan: WorkoutPlanLoader? = null

    @JvmField var prefs: PreferenceStore? = null

    /**
     * Intent extras of this screen; startWorkout adds ACTION_LIST and SIZE to this same bundle
     * before forwarding all of it to DoWorkoutActivity.
     */
    var extras: Bundle? = null
    /**
     * Zero-based day taken from DAY_NUMBER; it is part of the SAVE_PROGRESS key and of the loadDay
     * call.
     */
    var dayIndex: Int = 0
    /**
     * Index of the step that onValuesPicked and onExerciseSelected overwrite; it must point into
     * workoutPlan.exercises before either callback fires.
     */
    @JvmField var actionIndex: Int = 0
    var program: ExerciseItem? = null
    @JvmField var unlockDialog: UnlockTrainingDialogFragment? = null
    @JvmField var handler: Handler? = null
    var viewModel: PreviewViewModel? = null
    /**
     * Coach voice seen at the previous onResume; it is null on the first resume, so no voice
     * download is queued from onResume then.
     */
    var lastVoice: String? = null
    var adView: AdView? = null
    /**
     * Set by onEdit and cleared by savePlan.
     */
    @JvmField var planDirty = false
    var downloadStarted = false
    /**
     * Number of steps already done, read from preferences in updateProgress; updateGoButton
     * compares it with the plan size.
     */
    var savedProgress: Int = 0
    @JvmField var adShown = false
    /**
     * Filled in onCreate; programs whose exerciseId is in this list get the unlock dialog with its
     * ad option turned off.
     */
    val premiumProgramIds = arrayListOf<Int>()
    var pendingAd: InterstitialAd? = null

    /**
     * The launchers are field initializers so that they are registered before the activity starts,
     * as the Activity Result API requires; each one shares PreviewResultCallback and differs only
     * by its mode number.
     */
    @JvmField val actionLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PreviewResultCallback(this, 0))

    val lockScreenRunnable = LockScreenRunnable(this, 7)

    /** Runs 5 s after a rewarded video was requested for a locked day: the button works again. */
    @JvmField val backCallback = Runnable { unlockDialog?.adVisible?.value = false }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Returns false only when both the workout folder and the language/en folder exist under
         * the discover directory. For example, workout present but language/en absent gives true,
         * so the zip is fetched again.
         */
        @JvmStatic
        fun needsDownload(): Boolean {
            val pathW = FitnessApplication.instance.discoverDirectory() + "/workout"
            if (File(pathW).exists()) {
                val pathL = FitnessApplication.instance.discoverDirectory() + "/language/en"
                return !File(pathL).exists()
            }
            return true
        }
    }

    /**
     * Called when a premium result comes back with PREMIUM_MEMBER set; it closes the unlock dialog
     * and queues the zip only when the program has discover content that is not yet on disk.
     */
    fun onWorkoutDownloaded() {
        downloadStarted = true
        unlockDialog?.dismiss()
        if (program!!.discover > 0 && needsDownload()) {
            downloadWorkoutZip()
        }
    }

    /**
     * Chooses among three outcomes: open the custom-workout editor, start DoWorkoutActivity with
     * the step list, or show a "No workout!" toast. The validation and the error log both use
     * DAY_NUMBER with -1 as the fallback.
     */
    fun startWorkout() {
        val currentProgram = program
        if (currentProgram != null) {
            val plan = workoutPlan
            if (plan != null) {
                val planExercises = plan.exercises
                // Ids above 100000 are treated here as user-made workouts; an empty one sends the
                // user to CustomMyWorkoutActivity with CUSTOM_ID instead of starting.
                if (currentProgram.exerciseId > 100000 && (planExercises == null || planExercises.isEmpty())) {
                    Toast.makeText(this, R.string.my_workout_day_empty, Toast.LENGTH_SHORT).show()
                    val intent = Intent(
                        this@PreviewActivity,
                        CustomMyWorkoutActivity::class.java
                    )
                    intent.putExtra("CUSTOM_ID", program!!.exerciseId)
                    startActivity(intent)
                    return
                }
                // validateActions receives the program's ids, the day and the item info from the
                // repository along with the steps; a false result stops the start.
                if (!WorkoutUtils.validateActions(
                        this,
                        "preview",
                        program!!.exerciseId,
                        program!!.discover,
                        program!!.version,
                        extras!!.getInt("DAY_NUMBER", -1),
                        workoutPlan!!.exercises,
                        FitnessApplication.instance.repository.getItemInfo(
                            program!!.discover,
                            program!!.version
                        )
                    )
                ) {
                    Toast.makeText(this, "No workout!", Toast.LENGTH_SHORT).show()
                    return
                }
                val steps = workoutPlan!!.exercises
                // The list is copied into the forwarded extras as a parcelable list, with its
                // length stored under SIZE.
                if (steps != null && !steps.isEmpty()) {
                    extras!!.putParcelableArrayList("ACTION_LIST", workoutPlan!!.exercises)
                    extras!!.putInt("SIZE", workoutPlan!!.exercises.size)
                    val intent = Intent(
                        this@PreviewActivity,
                        DoWorkoutActivity::class.java
                    )
                    intent.putExtras(extras!!)
                    startActivity(intent)
                    return
                }
                Toast.makeText(this, "No workout!", Toast.LENGTH_SHORT).show()
                return
            }
        }
        // Reached only when program or workoutPlan is null; the missing fields are logged as -1
        // with the reason code.
        val bundle = extras
        val programId = bundle?.getInt("PROGRAM_ID", -1) ?: -1
        val dayBundle = extras
        val dayNumber: Int = dayBundle?.getInt("DAY_NUMBER", -1) ?: -1
        WorkoutUtils.logWorkoutDataError(
            this, "preview",
            programId, -1, -1, dayNumber, -1, -1,
            "missing_program_or_provider"
        )
        Toast.makeText(this, "No workout!", Toast.LENGTH_SHORT).show()
    }

    val premiumLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PreviewResultCallback(this, 1))

    /**
     * Loads an interstitial only when prefs allow ads; the loaded ad goes through
     * PreviewAdLoadCallback, which carries the AdManager and a PreviewAdListener in mode 0.
     */
    fun loadInterstitialAd() {
        if (prefs!!.showAds()) {
            val adManager = AdManager.getInstance()
            val listener = PreviewAdListener(this, 0)
            InterstitialAd.load(
                this,
                "ca-app-pub-0000000000000000/1000000001",
                AdRequest.Builder().build(),
                PreviewAdLoadCallback(adManager, listener)
            )
        }
    }

    @JvmField val voiceLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PreviewResultCallback(this, 2))

    /**
     * Leaves edit mode, stores VERSION_<plan> = 7, and writes the steps whose enabled flag is
     * false to plan_edit_pref as a JSON array. It then refreshes the totals and confirms with a
     * toast.
     */
    fun savePlan() {
        planDirty = false
        uiState.ready.value = false
        // Makes sure the "i" folder exists under filesDir before anything is saved.
        val filesPath = File("${filesDir.path}/i")
        if (!filesPath.exists()) {
            filesPath.mkdirs()
        }
        val store = prefs!!
        val versionKey = "VERSION_" + program!!.plan
        val editor = store.editor as SharedPreferences.Editor
        editor.putInt(versionKey, 7)
        editor.apply()
        val loader = workoutPlan!!
        val planKey = loader.filter
        // Without a filter key nothing is written to plan_edit_pref, but the refresh and toast
        // below still run.
        if (planKey != null) {
            val index = loader.currentIndex
            val steps = loader.exercises
            val array = JSONArray()
            try {
                for (step in steps) {
                    if (!step.enabled) {
                        val obj = JSONObject()
                        obj.put("id", step.sequence)
                        obj.put("time", step.duration)
                        obj.put("unit", step.label)
                        // The JSON keys do not follow the field names: rest is stored as actype
                        // and weight as rest, so whatever reads this array must use the same
                        // mapping.
                        obj.put("actype", step.rest)
                        obj.put("rest", step.weight)
                        array.put(obj)
                    }
                }
            } catch (exception: JSONException) {
                updateProgress()
                Toast.makeText(this, R.string.txt_plan_saved, Toast.LENGTH_SHORT).show()
                return
            }
            // An empty array writes nothing, so an entry saved earlier under the same key is left
            // as it was.
            if (array.length() != 0) {
                val context = loader.activity
                val planPrefs = context.getSharedPreferences("plan_edit_pref", 0).edit()
                val key = WorkoutUtils.feedbackKeyWithName(loader.planType, index, planKey)
                planPrefs.putString(key, array.toString()).apply()
            }
        }
        updateProgress()
        Toast.makeText(this, R.string.txt_plan_saved, Toast.LENGTH_SHORT).show()
    }

    /**
     * The preview screen's buttons, by ClickAction's preview ids (0 start over, 1 go/continue, 2 restore the
     * default plan, 3 save, 4 back, 5 counting screen, 6 coach voice, 7 warm-up and cool-down switch,
     * 8 reset the program's difficulty).
     */
    fun click(id: Int) {
        app.preview.screen.ClickAction(0, this, PreviewActivity::class.java, "click", "click(I)V", 0, id).invoke()
    }

    /**
     * Each button handler forwards its fixed id to click, so the numbering in the comment above
     * must match ClickAction.
     */
    fun onStartOver() = click(0)
    fun onGo() = click(1)
    fun onResetPlan() = click(2)
    fun onSave() = click(3)
    fun onBack() = click(4)
    fun onAudio() = click(5)
    fun onCoachVoice() = click(6)
    fun onToggleWarmUp() = click(7)
    fun onResetDifficulty() = click(8)
    /**
     * A tap on a step and a replace request go to the same PreviewItemClickAction, with modes 0
     * and 1.
     */
    fun onActionClick(index: Int) {
        PreviewItemClickAction(this, index, 0).invoke()
    }

    fun onReplaceAction(index: Int) {
        PreviewItemClickAction(this, index, 1).invoke()
    }

    /**
     * Marks the plan as edited and sets ready, which savePlan clears again.
     */
    fun onEdit() {
        planDirty = true
        uiState.ready.value = true
    }

    /**
     * Indices follow removeAt/add semantics: with [A,B,C,D], moving 0 to 2 removes A to get
     * [B,C,D] and inserts it at 2, giving [B,C,A,D]. It does nothing when no plan is loaded.
     */
    fun onMoveAction(from: Int, to: Int) {
        val steps = workoutPlan?.exercises ?: return
        steps.add(to, steps.removeAt(from))
        refreshActionList()
    }

    fun refreshActionList() {
        uiState.setItems(workoutPlan?.exercises)
    }

    /**
     * For a non-default voice, builds the MD5 names of the audio clips this day needs: fixed
     * prompts, the numbers 1 to 99, and every exercise name and tip of the program. It drops files
     * already present and hands the rest to DownloadVoiceWorker.
     */
    fun downloadVoiceFiles() {
        val currentVoice = prefs!!.voiceFor(prefs!!.language())
        if (currentVoice != "default") {
            val basePath = filesDir.toString() + "/voice/" + prefs!!.language() + "/" + prefs!!.voiceFor(
                prefs!!.language()
            ) + "/"
            val dir = File(basePath)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val filesToDownload = mutableListOf<String>()

            filesToDownload.add(WorkoutUtils.md5(getString(R.string.wp_start)))
            filesToDownload.add(WorkoutUtils.md5(getString(R.string.v_start_with)))
            filesToDownload.add(WorkoutUtils.md5(getString(R.string.wp_ready_to_go)))
            filesToDownload.add(WorkoutUtils.md5(getString(R.string.wp_v_half_time)))

            val text = getString(R.string.tts_test_des)
            // The test phrase is formatted with the voice name, so each voice gets its own clip
            // name for it.
            filesToDownload.add(WorkoutUtils.md5(String.format(text, prefs!!.voiceFor(prefs!!.language()))))
            filesToDownload.add(WorkoutUtils.md5(getString(R.string.wp_seconds)))
            filesToDownload.add(WorkoutUtils.md5(getString(R.string.wp_each_side)))
            filesToDownload.add(WorkoutUtils.md5(getString(R.string.wp_the_next)))
            filesToDownload.add(WorkoutUtils.md5(getString(R.string.wp_have_a_rest)))

            // The range 1..99 is inclusive, which adds 99 count clips.
            for (i in 1..99) {
                filesToDownload.add(WorkoutUtils.md5(i.toString()))
            }

            val repo = FitnessApplication.instance.repository
            val exercises =
                repo.getExercises(program!!.discover, program!!.version)
            for (item in exercises) {
                filesToDownload.add(WorkoutUtils.md5(item.name))
                for (tip in item.tips) {
                    // Each tip is cast to ExerciseTip, so the tips list must hold only that type.
                    filesToDownload.add(WorkoutUtils.md5((tip as app.exercise.ExerciseTip).text))
                }
            }

            // Skip files that are already on disk
            val iterator = filesToDownload.iterator()
            while (iterator.hasNext()) {
                val file = File(basePath, iterator.next())
                if (file.exists()) {
                    iterator.remove()
                }
            }

            // When every clip is already on disk, no work is queued.
            if (filesToDownload.isNotEmpty()) {
                val inputData = mutableMapOf<String, Any?>()

                // The list is passed as a file path rather than inline, which keeps the
                // WorkManager input Data small however many names there are.
                val idsFilePath = basePath + "/file_list.json"
                val jsonArray = JSONArray(filesToDownload)
                try {
                    FileOutputStream(File(idsFilePath)).use { fos ->
                        fos.write(jsonArray.toString().toByteArray(Charsets.UTF_8))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                inputData["FILE_LIST_PATH"] = idsFilePath

                Log.d(
                    "DownloadVoiceWorker",
                    "Size: " + filesToDownload.size
                )

                // BASE_PATH and BASE_URL end in language/voice/, so the worker can append each
                // file name directly.
                inputData["BASE_PATH"] = basePath
                inputData["BASE_URL"] =
                    ContentHost.url("https://cdn.example/voice/") + prefs!!.language() + "/" + prefs!!.voiceFor(
                        prefs!!.language()
                    ) + "/"

                val workRequest = OneTimeWorkRequest.Builder(DownloadVoiceWorker::class.java).addTag("Sync")
                    .setInputData(Data.Builder().putAll(inputData).build()).build()

                WorkManager.getInstance(this).enqueue(workRequest)
                // VoiceDownloadObserver is bound to this activity's lifecycle and stops receiving
                // updates when the activity is destroyed.
                WorkManager.getInstance(this).getWorkInfoByIdLiveData(workRequest.id)
                    .observe(this, VoiceDownloadObserver())
            }
        }
    }

    /**
     * Queues DownloadAndUnzipWorker for the program's zip. For example, discover 3 and version 2
     * give a URL ending in 3_2.zip and the destination folder discover/3/2.
     */
    fun downloadWorkoutZip() {
        val inputData = mutableMapOf<String, Any?>()

        val audioUrl =
            ContentHost.url("https://cdn.example/app/female_workout/discover_3d/") + program!!.discover + "_" + program!!.version + ".zip"
        inputData["audio_url"] = audioUrl

        val destinationFolder = "discover/" + program!!.discover + "/" + program!!.version
        inputData["destination_folder"] = destinationFolder

        val workRequest = OneTimeWorkRequest.Builder(DownloadAndUnzipWorker::class.java).addTag("Sync")
            .setInputData(Data.Builder().putAll(inputData).build()).build()

        WorkManager.getInstance(this).enqueue(workRequest)

        // Puts the screen into the downloading state before any result arrives; PreviewObserver in
        // mode 0 then follows the work by its id.
        uiState.warmUpEnabled.value = false
        viewModel!!.setDownloadStatus(DownloadStatus.DOWNLOADING)
        uiState.setDifficulty(0f)

        WorkManager.getInstance(this).getWorkInfoByIdLiveData(workRequest.id)
            .observe(
                this,
                PreviewObserver(this, 0)
            )
    }

    /**
     * Shows Continue only when 0 < savedProgress < number of steps. For example, 3 of 12 gives
     * 0.25, which is passed to setDifficulty and shown as "25%". Any other case shows Go with a
     * full value of 1.
     */
    fun updateGoButton() {
        val plan = workoutPlan
        val state = uiState

        if (plan != null && this.savedProgress > 0 && this.savedProgress < plan.exercises.size) {
            val progress = savedProgress.toFloat() / workoutPlan!!.exercises.size
            state.setLoading(true)
            state.workoutMode.value = GoButtonState.CONTINUE
            state.setDifficulty(progress)
            state.setTitle(getString(R.string.continue_text) + String.format(" %.0f", progress * 100.0f) + "%")
        } else {
            state.setLoading(false)
            state.workoutMode.value = GoButtonState.GO
            state.setDifficulty(1f)
            state.setTitle(getString(R.string.txt_go_to))
        }
    }

    /**
     * Stops with NEED_DOWNLOAD and an empty list when the discover content is missing. Otherwise
     * it builds a new loader, loads the day, and fills uiState from it.
     */
    fun loadPlan() {
        val discover = program!!.discover
        val version = program!!.version
        val state = uiState
        if (discover > 0 && needsDownload()) {
            viewModel!!.setDownloadStatus(DownloadStatus.NEED_DOWNLOAD)
            state.setItems(null)
            return
        }
        val loader = WorkoutPlanLoader()
        // The later assignments replace the earlier level and planType values, so only version and
        // discover take effect.
        loader.planType = 0
        loader.level = 1003
        loader.difficulty = 100
        loader.activity = this
        val repository = WorkoutRepository.getInstance(this)
        loader.repository = repository
        loader.level = version
        loader.itemInfo = repository.getItemInfo(discover, version)
        loader.blocks = ArrayList()
        loader.planType = discover
        workoutPlan = loader

        val currentProgram = program
        // The warm-up/cool-down switch defaults to on and the no-jump switch to off when they were
        // never set.
        val warmUp = (prefs!!.preferences as SharedPreferences).getBoolean("WARM_UP_COOL_DOWN", true)
        val noJump = (prefs!!.preferences as SharedPreferences).getBoolean("NO_JUMP", false)
        loader.program = currentProgram
        loader.allowExtras = warmUp
        loader.useAltIds = noJump

        workoutPlan!!.loadDay(dayIndex, program!!.plan)
        val plan = workoutPlan!!
        var block: ActionPlan? = null
        // Without a block at currentIndex, eligibility is false.
        if (plan.currentIndex < plan.blocks.size) {
            block = plan.blocks[plan.currentIndex]
        }
        val planProgram = plan.program
        val eligible = planProgram != null && block != null && isEligible(block.actions, plan.itemInfo, planProgram)
        state.downloading.value = eligible
        val showWarmUp = (prefs!!.preferences as SharedPreferences).getBoolean("WARM_UP_COOL_DOWN", true)
        state.showDifficulty.value = showWarmUp
        val difficulty = workoutPlan!!.difficulty
        state.difficultyLevel.intValue = difficulty

        // updateProgress needs workoutPlan, which was set above; the voice download comes last so
        // that it works from the program's exercise list.
        refreshActionList()
        updateProgress()
        downloadVoiceFiles()
    }

    /**
     * Worked example: 1800 s gives max(1, round(30)) = 30 minutes; 1800 / 3600 * 800 = 400, and a
     * weight of 65 gives round(65 / 65 * 400) = 400. The minimum of 1 keeps short plans from
     * showing 0.
     */
    fun updateProgress() {
        val totalTime = workoutPlan!!.computeTotalTime()
        val minutes = Math.max(1, Math.round(totalTime / 60.0f))
        val state = uiState
        state.scrollIndex.intValue = minutes
        val calories = totalTime / 3600.0f * 800.0f
        val offset = Math.round(prefs!!.weight() / 65.0f * calories)
        state.scrollOffset.intValue = offset

        // Progress is stored per program and day, so each day keeps its own Continue state.
        val key = "SAVE_PROGRESS_" + program!!.exerciseId + "_" + dayIndex
        savedProgress = (prefs!!.preferences as SharedPreferences).getInt(key, 0)

        updateGoButton()
    }

    /**
     * Everything except uiMode is taken from the base context's resources, so an override can
     * change only uiMode.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    /**
     * Uses the first two characters of ST_LANGUAGE, for example pt_BR becomes pt; an empty value
     * falls back to the device language.
     */
    override fun attachBaseContext(context: Context) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val language = preferences.getString("ST_LANGUAGE", "")!!
        val localeStr = if (!language.isEmpty()) language.substring(
            0,
            2
        ) else Locale.getDefault().language
        super.attachBaseContext(WorkoutUtils.setLocale(context, localeStr))
    }

    /**
     * Only duration is applied; position and unit are ignored. The step is cloned before the
     * change and the clone replaces it in the list; an out-of-range actionIndex does nothing.
     */
    override fun onValuesPicked(position: Int, duration: Int, unit: String) {
        // Apply the new duration to the current action
        if (actionIndex >= 0 && actionIndex < workoutPlan!!.exercises.size) {
            val step = workoutPlan!!.exercises[actionIndex].clone()
            step.duration = duration
            workoutPlan!!.exercises[actionIndex] = step
            refreshActionList()
            updateProgress()
        }
    }

    /**
     * This callback has no range check, so actionIndex must be valid here.
     */
    override fun onExerciseSelected(step: ActionStep) {
        workoutPlan!!.exercises[actionIndex] = step
        refreshActionList()
        updateProgress()
    }

    /**
     * Result 1010 appends one ActionStep per returned id to the end of the list. Result 1112 with
     * PREMIUM_MEMBER true continues as an unlocked program.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == Activity.RESULT_OK && requestCode == 1010) {
            val list: ArrayList<Int>? =
                intent!!.extras!!.getIntegerArrayList("ADD_ACTIONS")
            if (list != null && list.size > 0) {
                workoutPlan!!.exercises.size
                for (id in list) {
                    workoutPlan!!.exercises.add(ActionStep(id, "s", 30, 0, 10))
                }
                refreshActionList()
            }
        }

        if (resultCode == Activity.RESULT_OK && requestCode == 1112) {
            if (intent!!.extras!!.getBoolean("PREMIUM_MEMBER", false)) {
                onWorkoutDownloaded()
            }
        }
    }

    /**
     * enableEdgeToEdge runs before super.onCreate, and the content is set before prefs, extras and
     * the view model exist; the screen only reads uiState, which is filled in below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        val state = uiState
        setContent { ScreenComponents.appTheme(false) { PreviewComposables.PreviewScreen(state, this) } }
        prefs = PreferenceStore(this)
        extras = intent.extras
        handler = Handler()

        // Obtains the view model through the activity's default provider
        viewModel = ViewModelProvider(this).get(PreviewViewModel::class.java)

        premiumProgramIds.add(47)
        premiumProgramIds.add(971)
        premiumProgramIds.add(1110)
        premiumProgramIds.add(1140)
        premiumProgramIds.add(1150)
        premiumProgramIds.add(1151)

        val bundle = extras
        if (bundle != null) {
            val programId = bundle.getInt("PROGRAM_ID", 0)
            // An id that findItem cannot resolve closes the screen; the ad preload at the end
            // still runs, because prefs is already set.
            program = FitnessApplication.instance.findItem(programId)
            if (program == null) {
                Toast.makeText(this, R.string.ch_removed, Toast.LENGTH_SHORT).show()
                finish()
            } else {
                dayIndex = extras!!.getInt("DAY_NUMBER")
                FitnessApplication.instance.discoverCategory = program!!.discover
                FitnessApplication.instance.discoverId = program!!.version

                val repository =
                    FitnessApplication.instance.repository

                state.selectedDay.value = program
                // The header is shown only for programs without discover content.
                state.showHeader.value = program!!.discover == 0
                // Types 1 and 3 show a one-based day, so dayIndex 0 reads "Day 1"; type 2 shows
                // the program level instead, and other types leave the query unchanged.
                if (program!!.exerciseType == 1 || program!!.exerciseType == 3) {
                    state.searchQuery.value =
                        getString(R.string.txt_day) + " " + (dayIndex + 1)
                } else if (program!!.exerciseType == 2) {
                    state.searchQuery.value = "Level " + program!!.level
                }
                // This value is temporary: updateProgress later overwrites scrollIndex with the
                // minute count.
                state.scrollIndex.intValue = program!!.total
                state.setTitle(getString(R.string.txt_go_to))

                val crashReporter = Analytics.getInstance()
                crashReporter.setIntKey(program!!.exerciseId, "PROGRAM_ID")
                crashReporter.setIntKey(program!!.version, "VERSION")
                crashReporter.setIntKey(dayIndex, "PROGRAM_DAY")
                crashReporter.setStringKey("LANGUAGE", prefs!!.language())

                // PreviewObserver in mode 1 reacts to every download status the view model
                // publishes.
                viewModel!!.status.observe(
                    this, PreviewObserver(this, 1)
                )

                if (program!!.discover > 0) {
                    val file = File(filesDir, "discover" + program!!.discover + "/" + program!!.version)
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                }
                // Premium users get the download or the plan. Other users see the unlock dialog
                // and the plan is still loaded behind it.
                if (program!!.premium == 1) {
                    if (prefs!!.isPremium()) {
                        if (program!!.discover > 0 && needsDownload()) {
                            viewModel!!.setDownloadStatus(DownloadStatus.NEED_DOWNLOAD)
                            state.setItems(null)
                            downloadWorkoutZip()
                        } else {
                            loadPlan()
                        }
                    } else {
                        try {
                            // The dialog is created once and reused on later calls; the ad option
                            // is off for the ids in premiumProgramIds or when ads are disabled.
                            if (unlockDialog == null) {
                                unlockDialog = UnlockTrainingDialogFragment.newInstance(
                                    program!!,
                                    !this.premiumProgramIds.contains(program!!.exerciseId) && prefs!!.showAds()
                                )
                            }
                            unlockDialog!!.show(
                                supportFragmentManager,
                                "UnlockTraining"
                            )
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }

                        loadPlan()
                    }
                } else {
                    if (program!!.discover > 0 && needsDownload()) {
                        viewModel!!.setDownloadStatus(DownloadStatus.NEED_DOWNLOAD)
                        state.setItems(null)
                        downloadWorkoutZip()
                    } else {
                        state.errorMessage.value = null
                        // A banner is created once, then loaded only when ads are both available
                        // and enabled.
                        if (prefs!!.adsAvailable() && prefs!!.showAds()) {
                            if (adView == null) {
                                adView = AdView(this)
                                adView!!.setAdSize(AdSize.BANNER)
                                adView!!.setAdUnitId(getString(R.string.ad_banner_unit_id))
                            }
                            adView!!.setAdListener(BannerAdListener(this, 5))
                            adView!!.loadAd(AdRequest.Builder().build())
                        }
                        loadPlan()
                    }
                }
            }
        }

        // Interstitials are preloaded only when the remote flag inter_start is on as well as both
        // ad checks.
        if (prefs!!.adsAvailable() && prefs!!.showAds() && RemoteConfig.getInstance().getBoolean("inter_start")) {
            AdManager.getInstance().preloadInterstitials(
                this,
                "ca-app-pub-0000000000000000/1000000002",
                "ca-app-pub-0000000000000000/1000000003",
                "ca-app-pub-0000000000000000/1000000004",
                AdResultListener(17)
            )
        }
    }

    /**
     * The banner is destroyed before super.onDestroy so that the ad view is released along with
     * the activity.
     */
    override fun onDestroy() {
        adView?.destroy()
        super.onDestroy()
    }

    /**
     * Shows a coach-voice name only when remote config enables voices and some value in the
     * "voice" JSON contains the current language. For example, a value "en,de" with language de
     * turns it on. It also queues new clips when the voice changed while away.
     */
    override fun onResume() {
        super.onResume()
        prefs?.let {
            val voice = it.language()
            var isCoachVoiceEnabled = false
            if (voice.isNotEmpty() && RemoteConfig.getInstance().getBoolean("enable_voice")) {
                try {
                    val config = JSONObject(RemoteConfig.getInstance().getString("voice"))
                    val keys = config.keys()
                    while (keys.hasNext()) {
                        if (config.optString(keys.next()).contains(voice)) {
                            isCoachVoiceEnabled = true
                        }
                    }
                } catch (error: JSONException) {
                    Log.w("PreviewActivity", "Invalid coach voice configuration", error)
                }
            }
            val currentVoice = prefs!!.voiceFor(voice)
            // Known voice keys map to localized labels or a fixed display name; any other key is
            // shown as it is.
            val voiceName = when (currentVoice) {
                "default" -> getString(R.string.default_text)
                "woman" -> getString(R.string.name_female)
                "man" -> getString(R.string.name_male)
                "Bella" -> "Jennifer"
                else -> currentVoice
            }
            uiState.coachVoiceName.value = if (isCoachVoiceEnabled) voiceName else null
            // Clips are fetched only when the voice differs from the one seen at the previous
            // resume and a plan is loaded.
            if (lastVoice != null && lastVoice != currentVoice && workoutPlan != null) {
                downloadVoiceFiles()
            }
            lastVoice = currentVoice
        }
        // Rereads the saved progress on every return, for example from a workout, so the
        // Go/Continue button matches it.
        if (workoutPlan != null && program != null) {
            updateProgress()
        }
    }
}
