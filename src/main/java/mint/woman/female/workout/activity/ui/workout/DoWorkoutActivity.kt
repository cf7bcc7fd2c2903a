/*
 * Runs one workout session screen. onCreate reads the program id, day, starting index and step
 * list from the intent extras, validates them, and shows a RestFragment for the current step.
 * Fragment callbacks then drive the cycle: showReadyScreen swaps in the exercise fragment and
 * stamps its start time, and onCountdownTick plays ticks and voice cues. onActionComplete adds the
 * elapsed seconds to the WorkoutRecord, then either moves to a rest before the next step or, after
 * the last step, saves progress and history and opens the result screens. currentActionIndex,
 * actionList and actionInfoMap are shared state read through getCurrentAction and getActionInfo,
 * and onDestroy releases the voice, music and sound resources.
 */
package mint.woman.female.workout.activity.ui.workout

import analytics.Analytics
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.SoundPool
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.audio.WorkoutNavListener as PromoUtils
import app.audio.QueueRunnable
import app.audio.SettingsViewModel
import app.audio.WorkoutFinishListener as SpeechCallback
import app.audio.TtsRunnable
import app.audio.VoiceManager
import app.audio.WorkoutErrorListener
import app.audio.WorkoutObserver
import app.audio.WorkoutPreparedListener
import binding.UserInfoBinding
import app.click.ActionClickListener
import com.google.firebase.database.FirebaseDatabase as FirestoreClient
import com.bumptech.glide.Glide
import com.google.firebase.auth.FirebaseAuth
import androidx.core.view.ViewCompat as InsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import dialog.QuitDialogHost as DialogCallbacks
import dialog.QuitWorkoutDialog
import app.exercise.ActionStep
import app.exercise.ExerciseAction
import app.exercise.ExerciseItem
import app.exercise.ExerciseTip
import app.exercise.WorkoutRecord
import app.fitness.ui.PlayFragment as ItemOption
import app.fitness.ui.PlayListener
import app.fitness.ui.RestFragment
import app.fitness.ui.RestListener as WorkoutCallbacks
import androidx.core.graphics.Insets as EdgeInsetsHolder
import io.FileDeleteRunnable
import app.workout.task.WorkoutTask
import layout.LayoutChangeListener
import mint.woman.female.workout.FitnessApplication
import mint.woman.female.workout.R
import mint.woman.female.workout.activity.ui.history.HistoryActivity
import mint.woman.female.workout.activity.ui.main.YogaActivity
import mint.woman.female.workout.custom.ProgressLineView
import mint.woman.female.workout.utils.HistoryDatabase
import app.premium.ActionDispatcher
import screen.LockScreenRunnable
import app.signin.CutoutInsetsCallback
import app.signin.DialogWindowCallbacks
import app.signin.MealChangeListener
import app.signin.WorkoutUtils
import app.signin.WorkoutVideoCache
import prefs.PreferenceStore
import prefs.PreferenceStore as AppPreferences
import app.tasks.DispatchRunnable
import tasks.InsetsDispatcher
import tasks.ReleaseRunnable
import androidx.viewbinding.ViewBindings as ViewFinder
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.Random
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Implements the rest, play, quit-dialog and meal listener interfaces under their imported
 * aliases; onActionComplete, showReadyScreen and onCountdownTick are the callbacks overridden
 * here.
 */
