/*
 * Shows the rest or get-ready countdown between workout exercises: it reads the step, rest length
 * and counter from its arguments, resolves the exercise from the app repository, then builds the
 * view, starts the countdown, loads the step's video and requests an ad. The layout is inflated by
 * bindViews into a plain FrameLayout root, both on view creation and on configuration change, so
 * each view-touching method reads binding and returns early while it is null. restSeconds and
 * initialRestSeconds are shared by the timer, the add-time button and updateProgress, which draws
 * their ratio on the ring. The host activity must implement RestListener, and skip hands control
 * back through showReadyScreen.
 */
package app.fitness.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.ads.AdRequest
import prefs.PreferenceStore
import analytics.Analytics
import app.audio.SettingsViewModel
import app.audio.WorkoutPreparedListener
import app.exercise.ActionStep
import app.exercise.ExerciseAction
import app.session.FragmentRestBinding
import app.signin.WorkoutUtils
import app.signin.WorkoutVideoCache
import app.premium.Callback
import app.timer.CountDownTimerImpl
import dialog.MediaPreparedListener
import dialog.MuscleDemoDialog
import kotlin.math.max
import kotlin.math.min
import mint.woman.female.workout.FitnessApplication
import mint.woman.female.workout.R
import mint.woman.female.workout.activity.ui.workout.DoWorkoutActivity

/**
 * Implements View.OnClickListener itself, so skip, add-time and the exercise name all go through
 * one onClick that dispatches on view id.
 */
@SuppressLint("NonConstantResourceId")
class RestFragment : Fragment(), View.OnClickListener {

    // Callback interface to the host activity
    @JvmField var listener: RestListener? = null

    /**
     * Step being rested before; its sequence indexes the repository's exercise list, the video
     * cache and the analytics entry. If it is null, onViewCreated logs an error and finishes the
     * activity.
     */
    var actionItem: ActionStep? = null
    /**
     * Resolved in onCreate from the repository's exercises for discoverId and versionId at
     * actionItem.sequence; null when there is no actionItem.
     */
    var currentExercise: ExerciseAction? = null

    /**
     * Taken from the arguments, otherwise from the DoWorkoutActivity statics or the PROGRAM_ID
     * program; these IDs key the exercise list, the video cache and the feedback preferences.
     */
    var discoverId = 0
    var versionId = 0
    /**
     * Replaced on every bindViews call and cleared in onDestroyView, so it is null outside the
     * view lifecycle.
     */
    @JvmField var binding: FragmentRestBinding? = null

    lateinit var viewModel: SettingsViewModel
    /**
     * Full-scale value of the progress ring; add-time raises it together with restSeconds so the
     * ring rescales instead of overflowing past 100.
     */
    var initialRestSeconds = 0

    /**
     * Remaining seconds; add-time and restartVideo restart the countdown from this value.
     */
    @JvmField var restSeconds = 0
    @JvmField var videoUrl: String? = null
    var exerciseCount: String? = null
    @JvmField var restTimer: CountDownTimerImpl? = null
    /**
     * Set when the rest argument is 123; switches the break label to the ready text and hides the
     * Edit rest label.
     */
    var showReady = false
    /**
     * Read only by showAd to decide whether an ad may be requested.
     */
    lateinit var adHelper: PreferenceStore

    // =========================================================================
    // LIFECYCLE
    // =========================================================================
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach when the host lacks RestListener, so listener stays non-null until
        // onDestroy clears it.
        if (context is RestListener) listener = context
        else throw RuntimeException("$context must implement OnFragmentInteractionListener")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Shared with the host activity
        viewModel = ViewModelProvider(requireActivity(), requireActivity().defaultViewModelProviderFactory)[SettingsViewModel::class.java]