@SuppressLint("SetTextI18n", "NonConstantResourceId")
class DoWorkoutActivity : AppCompatActivity(), WorkoutCallbacks, PlayListener, DialogCallbacks,
    MealChangeListener {

    /**
     * The intent extras are kept so the finishing branch can add the HISTORY record to them and
     * forward them to FinishedActivity.
     */
    var extras: Bundle? = null
    /**
     * Number of steps in actionList, set once in onCreate; the last valid index is actionCount -
     * 1.
     */
    var actionCount = 0
    @JvmField var startMillis: Long = 0
    /**
     * Milliseconds subtracted from a step's elapsed time in onActionComplete; reset to 0 both when
     * a step starts and when it completes.
     */
    @JvmField var pausedMillis: Long = 0
    /**
     * Stamped by showReadyScreen when a step begins; onActionComplete measures the step's seconds
     * from it.
     */
    var restStartMillis: Long = 0

    @JvmField var musicPlayer: MediaPlayer? = null
    /**
     * Absolute path of the file the current musicPlayer was built for; startMusic compares against
     * it to decide whether to reuse the player.
     */
    var musicPath: String? = null
    /**
     * Must be true before startMusic changes the volume of a reused player; cleared whenever a
     * player is built or dropped.
     */
    @JvmField var musicPrepared = false
    /**
     * Holds the three short cues loaded in onCreate; nulled in onDestroy before release so
     * playSound stops using it.
     */
    var soundPool: SoundPool? = null
    /**
     * Ids returned by SoundPool.load; 0 is the initial value, and playSound skips it.
     */
    var startSoundId = 0
    var tickSoundId = 0
    var beepSoundId = 0

    lateinit var settings: PreferenceStore
    var reportHelper: QuitWorkoutDialog? = null

    lateinit var binding: UserInfoBinding
    /**
     * Maps a step's sequence value to its exercise details; getActionInfo looks up the current
     * step here.
     */
    lateinit var actionInfoMap: HashMap<Int, ExerciseAction>
    /**
     * Zero-based day index; the record name adds 1 to it.
     */
    var dayNumber = 0
    /**
     * Steps of the session from the ACTION_LIST extra; getCurrentAction indexes into it.
     */
    var actionList: ArrayList<ActionStep>? = null
    lateinit var program: ExerciseItem
    lateinit var viewModel: SettingsViewModel

    lateinit var workoutRecord: WorkoutRecord
    lateinit var speaker: VoiceManager

    val onBackPressedCallback = ActionDispatcher(this, 4)
    /**
     * Formats the start time as day/month/year with 24-hour hours and minutes in the default
     * locale.
     */
    val dateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())
    /**
     * Index of the step being rested for or performed; advanced only in onActionComplete, and
     * reset to 0 in onCreate if the extra is past the end.
     */
    @JvmField var currentActionIndex: Int = 0
    /**
     * Set true by showReadyScreen and onCountdownTick, and false when a step completes.
     */
    @JvmField var isResting: Boolean = false
    var startedAtMillis: Long = 0
    /**
     * Runs timerTask; onCreate posts it and onDestroy removes it.
     */
    val timerHandler = Handler()
    val timerTask = LockScreenRunnable(this, 12)
    var isPaused: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered against this activity's lifecycle, so the callback is dropped together with
        // the activity.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        WorkoutUtils.setupEdgeToEdge(window)

        supportFragmentManager.registerFragmentLifecycleCallbacks(
            DialogWindowCallbacks(), true
        )

        val view = layoutInflater.inflate(R.layout.activity_do_workout, null, false)

        // The local function returns Nothing, so it can follow ?: and each lookup below yields
        // either a non-null view or an exception naming the resource.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val contentWorkout = ViewFinder.findChildViewById<FrameLayout>(view, R.id.content_workout)
            ?: missingView(R.id.content_workout)
        val imgBack = ViewFinder.findChildViewById<ImageView>(view, R.id.img_back_activity)
            ?: missingView(R.id.img_back_activity)
        val imgWorkout = ViewFinder.findChildViewById<ImageView>(view, R.id.img_workout)
            ?: missingView(R.id.img_workout)
        val layoutTop = ViewFinder.findChildViewById<FrameLayout>(view, R.id.layout_top)
            ?: missingView(R.id.layout_top)
        // This view only has to exist; it is not kept in the binding.
        if (ViewFinder.findChildViewById<LinearLayout>(view, R.id.ln_workout) == null) {
            missingView(R.id.ln_workout)
        }
        val txtProgress = ViewFinder.findChildViewById<TextView>(view, R.id.txt_progress)
            ?: missingView(R.id.txt_progress)
        val txtWorkoutTime = ViewFinder.findChildViewById<TextView>(view, R.id.txt_workout_time)
            ?: missingView(R.id.txt_workout_time)
        val workoutProgress = ViewFinder.findChildViewById<ProgressLineView>(view, R.id.workout_progress)
            ?: missingView(R.id.workout_progress)

        // The inflated root is cast to FrameLayout, and the cast throws if it is anything else.
        val rootLayout = view as FrameLayout
        binding = UserInfoBinding(rootLayout, contentWorkout, imgBack, imgWorkout, layoutTop, txtProgress,
            txtWorkoutTime, workoutProgress)
        setContentView(rootLayout)
        val root = binding.root
        // Passing false makes the root background black and requests status bar icons suited to a
        // dark background.
        setSystemBarsLight(false)

        supportFragmentManager.registerFragmentLifecycleCallbacks(PromoUtils(this), false)

        val topLayout = binding.layoutTop
        // One-element array shared by the runnable, the insets listener and the fragment callback
        // below, so an Insets value stored by one is seen by the others; it holds NONE until the
        // first insets dispatch.
        val insetsHolder = arrayOf(EdgeInsetsHolder.NONE)
        val progressView = binding.workoutProgress
        val progressRunnable = DispatchRunnable(this, insetsHolder, progressView, 23)
        val insetsDispatcher = InsetsDispatcher(insetsHolder, topLayout, progressRunnable, 14)

        InsetsCompat.setOnApplyWindowInsetsListener(root, insetsDispatcher)
        topLayout.addOnLayoutChangeListener(LayoutChangeListener(progressRunnable, 1))

        supportFragmentManager.registerFragmentLifecycleCallbacks(
            CutoutInsetsCallback(insetsHolder, progressView), false
        )
        // Requests an insets pass now that the listener is attached, so the holder receives real
        // values.
        InsetsCompat.requestApplyInsets(root)

        // Keeps the display on for the whole session.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        val audioAttrs = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()
        // Up to three cues can overlap; the sonification attributes mark them as short interface
        // sounds.
        soundPool = SoundPool.Builder()
            .setMaxStreams(3)
            .setAudioAttributes(audioAttrs)
            .build()
        val sp = soundPool!!
        startSoundId = sp.load(this, R.raw.start, 1)
        tickSoundId = sp.load(this, R.raw.tick, 1)
        beepSoundId = sp.load(this, R.raw.beep, 1)

        settings = PreferenceStore(this)
        viewModel = viewModels<SettingsViewModel>().value
        extras = intent.extras

        binding.imgBack.setOnClickListener(ActionClickListener(this, 13))

        // All workout setup runs only when extras exist; without them the activity shows the bare
        // layout and no step fragment.
        extras?.let { extras ->
            val app = FitnessApplication.instance
            val extrasProgramId = extras.getInt("PROGRAM_ID", 0)
            val currentExercise = app.findItem(extrasProgramId)
            // An unknown program id is logged with -1 for the fields not yet known, and the screen
            // closes before any timer, voice or fragment starts.
            if (currentExercise == null) {
                WorkoutUtils.logWorkoutDataError(this, "workout", extrasProgramId, -1, -1, extras.getInt("DAY_NUMBER", -1), -1, -1, "missing_program")
                finish()
                return
            }
            program = currentExercise
            currentWeek = program.discover
            phaseCount = program.version
            dayNumber = extras.getInt("DAY_NUMBER", 0)
            currentActionIndex = extras.getInt("PROGRESS", 0)
            actionList = extras.getParcelableArrayList<ActionStep>("ACTION_LIST")

            val analytics = Analytics.getInstance()
            analytics.logInt(program.exerciseId, "PROGRAM_ID")
            analytics.logInt(actionList?.size ?: 0, "ACTION_SIZE")

            currentWeek = program.discover
            val repository = app.repository
            // The map is built for the companion's currentWeek and the program's version, and the
            // validation below checks the step list against it.
            actionInfoMap = repository.buildActionInfoMap(currentWeek, program.version)

            // When validation fails, the activity finishes before the timer, the speaker or any
            // fragment is created.
            if (!WorkoutUtils.validateActions(this, "workout", program.exerciseId, currentWeek, phaseCount, dayNumber, actionList, actionInfoMap)) {
                finish()
                return
            }
            startedAtMillis = System.currentTimeMillis()
            // Starts timerTask immediately; onDestroy removes it.
            timerHandler.postDelayed(timerTask, 0)
            actionCount = actionList!!.size

            val subTitleCount = getString(R.string.txt_next_of_exercise) + " " + (currentActionIndex + 1) + "/" + actionCount

            Glide.with(this)
                .load(Uri.parse("file:///android_asset/images/img_rest.webp"))
                .into(binding.imgWorkout)

            // A PROGRESS extra equal to or past the list size restarts from the first step; for
            // example, progress 8 with 8 steps becomes 0.
            if (currentActionIndex >= actionList!!.size) {
                currentActionIndex = 0
            }
            // speaker is assigned only here, after both early returns, which is why onDestroy
            // checks isInitialized.
            speaker = VoiceManager(this, settings.getLanguage())
            binding.workoutProgress.progress = currentActionIndex.toFloat()
            binding.workoutProgress.max = actionList!!.size
            isResting = false

            // Four LiveData values from the view model feed WorkoutObserver instances that each
            // get a different integer; the observers stop with this activity's lifecycle.
            viewModel.pausedLive.observe(this, WorkoutObserver(this, 2))
            viewModel.musicFileLive.observe(this, WorkoutObserver(this, 3))
            viewModel.voiceLive.observe(this, WorkoutObserver(this, 0))
            viewModel.musicOnLive.observe(this, WorkoutObserver(this, 1))

            workoutRecord = WorkoutRecord()
            // Unless total is 2, the record is named by day: dayNumber 2 gives the program name,
            // the localized day word and 3. With total 2, it is named by program.level.
            if (program.total != 2) {
                workoutRecord.setName(program.exerciseName + " - " + getString(R.string.txt_day) + " " + (dayNumber + 1))
            } else {
                workoutRecord.setName(program.exerciseName + " - Level " + program.level)
            }
            // The start time and the date id both come from the current clock in milliseconds; the
            // start string is that same moment formatted with dateFormat.
            workoutRecord.setStartTime(Calendar.getInstance().getTimeInMillis())
            workoutRecord.setDateId(Calendar.getInstance().getTimeInMillis())
            workoutRecord.setStart(dateFormat.format(Calendar.getInstance().getTimeInMillis()))
            workoutRecord.setProgramId(program.exerciseId)
            workoutRecord.setDayIndex(dayNumber)
            workoutRecord.setImage(program.image)
            // Any exception while announcing or showing the first fragment is printed and logged
            // as CRASH_EX instead of ending the activity.
            try {
                binding.txtProgress.text = (currentActionIndex + 1).toString() + "/" + actionCount
                if (settings.isVoiceOn()) {
                    // A label containing "s" adds the seconds word after the duration; otherwise
                    // the duration is spoken on its own.
                    if (getCurrentAction().getLabel().contains("s")) {
                        speaker.speakDeferred(getString(R.string.wp_ready_to_go))
                        speaker.speakDeferred(getString(R.string.v_start_with))
                        speaker.speakDeferred("" + getCurrentAction().duration)
                        speaker.speakDeferred(getString(R.string.wp_seconds))
                    } else {
                        speaker.speakDeferred(getString(R.string.wp_ready_to_go))
                        speaker.speakDeferred(getString(R.string.v_start_with))
                        speaker.speakDeferred("" + getCurrentAction().duration)
                    }

                    speaker.speakDeferred(getActionInfo().getName())

                    // For an alternating exercise without a label, half the duration is announced
                    // per side; for example, 30 gives "15" followed by the each-side phrase.
                    if (getActionInfo().getAlternation() && getCurrentAction().getLabel().isEmpty()) {
                        speaker.speakDeferred("" + getCurrentAction().duration / 2)
                        speaker.speakDeferred(getString(R.string.wp_each_side))
                    }
                }
                val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
                val restFragment: Fragment =
                    RestFragment.newInstance(getCurrentAction(), 123, subTitleCount)
                transaction.replace(R.id.content_workout, restFragment, "Rest")
                // commitAllowingStateLoss lets the swap go through even after the activity state
                // has been saved.
                transaction.commitAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
                analytics.logString("CRASH_EX", e.toString())
            }
        }
    }

    /**
     * Looks up the current step's sequence in actionInfoMap; the cast throws if the map has no
     * entry for it.
     */
    fun getActionInfo(): ExerciseAction {
        return actionInfoMap.get(getCurrentAction().sequence) as ExerciseAction
    }

    /**
     * Ends the current step: it adds the step's elapsed seconds to the record, then either queues
     * a rest screen for the next step or, after the last step, closes the session.
     */
    override fun onActionComplete() {
        if (settings.prefs.getBoolean("RING_ON", true)) {
            playSound(1.0f, startSoundId)
        }
        // Seconds since showReadyScreen, minus paused time. For example, now 145000,
        // restStartMillis 100000 and pausedMillis 5000 give 40000 ms, stored as 40.
        val inCtSec = Math.abs((Calendar.getInstance().getTimeInMillis() - restStartMillis - pausedMillis) / 1000).toInt()
        workoutRecord.addDurationTime(inCtSec)
        pausedMillis = 0
        isResting = false
        // Index actionCount - 1 is the last step; only below it is there a next step to rest for.
        if (currentActionIndex < actionCount - 1) {
            currentActionIndex++
            binding.workoutProgress.setProgress(currentActionIndex)
            binding.txtProgress.text = ("" + (currentActionIndex + 1)) + "/" + actionCount
            val presentForNext = getString(R.string.txt_next_of_exercise) + " " + (currentActionIndex + 1) + "/" + actionCount
            if (settings.isVoiceOn()) {
                // The rest phrase is posted straight to the speaker's handler; the next step's
                // duration, unit word and name are then queued.
                speaker.handler.post(QueueRunnable(0, speaker, getString(R.string.wp_have_a_rest)))
                speaker.speakDeferred("" + getCurrentAction().duration)
                if (!getCurrentAction().getLabel().isEmpty()) {
                    speaker.speakDeferred(getString(R.string.wp_seconds))
                }
                speaker.speakDeferred(getActionInfo().getName())
                if (getActionInfo().getAlternation() && getCurrentAction().getLabel().isEmpty()) {
                    speaker.speakDeferred("" + getCurrentAction().duration / 2)
                    speaker.speakDeferred(getString(R.string.wp_each_side))
                }
            }
            val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            // Rest seconds: with a positive step weight, a stored REST_TIME is used if present,
            // otherwise the weight. With no weight, REST_TIME or its default "20" is used. For
            // example, weight 15 and no REST_TIME gives 15, and weight 0 with no REST_TIME gives
            // 20.
            val afterRest: Fragment = RestFragment.newInstance(
                getCurrentAction(),
                if (getCurrentAction().weight > 0) (if (settings.prefs.contains("REST_TIME")) settings.prefs.getString("REST_TIME", "20")?.toInt() else getCurrentAction().weight)!! else settings.prefs.getString("REST_TIME", "20")?.toInt()!!,
                presentForNext
            )

            // The index was just incremented from at least 0, so currentActionIndex - 1 is the
            // step that finished; its sequence is passed as prev_action.
            afterRest.getArguments()?.putInt("prev_action", actionList!!.get(currentActionIndex - 1).sequence)
            transaction.replace(R.id.content_workout, afterRest, "Rest")
            transaction.commitAllowingStateLoss()
        } else {
            // Finishing branch: marks the day as current, saves full progress of 1.0 and sets the
            // end time before the calorie estimate.
            settings.setCurrentDay(program.exerciseId, dayNumber)
            settings.saveProgress(1.0f, program.exerciseId, dayNumber)
            workoutRecord.setEndTime(Calendar.getInstance().getTimeInMillis())

            // Calories are 800 per hour scaled by body weight over 65; for example, weight 65 and
            // a duration of 1800 give 1.0 * 0.5 * 800 = 400.
            workoutRecord.setCalories((settings.getBodyWeight() / 65.0f * (workoutRecord.getDuration() / 3600.0f * 800.0f)).toInt())
            workoutRecord.setPassed(true)

            // The record is handed to HistoryDatabase.executor through WorkoutTask rather than
            // written here.
            HistoryDatabase.executor.execute(
                WorkoutTask(
                    24,
                    viewModel.repository,
                    workoutRecord
                )
            )

            // Only programs of exerciseType 1 advance the completed-day count, and only forward.
            // When a user is signed in, the new count is also written under their uid at programs
            // and the program id in the realtime database.
            if ((dayNumber + 1 > settings.getCompletedDays(program.exerciseId)) && program.exerciseType == 1) {
                settings.setCompletedDays(program.exerciseId, dayNumber + 1)
                val user = FirebaseAuth.getInstance().currentUser
                if (user != null) {
                    FirestoreClient.getInstance().reference.child(user.uid)
                        .child("programs").child(program.exerciseId.toString()).setValue(
                            dayNumber + 1
                        )
                }
            }
            // The day state is reset to 0 after completion.
            settings.saveDayState(program.exerciseId, dayNumber, 0)
            val intent = Intent(this, YogaActivity::class.java)
            // Three activities are started in order, so FinishedActivity, started last, ends up on
            // top; YogaActivity is brought forward by CLEAR_TOP and SINGLE_TOP and receives
            // IS_REPORT.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtra("IS_REPORT", true)
            startActivity(intent)
            startActivity(Intent(this, HistoryActivity::class.java))

            val intentR = Intent(this, FinishedActivity::class.java)
            // workoutRecord, used just above, is created only inside onCreate's extras block, so
            // extras is set by this point.
            extras!!.putParcelable("HISTORY", workoutRecord)
            intentR.putExtras(extras!!)
            startActivity(intentR)

            finish()
        }
    }

    /**
     * Starts the exercise phase of the current step: it stamps the start time, shows the Ready
     * fragment with the step, its index and the total, and announces it.
     */
    override fun showReadyScreen() {
        isResting = true
        if (settings.prefs.getBoolean("RING_ON", true)) {
            playSound(0.6f, startSoundId)
        }
        // Resetting the pause time and stamping restStartMillis here sets the baseline that
        // onActionComplete measures from.
        pausedMillis = 0
        restStartMillis = Calendar.getInstance().getTimeInMillis()
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        val fragment: ItemOption = ItemOption()
        val bundle = Bundle()
        bundle.putParcelable("action_object", getCurrentAction())
        bundle.putInt("progress", currentActionIndex)
        bundle.putInt("total", actionCount)
        fragment.setArguments(bundle)

        transaction.replace(R.id.content_workout, fragment, "Ready")
        transaction.commitAllowingStateLoss()

        // In each branch, the last phrase is posted with a SpeechCallback carrying a different
        // integer, while the earlier phrases go through speakDeferred.
        if (settings.isVoiceOn()) {
            speaker.handler.post(QueueRunnable(0, speaker, getString(R.string.wp_start)))
            speaker.speakDeferred("" + getCurrentAction().duration)
            if (!getCurrentAction().getLabel().isEmpty()) {
                speaker.speakDeferred(getString(R.string.wp_seconds))
                speaker.handler.post(
                    DispatchRunnable(speaker, getActionInfo().getName(), SpeechCallback(this, 0), 16)
                )
            } else if (getActionInfo().getAlternation() && getCurrentAction().getLabel().isEmpty()) {
                speaker.speakDeferred(getActionInfo().getName())
                speaker.speakDeferred("" + getCurrentAction().duration / 2)
                speaker.handler.post(
                    DispatchRunnable(speaker, getString(R.string.wp_each_side), SpeechCallback(this, 1), 16)
                )
            } else {
                speaker.handler.post(
                    DispatchRunnable(speaker, getActionInfo().getName(), SpeechCallback(this, 2), 16)
                )
            }
        }
    }

    /**
     * Plays once at normal rate with equal left and right volume; nothing happens if the pool was
     * released or the id is 0.
     */
    fun playSound(volume: Float, soundId: Int) {
        if (soundPool != null && soundId != 0) {
            soundPool?.play(soundId, volume, volume, 1, 0, 1.0f)
        }
    }

    /**
     * Speaks one random tip for the current exercise when the first two letters of the language
     * appear in the list below, so "en_US" is checked as "en". An empty tip list speaks nothing.
     */
    fun speakMotivation() {
        var lang = settings.getLanguage()
        val code = if (lang.length > 2) lang.substring(0, 2) else lang
        // Tips are only spoken when the language code is in this list
        if (!"ar@de@en@es@fa@fr@in_ID@it@ja@ko@nl@pl@pt@ru@tr@zh_CN@zh_TW".contains(code)) return
        val items = getActionInfo().getTips()
        if (items.isEmpty()) return
        val random = Random()
        val index = random.nextInt(items.size)
        speaker.speakDeferred((items.get(index) as ExerciseTip).getText())
    }

    /**
     * Sets the root background to white or black; true also asks for dark status bar icons on a
     * light background.
     */
    fun setSystemBarsLight(light: Boolean) {
        binding.root.setBackgroundColor(if (light) Color.WHITE else Color.BLACK)
        val window = window
        val view = window.decorView
        val controller = WindowInsetsControllerCompat(window, view)
        controller.isAppearanceLightStatusBars = light
    }

    /**
     * Plays the chosen file from files/music on loop, or stops music when music is off or the file
     * does not exist.
     */
    fun startMusic() {
        val pathPrefix = filesDir.toString() + "/music/"
        val fileName: String? = settings.prefs.getString("BACK_GROUND_MUSIC_FILE", "Default.mp3")
        val musicPath = pathPrefix + fileName
        if (settings.prefs.getBoolean("MUSIC_ON", true) && File(musicPath).exists()) {
            val volume: Float = settings.getMusicVolume()
            // With the same file and a live player, only the volume is refreshed, and only once
            // prepared, so resuming does not restart the track.
            if (musicPlayer != null && musicPath == this.musicPath) {
                if (musicPrepared) {
                    musicPlayer?.setVolume(volume, volume)
                }
                return
            }
            // Any old player is dropped before a new one is built.
            stopMusic()
            val mediaPlayer = MediaPlayer()
            this.musicPlayer = mediaPlayer
            this.musicPath = musicPath
            musicPrepared = false
            try {
                mediaPlayer.setDataSource(musicPath)
                mediaPlayer.isLooping = true
                mediaPlayer.setOnPreparedListener(WorkoutPreparedListener(this, 0))
                mediaPlayer.setOnErrorListener(WorkoutErrorListener(this))
                // Preparation runs asynchronously, and the listeners set above receive the result.
                mediaPlayer.prepareAsync()
            } catch (e: Exception) {
                Log.w("DoWorkoutActivity", "music failed: " + e.message)
                // A failure is logged, and the half-built player is dropped through stopMusic.
                stopMusic()
            }
        } else {
            stopMusic()
        }
    }

    /**
     * Clears all three music fields first, so startMusic cannot reuse the player, then hands the
     * old player to ioExecutor through ReleaseRunnable.
     */
    fun stopMusic() {
        val mediaPlayer = musicPlayer
        musicPlayer = null
        musicPath = null
        musicPrepared = false
        if (mediaPlayer != null) {
            ioExecutor.execute(ReleaseRunnable(mediaPlayer, 20))
        }
    }

    /**
     * Receives the countdown value; sounds and voice cues here play only when voice is on.
     */
    override fun onCountdownTick(currentTime: Int) {
        isResting = true
        if (settings.isVoiceOn()) {
            // A step without a label speaks every number and beeps; a labelled step gets only the
            // half-time cue, a tip and the tick sound.
            if (getCurrentAction().getLabel().isEmpty()) {
                speaker.speakDeferred("" + currentTime)
                Log.d("HAHA", "time left= " + currentTime)
                if (settings.prefs.getBoolean("IS_TICK", true)) {
                    playSound(1.0f, beepSoundId)
                }
            } else {
                // For example, with duration 30, half-time is spoken at 15, and speakMotivation
                // runs when currentTime is 25.
                if (currentTime == getCurrentAction().duration / 2) {
                    speaker.speakDeferred(getString(R.string.wp_v_half_time))
                }
                if (getCurrentAction().duration - currentTime == 5) {
                    speakMotivation()
                }
                if (settings.prefs.getBoolean("IS_TICK", true)) {
                    playSound(1.0f, tickSoundId)
                }
            }
        }
    }

    /**
     * The override ends up equal to the base context's configuration except for its own uiMode.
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
     * An empty ST_LANGUAGE uses the device language; otherwise its first two characters, for
     * example "pt" from "pt_BR", are passed to setLocale before the base context is attached.
     */
    override fun attachBaseContext(base: Context) {
        val rawLang = AppPreferences.getPrefs(base).getString("ST_LANGUAGE", "")
        val code: String = if (rawLang!!.isEmpty()) Locale.getDefault().language else rawLang.substring(0, 2)
        super.attachBaseContext(WorkoutUtils.setLocale(base, code))
    }

    /**
     * Re-applies the step counter and progress bar after a configuration change that this activity
     * handles itself.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding.txtProgress.text = ("" + (currentActionIndex + 1)) + "/" + actionCount
        binding.workoutProgress.setProgress(currentActionIndex)
    }

    /**
     * Teardown order: voice, then music, then the sound pool, then the timer, and finally the
     * cached video folder.
     */
    override fun onDestroy() {
        // Guarded because onCreate can return before speaker is assigned; the released flag
        // prevents a second shutdown.
        if (this::speaker.isInitialized && !speaker.released) {
            speaker.released = true
            speaker.paused = true
            speaker.handler.removeCallbacksAndMessages(null)
            speaker.executor.shutdownNow()
            speaker.handler.post(TtsRunnable(speaker, 4))
        }
        stopMusic()
        // soundPool is nulled before its release is queued, so playSound no longer reaches it.
        soundPool?.let {
            soundPool = null
            ioExecutor.execute(ReleaseRunnable(it, 19))
        }
        timerHandler.removeCallbacks(timerTask)
        // The workout_video cache folder is deleted only when the activity is finishing, not when
        // it is being recreated.
        if (isFinishing) {
            WorkoutVideoCache.executor.execute(FileDeleteRunnable(File(applicationContext.cacheDir, "workout_video"), 16))
        }
        super.onDestroy()
    }

    /**
     * Music stops while the activity is paused, and the view model is told the session is paused.
     */
    override fun onPause() {
        super.onPause()
        stopMusic()
        if (currentActionIndex < actionCount) {
            viewModel.setPaused(true)
        }
    }

    /**
     * startMusic either reuses or rebuilds the player, and the paused flag is cleared.
     */
    override fun onResume() {
        super.onResume()
        startMusic()
        if (currentActionIndex < actionCount) {
            viewModel.setPaused(false)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            WorkoutUtils.setupEdgeToEdge(window)
        }
    }

    /**
     * Throws through !! when actionList is null; an index past the end returns the first step.
     */
    fun getCurrentAction(): ActionStep {
        return if (currentActionIndex < actionList!!.size) actionList!!.get(currentActionIndex) else actionList!!.get(0)
    }

    /**
     * These values are shared by every instance of this activity; onCreate sets currentWeek from
     * program.discover.
     */
    companion object {
        @JvmField
        var currentWeek: Int = 0
        @JvmField
        var phaseCount: Int = 1003
        /**
         * A single thread, so releases of players and sound pools run one at a time in the order
         * they were queued.
         */
        @JvmField
        val ioExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    }
}