        // Everything below runs only when arguments exist; without them actionItem stays null and
        // onViewCreated finishes the activity.
        arguments?.let {
            actionItem       = it.getParcelable("action_object")
            // The activity statics are only defaults used when a key is missing.
            discoverId       = it.getInt("exercise_discover", DoWorkoutActivity.currentWeek)
            versionId        = it.getInt("exercise_version",  DoWorkoutActivity.phaseCount)

            // Recover IDs from the selected program if absent from args.
            if (!it.containsKey("exercise_discover") || !it.containsKey("exercise_version")) {
                // Defaults to 0 without a PROGRAM_ID extra; when findItem returns null the
                // fallback values read above are kept.
                val programId = requireActivity().intent.getIntExtra("PROGRAM_ID", 0)
                val selProg = FitnessApplication.instance.findItem(programId)
                selProg?.let { prog ->
                    discoverId = prog.discover
                    versionId  = prog.version
                }
                // Writes the resolved IDs back into the arguments, so a recreated fragment finds
                // both keys and skips this branch.
                it.putInt("exercise_discover", discoverId)
                it.putInt("exercise_version", versionId)
            }
            currentExercise  = actionItem?.let { ai -> FitnessApplication.instance.repository.getExercises(discoverId, versionId)[ai.sequence] }
            restSeconds      = it.getInt("rest")
            // Kept as the ring's full scale; onViewCreated may replace both values with 15.
            initialRestSeconds = restSeconds
            exerciseCount    = it.getString("count")

            Analytics.getInstance().apply {
                actionItem?.let { ai ->
                    put(ai.sequence, "ACTION_ID")
                    put(ai.duration, "TIME")
                }
            }
        }
        adHelper = PreferenceStore(requireContext())
    }

    /**
     * Returns an empty FrameLayout and inflates the real layout into it, which lets
     * onConfigurationChanged swap the content without replacing the fragment's root view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext()).apply { bindViews(inflater, this) }

    override fun onDestroyView() {
        // Cancels and drops the countdown and releases the video player while the binding still
        // exists, then clears the binding.
        restTimer?.cancel(); restTimer = null
        binding?.videoView?.release()
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
        restTimer?.cancel()
        binding?.videoView?.release()
    }

    /**
     * The countdown is cancelled on pause and onResume does not start it again; restartVideo
     * restarts it from restSeconds.
     */
    override fun onPause() { super.onPause(); restTimer?.cancel() }
    override fun onResume() { super.onResume() }

    // =========================================================================
    // SETUP
    // =========================================================================
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing step or exercise is logged with whatever IDs are known, -1 for unknown ones,
        // and a reason telling which value was absent, and the activity is closed instead of
        // showing the screen.
        if (actionItem == null || currentExercise == null) {
            val programId = requireActivity().intent.getIntExtra("PROGRAM_ID", -1)
            val selProg   = FitnessApplication.instance.findItem(programId)
            WorkoutUtils.logWorkoutDataError(requireContext(), "rest",
                selProg?.exerciseId ?: programId,
                discoverId, versionId,
                requireActivity().intent.getIntExtra("DAY_NUMBER", -1),
                -1,
                actionItem?.sequence ?: -1,
                if (actionItem == null) "null_action" else "missing_exercise")
            requireActivity().finish()
            return
        }
        // Local path of this step's video file, used to reload the player in
        // onConfigurationChanged and restartVideo.
        videoUrl = WorkoutVideoCache.fileFor(requireContext(), discoverId, versionId, actionItem!!.sequence).path
        WorkoutVideoCache.loadVideo(requireContext(), discoverId, versionId, actionItem!!.sequence, Callback(this, 17))
        // 123 marks the get-ready screen shown before an exercise
        if (initialRestSeconds == 123) {
            showReady = true
            // Both counters are reset together so the ring starts full: 15 of 15 gives 100.
            initialRestSeconds = 15
            restSeconds = 15
        }
        // Views are filled before the countdown starts; startTimer would also return early without
        // a binding.
        updateViews()
        startTimer(restSeconds)
        showAd()
    }

    // =========================================================================
    // ─── UI UPDATES ───────────────────────────────────────────────────────────
    // =========================================================================
    @SuppressLint("SetTextI18n")
    fun updateViews() {
        // Returns without doing anything when the view or step data are absent, so it can be
        // called from any lifecycle state.
        val b = binding ?: return
        val ai = actionItem ?: return
        val ex = currentExercise ?: return

        if (showReady) {
            b.txtBreak.text = getString(R.string.wp_ready_to_go)
        }

        // Exercise info
        b.tvExerciseName.text = ex.name
        // A label containing "s" marks a timed step: duration is shown as formatted time and the
        // side hint is hidden; otherwise duration is a rep count shown as "x N".
        val isDis = ai.label.contains("s")
        if (isDis) {
            b.tvSub.visibility = View.GONE
            b.txtExerciseCount.text = WorkoutUtils.formatDuration(ai.duration)
        } else {
            b.txtExerciseCount.text = "x ${ai.duration}"
            if (ex.alternation) {
                b.tvSub.apply {
                    visibility = View.VISIBLE
                    // Alternating exercises split reps across sides: duration 20 shows x10 each
                    // side, and an odd 21 rounds down to x10.
                    text = "${getString(R.string.wp_each_side)} x${ai.duration / 2}"
                }
            } else {
                b.tvSub.visibility = View.GONE
            }
        }

        b.txtWorkoutCount.text = exerciseCount
        b.restProgress.text = WorkoutUtils.formatDuration(restSeconds)

        updateProgress(animate = false)

        // Click listeners
        b.txtSkip.setOnClickListener(this)
        b.tvExerciseName.setOnClickListener(this)

        // Feedback Layout
        arguments?.let { args ->
            val prevSeq  = args.getInt("prev_action", 0)
            // A prev_action of 0 or absent hides the feedback row; only a positive sequence is
            // looked up.
            val prevExercise = if (prevSeq > 0) FitnessApplication.instance.repository.getExercises(discoverId, versionId)[prevSeq] else null
            if (prevExercise == null) {
                b.layoutFeedback.visibility = View.GONE
            } else {
                b.layoutFeedback.visibility = View.VISIBLE
                b.tvFeedback.text = getString(R.string.fb_how_was, prevExercise.name)
                // Saved status is 1 for like, -1 for dislike and 0 for none, read under the same
                // feedbackKey that saveFeedback reads.
                updateFeedbackButtons(requireContext().getSharedPreferences("exercise_feedback_pref", Context.MODE_PRIVATE).getInt(WorkoutUtils.feedbackKey(discoverId, prevSeq), 0))
                b.btnLike.setOnClickListener {saveFeedback(prevSeq, 1)}
                b.btnDislike.setOnClickListener {saveFeedback(prevSeq, -1)}
            }
        }

        // Add time
        b.txtAddTime.setOnClickListener(this)
        // Additionally hide the "Edit rest" label when ready screen is shown
        b.txtEditRest.visibility = if (showReady) View.GONE else View.VISIBLE
        // Casts the host to DoWorkoutActivity, so this label needs that activity rather than any
        // RestListener.
        b.txtEditRest.setOnClickListener { (requireActivity() as DoWorkoutActivity).showReadyScreen()}
    }

    // =========================================================================
    // ─── TIMER ────────────────────────────────────────────────────────────────
    // =========================================================================
    fun startTimer(totalSeconds: Int) {
        // No-op until the view and step data exist; any running countdown is cancelled first so at
        // most one is held.
        if (binding == null || actionItem == null || currentExercise == null) return
        restTimer?.cancel()
        // The countdown length is passed in milliseconds.
        restTimer = CountDownTimerImpl(this, totalSeconds * 1000, 2).apply { start() }
    }

    // =========================================================================
    // ─── CLICK HANDLERS ───────────────────────────────────────────────────────
    // =========================================================================
    override fun onClick(view: View) {
        when (view.id) {
            R.id.txt_add_time -> {
                // Both values grow by 15 so the ring rescales: 10 of 30 remaining becomes 25 of
                // 45, which updateProgress draws as 55.
                initialRestSeconds += 15
                restSeconds += 15
                binding?.restProgress?.text = WorkoutUtils.formatDuration(restSeconds)
                updateProgress(animate = true)
                startTimer(restSeconds)
            }
           R.id.txt_skip -> {
                // Cancel the timer before the Activity swaps the fragment.
                restTimer?.cancel(); restTimer = null
                listener?.showReadyScreen()
            }
            R.id.tv_exercise_name -> {
                // Pauses through the shared view model before the early returns, so the pause
                // applies even when no dialog opens.
                viewModel.setPaused(true)
                val ai = actionItem ?: return
                currentExercise ?: return
                // The tag check stops repeated taps from stacking dialogs, and isAdded guards the
                // use of childFragmentManager.
                if (isAdded && childFragmentManager.findFragmentByTag("images") == null) {
                    MuscleDemoDialog.newInstance(ai.sequence)
                        .show(childFragmentManager, "images")
                }
            }
        }
    }

    // =========================================================================
    // ─── ORIENTATION CHANGE ───────────────────────────────────────────────────
    // =========================================================================
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilds the layout inside the existing root for the new configuration and refills it;
        // the countdown itself is not restarted here.
        val v = view ?: return
        if (actionItem == null || currentExercise == null) return
        bindViews(LayoutInflater.from(requireContext()), (v as ViewGroup))
        updateViews()
        showAd()
        // Resume video
        videoUrl?.let {
            binding?.videoView?.let { vv ->
                vv.setVideoURI(Uri.parse(it))
                vv.setOnPreparedListener(WorkoutPreparedListener(this, 2))
                vv.start()
            }
        }
    }

    // =========================================================================
    // ─── RELOAD ───────────────────────────────────────────────────────────────
    // =========================================================================
    fun restartVideo() {
        // Restarts from the remaining time, so the ring continues from its current ratio rather
        // than from full.
        if (binding == null || actionItem == null || currentExercise == null) return
        // Restart the timer from the remaining time and reload the video
        startTimer(restSeconds)
        videoUrl?.let {
            binding?.videoView?.let { vv ->
                vv.setVideoURI(Uri.parse(it))
                vv.setOnPreparedListener(MediaPreparedListener(3))
                vv.start()
            }
        }
        updateViews()
    }

    // =========================================================================
    // ─── VIEW BINDING ─────────────────────────────────────────────────────────
    // =========================================================================
    fun bindViews(inflater: LayoutInflater, container: ViewGroup) {
        // Clears the previously inflated layout so only one copy sits in the container; inflating
        // with attach false and then addView attaches it once.
        container.removeAllViewsInLayout()
        val rootView = inflater.inflate(R.layout.fragment_rest, container, false)
        binding = FragmentRestBinding.bind(rootView)
        container.addView(binding!!.root)
    }

    // =========================================================================
    // ─── ADS ──────────────────────────────────────────────────────────────────
    // =========================================================================
    fun showAd() {
        // An ad is requested only when both preference checks pass; with no binding the request is
        // dropped.
        if (adHelper.canShowAd() && adHelper.isReady()) {
            val adRequest = AdRequest.Builder().build()
            binding?.adView?.loadAd(adRequest)
        }
    }

    // =========================================================================
    // ─── FEEDBACK ──────────────────────────────────────────────────────────────
    // =========================================================================
    fun updateFeedbackButtons(status: Int) {
        val b = binding ?: return

        // Accent color for the selected button
        val accentColor = ContextCompat.getColor(requireContext(), R.color.dm_accent)
        val whiteColor = Color.WHITE

        // Selected state follows the saved feedback
        b.btnLike.isSelected = (status == 1)
        b.btnDislike.isSelected = (status == -1)

        // Tints the chosen button with the accent and the other white; status 0 leaves both white.
        b.btnLike.setColorFilter(if (status == 1) accentColor else whiteColor)
        b.btnDislike.setColorFilter(if (status == -1) accentColor else whiteColor)
    }

    fun saveFeedback(sequence: Int, newStatus: Int) {
        val currentSaved = requireContext().getSharedPreferences("exercise_feedback_pref", Context.MODE_PRIVATE)
            .getInt(WorkoutUtils.feedbackKey(discoverId, sequence), 0)

        // Tapping the already saved choice clears it: saved 1 and like gives 0, while saved 1 and
        // dislike gives -1.
        val finalStatus = if (currentSaved == newStatus) 0 else newStatus

        WorkoutUtils.saveFeedback(requireContext(), discoverId, sequence, finalStatus)
        updateFeedbackButtons(finalStatus)

        // Only a dislike shows a toast; a like or a cleared choice is silent.
        if (finalStatus == -1) {
            android.widget.Toast.makeText(requireContext(), R.string.fb_dislike_saved, android.widget.Toast.LENGTH_SHORT).show()
        }
    }

    fun updateProgress(animate: Boolean) {
        // Kept at least 1 so a zero rest length cannot divide by zero.
        val safeInitial = max(1, initialRestSeconds)
        // Integer percent clamped to 0..100: 7 seconds left of 30 gives 700 / 30 = 23.
        val progress = max(0, min(100, (restSeconds * 100 / safeInitial)))
        binding?.restRing?.setProgressCompat(progress, animate)
    }


    companion object {
        /**
         * Always writes the current DoWorkoutActivity statics, so fragments built here carry both
         * ID keys and skip onCreate's PROGRAM_ID fallback.
         */
        @JvmStatic
        fun newInstance(action: ActionStep?, rest: Int, count: String?) =
            RestFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("action_object", action)
                    putInt("exercise_discover", DoWorkoutActivity.currentWeek)
                    putInt("exercise_version", DoWorkoutActivity.phaseCount)
                    putInt("rest", rest)
                    putString("count", count)
                }
            }
    }
}
