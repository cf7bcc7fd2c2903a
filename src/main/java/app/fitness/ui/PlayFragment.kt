/*
 * Shows one step of a workout: the step's demo video, a rep counter or countdown, and navigation
 * and settings controls. onAttach takes the host as listener, and onCreate reads the step, its
 * position and the total count from the arguments, finds the matching exercise, and resolves the
 * cached video path. onCreateView gives a FrameLayout host that inflateLayout fills and binds,
 * then onViewCreated chooses timed or rep-counted display, starts the video and timer, and wires
 * the clicks. setIndex, reps and durationSeconds hold progress, so onConfigurationChanged can
 * re-inflate the views and rebuild them through refreshForResume and refreshViews. The lateinit
 * binding, settings and viewModel must be set by onCreate and onCreateView before any other
 * callback uses them.
 */
package app.fitness.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import analytics.Analytics

import app.audio.SettingsViewModel
import app.exercise.ActionStep
import app.exercise.ExerciseAction
import app.fitness.ui.FragmentPlayBinding as HomeState
import app.signin.WorkoutUtils
import app.signin.WorkoutVideoCache
import app.premium.Callback

import dialog.MuscleDemoDialog
import dialog.MusicSheet
import dialog.PauseDialog
import dialog.SpeedDialogFragment

import prefs.PreferenceStore

import java.io.File

import mint.woman.female.workout.FitnessApplication
import mint.woman.female.workout.R
import mint.woman.female.workout.activity.ui.count.CountManagerActivity
import mint.woman.female.workout.activity.ui.workout.DoWorkoutActivity
import mint.woman.female.workout.custom.CustomVideoView

/**
 * The host must implement PlayListener, and the click and completion paths also cast it to
 * DoWorkoutActivity.
 */
@SuppressLint(value = ["NonConstantResourceId", "UseSwitchCompatOrMaterialCode", "DefaultLocale", "SetTextI18n"])
class PlayFragment : Fragment(), View.OnClickListener {
    /**
     * The step parceled under "action_object"; later code dereferences it with !!, so the fragment
     * needs that argument.
     */
    var action: ActionStep? = null
    /**
     * Zero-based position of this step among total; it drives the Previous button state and the
     * "n/total" text given to PauseDialog.
     */
    var progress = 0
    var total = 0
    var exercise: ExerciseAction? = null
    /**
     * For timed steps this starts at the step duration in seconds and is read as seconds
     * remaining; for rep steps it counts finished reps up from 0.
     */
    @JvmField var setIndex = 0
    @JvmField var listener: PlayListener? = null
    /**
     * Reset to 0 right before each WorkoutCountDownTimer is started in onViewCreated.
     */
    @JvmField var tick = 0
    lateinit var binding: HomeState
    @JvmField var videoPath: String? = null
    /**
     * Replaced in onViewCreated with the step duration, or half of it for an alternating exercise
     * without a label.
     */
    var reps = 12
    lateinit var settings: PreferenceStore
    /**
     * Kept so that navigation and onDestroy can cancel the running countdown.
     */
    @JvmField var timer: CountDownTimer? = null
    /**
     * Full step duration in seconds; refreshViews multiplies it by 1000 to size the progress bars
     * in milliseconds.
     */
    @JvmField var durationSeconds = 0
    lateinit var viewModel: SettingsViewModel
    /**
     * Fails fast with a RuntimeException when the host does not implement PlayListener, so
     * listener is never null after attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PlayListener) {
            listener = context
            return
        }
        throw RuntimeException("$context must implement OnFragmentInteractionListener")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments nothing is read, exercise stays null, and onViewCreated then skips
        // straight to the next step.
        arguments?.let { args ->
            action = args.getParcelable("action_object")
            progress = args.getInt("progress")
            total = args.getInt("total")

            val step = action!!
            // The exercises for the current week and phase are indexed by the step's sequence; a
            // sequence outside that list throws.
            exercise = FitnessApplication.instance.repository
                .getExercises(
                    DoWorkoutActivity.currentWeek,
                    DoWorkoutActivity.phaseCount,
                )[step.sequence]

            // Records the step id and its duration under the "ACTION_ID" and "TIME" keys.
            Analytics.getInstance().also {
                it.putValue(step.sequence, "ACTION_ID")
                it.putValue(step.duration, "TIME")
            }
        }
        // Scoped to the activity, so pause and music state are shared with the host and with any
        // fragment that asks the same activity.
        viewModel = ViewModelProvider(
            requireActivity()
        )[SettingsViewModel::class.java]
        // The path is worked out even when no file exists yet; onViewCreated checks the file
        // before playing it, and a missing action falls back to sequence 0.
        videoPath = WorkoutVideoCache.fileFor(
            requireContext(),
            DoWorkoutActivity.currentWeek,
            FitnessApplication.instance.discoverId,
            action?.sequence ?: 0
        ).path
        settings = PreferenceStore(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A plain FrameLayout wrapper lets onConfigurationChanged swap the inflated child without
        // replacing the fragment's root view.
        val frameLayout = FrameLayout(requireActivity())
        inflateLayout(frameLayout)
        return frameLayout
    }

    /**
     * Cancelling the timer here stops further ticks after the fragment is destroyed; the video
     * player is released with it.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        binding.videoView?.releasePlayer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without an exercise there is nothing to show, so the host is asked to move on at once.
        if (exercise == null) {
            (listener as DoWorkoutActivity).onActionComplete()
            return
        }

        val step = action!!
        // Example: duration 20 on an alternating exercise with an empty label gives reps = 10,
        // shown as "each side x10".
        reps = step.duration
        if (exercise!!.alternation && step.label.isEmpty()) {
            reps = step.duration / 2
        }
        durationSeconds = step.duration
        binding.txtSpeed.text = "${settings.getRepCount()}x"

        // A missing file has length 0, so both a missing and an empty cache file lead to loadVideo
        // with a Callback to this fragment.
        if (videoPath != null && File(videoPath!!).length() > 0) {
            binding.videoView.setVideoURI(Uri.parse(videoPath))
        } else {
            WorkoutVideoCache.loadVideo(
                requireContext(),
                DoWorkoutActivity.currentWeek,
                FitnessApplication.instance.discoverId,
                step.sequence,
                Callback(this, 12)
            )
        }
        // The default is a looping demo; count mode 1 below replaces this with a non-looping
        // listener so that each playback can count as one rep.
        binding.videoView.setOnPreparedListener { it.isLooping = true }
        binding.tvExerciseName.text = exercise!!.name
        // Timed exercise: the label carries a seconds marker
        if (step.label.contains("s")) {
            // Bars are sized in milliseconds: a 30 s step gives max 30000, and both bars start
            // empty.
            setIndex = step.duration
            binding.btnPause.visibility = View.VISIBLE
            binding.imgDone.visibility = View.GONE
            binding.tvSub.visibility = View.INVISIBLE
            binding.txtTime.text = WorkoutUtils.formatDuration(reps)
            binding.progressReadyBottom.max = step.duration * 1000
            binding.progressReadyBottom.progress = 0
            binding.progressReady.max = step.duration * 1000
            binding.progressReady.progress = 0
        } else {
            // Rep-based step: the counter starts at 0 finished reps.
            setIndex = 0
            if (exercise!!.alternation) {
                binding.tvSub.visibility = View.VISIBLE
                binding.tvSub.text = "${getString(R.string.wp_each_side)} x$reps"
            } else {
                binding.tvSub.visibility = View.INVISIBLE
            }
            binding.txtTime.text = "x${reps}"
            // In count mode 1 each finished playback adds one rep and restarts the video until
            // setIndex reaches reps; with reps 10 the label goes "0/10", "1/10" … "10/10", and
            // then the video stays stopped.
            if (settings.getCountMode() == 1) {
                binding.btnPause.visibility = View.VISIBLE
                binding.imgDone.visibility = View.GONE
                binding.videoView.setOnPreparedListener { it.isLooping = false }
                binding.videoView.setOnCompletionListener {
                    if (setIndex < reps) {
                        ++setIndex
                        binding.progressReady.progress = setIndex
                        if (exercise!!.alternation) {
                            binding.tvSub.visibility = View.VISIBLE
                            binding.tvSub.text = "${getString(R.string.wp_each_side)} x${reps}"
                        } else {
                            binding.tvSub.visibility = View.INVISIBLE
                        }
                        binding.txtTime.text = buildStyledLabel("${setIndex}", "/${reps}")
                        binding.videoView.start()
                    }
                }
                binding.txtTime.text = buildStyledLabel("0", "/${reps}")
            } else {
                // In any other count mode the user ends the step by hand with the Done button.
                binding.btnPause.visibility = View.GONE
                binding.imgDone.visibility = View.VISIBLE
            }
            binding.tvExerciseName.text = exercise!!.name
        }
        binding.videoView.start()
        // The countdown is started only when settings.isTimed() returns false.
        if (!settings.isTimed()) {
            tick = 0
            timer = WorkoutCountDownTimer(this).also { it.start() }
        }
        // The first step disables Previous; middle steps enable both arrows; the last step keeps
        // the states from the layout.
        if (progress == 0) {
            binding.imgPrevious.isEnabled = false
            binding.imgPrevious.alpha = 0.2f
        } else if (progress > 0 && progress < total - 1) {
            binding.imgPrevious.isEnabled = true
            binding.imgPrevious.alpha = 1.0f
            binding.imgNext.isEnabled = true
            binding.imgNext.alpha = 1.0f
        }
        binding.imgPrevious.setOnClickListener(this)
        binding.imgNext.setOnClickListener(this)
        binding.btnPause.setOnClickListener(this)
        binding.txtSpeed.setOnClickListener(this)
        binding.tvExerciseName.setOnClickListener(this)
        binding.imgSetting.setOnClickListener(this)
        binding.imgRotate.setOnClickListener(this)
        binding.imgMusic.setOnClickListener(this)
        // Tied to viewLifecycleOwner, so the observer goes away with the view; it reads the
        // binding field, so after re-inflation it updates the new icon.
        viewModel.musicOnLive.observe(viewLifecycleOwner) {
            (binding.imgMusic).setImageResource(
                if (it) R.drawable.ic_player_music else R.drawable.ic_player_music_off
            )
        }
        binding.imgDone.setOnClickListener(this)
    }

    /**
     * Clears the container, inflates fragment_play without attaching it, and checks every required
     * view, throwing a NullPointerException that names the missing id's resource. layout_control
     * and txt_pause are checked but not kept. The binding is replaced on each call, so callers
     * must set listeners again on the new views.
     */
    fun inflateLayout(container: ViewGroup) {
        container.removeAllViewsInLayout()

        val view =
            layoutInflater.inflate(R.layout.fragment_play, null, false)

        val btnPause = view.findViewById<FrameLayout>(R.id.btn_pause) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(
                R.id.btn_pause
            )}"
        )
        val imgDone = view.findViewById<ImageView>(R.id.img_done) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(
                R.id.img_done
            )}"
        )
        val imgMusic = view.findViewById<ImageView>(R.id.img_music) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(
                R.id.img_music
            )}"
        )
        val imgNext = view.findViewById<TextView>(R.id.img_next) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(
                R.id.img_next
            )}"
        )
        val imgPrevious = view.findViewById<TextView>(R.id.img_previous) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(
                R.id.img_previous
            )}"
        )
        val imgRotate = view.findViewById<ImageView>(R.id.img_rotate) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(
                R.id.img_rotate
            )}"
        )
        val imgSetting = view.findViewById<ImageView>(R.id.img_setting) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(
                R.id.img_setting
            )}"
        )
        view.findViewById<LinearLayout>(R.id.layout_control) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(
                R.id.layout_control
            )}"
        )
        val progressReady = view.findViewById<ProgressBar>(R.id.progress_ready) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(
                R.id.progress_ready
            )}"
        )
        val progressReadyBottom = view.findViewById<ProgressBar>(R.id.progress_ready_bottom) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(
                R.id.progress_ready_bottom
            )}"
        )
        val tvCountDown = view.findViewById<TextView>(R.id.tv_count_down) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(
                R.id.tv_count_down
            )}"
        )
        val tvExerciseName = view.findViewById<TextView>(R.id.tv_exercise_name) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(
                R.id.tv_exercise_name
            )}"
        )
        val tvSub = view.findViewById<TextView>(R.id.tv_sub) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(
                R.id.tv_sub
            )}"
        )
        view.findViewById<TextView>(R.id.txt_pause) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(
                R.id.txt_pause
            )}"
        )
        val txtSpeed = view.findViewById<TextView>(R.id.txt_speed) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(
                R.id.txt_speed
            )}"
        )
        val txtTime = view.findViewById<TextView>(R.id.txt_time) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(
                R.id.txt_time
            )}"
        )
        val videoView = view.findViewById<CustomVideoView>(R.id.videoView) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(
                R.id.videoView
            )}"
        )

        // The binding is built before addView; the inflated root must be a ConstraintLayout, or
        // the cast throws.
        return container.run {
            binding = HomeState(
                view as ConstraintLayout,
                btnPause,
                imgDone,
                imgMusic,
                imgNext,
                imgPrevious,
                imgRotate,
                imgSetting,
                progressReady,
                progressReadyBottom,
                tvCountDown,
                tvExerciseName,
                tvSub,
                txtSpeed,
                txtTime,
                videoView
            )
            addView(view)
        }
    }

    /**
     * Handles clicks for every control wired in onViewCreated and onConfigurationChanged.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // Pauses through the shared ViewModel, then opens PauseDialog; with progress 2 and
            // total 10 the text ends in "3/10".
            R.id.btn_pause -> {
                viewModel.setPaused(true)

                val act = action

                val progressText =
                    getString(R.string.txt_next_of_exercise) + " " + (progress + 1) + "/" + total

                with(PauseDialog()) {
                    arguments = Bundle().apply {
                        putParcelable("action_object", act)
                        putString("progress", progressText)
                    }
                    show(this@PlayFragment.childFragmentManager, "Pause")
                }
            }
            // Goes back one step in the host by showing a RestFragment for the previous action,
            // not a new PlayFragment. The timer is cancelled first, and the index never drops
            // below 0.
            R.id.img_previous -> {
                if (progress > 0) {
                    timer?.cancel()
                    timer = null
                    val listener = (listener as DoWorkoutActivity?) ?: return
                    val prev = listener.currentActionIndex
                    if (prev <= 0) return

                    listener.currentActionIndex = prev - 1
                    listener.binding.workoutProgress.setProgress(listener.currentActionIndex.toFloat())

                    // Example: when the new index is 4 and actionCount is 12, the title ends in
                    // "5/12".
                    val title =
                        listener.getString(R.string.txt_next_of_exercise) + " " + (listener.currentActionIndex + 1) + "/" + listener.actionCount

                    listener.supportFragmentManager.beginTransaction().apply {
                        replace(
                            R.id.content_workout,
                            RestFragment.newInstance(
                                listener.getCurrentAction(),
                                listener.getCurrentAction().weight.let { time ->
                                    // A saved rest time wins; the step's own time is used only when none is saved
                                    if (time <= 0 || listener.settings.prefs!!.contains("REST_TIME")) {
                                        // REST_TIME is stored as a string with "20" as the
                                        // default; a value that is not a number makes toInt throw.
                                        listener.settings.prefs!!.getString("REST_TIME", "20")!!
                                            .toInt()
                                    } else {
                                        time
                                    }
                                },
                                title
                            ),
                            "Rest"
                        )
                        // Allowing state loss keeps the commit from throwing if the activity state
                        // was already saved.
                        commitAllowingStateLoss()
                    }
                }
            }
            // Next and Done both stop the countdown and hand completion to the host.
            R.id.img_next, R.id.img_done -> {
                timer?.cancel()
                timer = null
                (listener as DoWorkoutActivity?)?.onActionComplete()
            }
            // Switches between requestedOrientation 1 (portrait) and 0 (landscape); any other
            // current value, such as unspecified, goes to landscape.
            R.id.img_rotate -> {
                if (requireActivity().requestedOrientation == 0) {
                    requireActivity().requestedOrientation = 1
                } else {
                    requireActivity().requestedOrientation = 0
                }
            }
            R.id.img_music -> {
                MusicSheet().also { it.show(childFragmentManager, "music") }
            }
            // Both open a screen over playback, so playback is paused first.
            R.id.tv_exercise_name, R.id.img_setting -> {
                viewModel.setPaused(true)

                if (v.id == R.id.tv_exercise_name) {
                    // The "images" tag check stops a second muscle demo dialog from opening on a
                    // repeated tap.
                    if (isAdded && childFragmentManager.findFragmentByTag("images") == null) {
                        val sequence = action!!.sequence
                        with(MuscleDemoDialog()) {
                            arguments = Bundle().apply {
                                putInt("actionId", sequence)
                            }
                            show(this@PlayFragment.childFragmentManager, "images")
                        }
                    }
                } else if (v.id == R.id.img_setting) {
                    // Settings opens CountManagerActivity instead of a dialog.
                    startActivity(
                        Intent(
                            requireActivity(),
                            CountManagerActivity::class.java
                        )
                    )
                }
            }
            // Pauses and opens the speed dialog for this step's sequence.
            R.id.txt_speed -> {
                viewModel.setPaused(true)

                val actionId = action!!.sequence
                with(SpeedDialogFragment()) {
                    arguments = Bundle().apply {
                        putInt("actionId", actionId)
                    }
                    show(this@PlayFragment.childFragmentManager, "speed")
                }
            }
        }
    }

    /**
     * Runs only for configuration changes the activity handles itself; the new layout is inflated
     * into the same FrameLayout root, and state is restored from the fields.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LayoutInflater.from(requireActivity())
        // requireView() is the FrameLayout from onCreateView, so the cast holds.
        inflateLayout(requireView() as ViewGroup)
        // Restores texts, video and timer before the click listeners are attached again below.
        refreshForResume()
        // Only the first-step case is applied again; the other arrow states come from the fresh
        // layout.
        if (progress == 0) {
            binding.imgPrevious.isEnabled = false
            binding.imgPrevious.alpha = 0.2f
        }
        binding.imgPrevious.setOnClickListener(this)
        binding.imgNext.setOnClickListener(this)
        binding.btnPause.setOnClickListener(this)
        binding.txtSpeed.setOnClickListener(this)
        binding.tvExerciseName.setOnClickListener(this)
        binding.imgSetting.setOnClickListener(this)
        binding.imgRotate.setOnClickListener(this)
        binding.imgMusic.setOnClickListener(this)

        // The music icon is read from the "MUSIC_ON" preference, true by default, rather than
        // waiting for the LiveData to emit again.
        binding.let {
            it.imgMusic.setImageResource(
                if (settings.prefs!!.getBoolean(
                        "MUSIC_ON",
                        true
                    )
                ) R.drawable.ic_player_music else R.drawable.ic_player_music_off
            )
        }
        binding.imgDone.setOnClickListener(this)
    }

    /**
     * Used after re-inflation: fills in the static texts, hides the countdown text, gives the new
     * VideoView the cached file when it has content, and then rebuilds progress.
     */
    fun refreshForResume() {
        Log.d("HAHA", "onResumeReady")
        binding.txtSpeed.text = "${settings.getRepCount()}x"
        binding.tvExerciseName.text = exercise!!.name
        binding.tvCountDown.visibility = View.INVISIBLE

        if (videoPath != null && File(videoPath!!).length() > 0) {
            binding.videoView.setVideoURI(Uri.parse(videoPath))
        }

        refreshViews()
    }


    /**
     * Rebuilds progress bars, labels, listeners and the timer on the current binding from
     * setIndex, reps and durationSeconds.
     */
    fun refreshViews() {
        binding.txtSpeed.text = "${settings.getRepCount()}x"
        binding.tvCountDown.visibility = View.INVISIBLE

        binding.progressReady.max = reps
        binding.progressReady.progress = setIndex
        binding.progressReadyBottom.max = reps
        binding.progressReadyBottom.progress = setIndex
        // Timed step: setIndex is read as seconds remaining. With durationSeconds 30 and setIndex
        // 12, the bottom bar shows 18000 of 30000 and a new timer runs for 12000 ms.
        if (action!!.label.contains("s")) {
            binding.btnPause.visibility = View.VISIBLE
            binding.imgDone.visibility = View.GONE

            binding.videoView.setOnPreparedListener {
                binding.progressReadyBottom.max = durationSeconds * 1000
                binding.progressReady.max = durationSeconds * 1000
                binding.progressReadyBottom.progress = (durationSeconds - setIndex) * 1000
            }
            if (!binding.videoView.isPlaying) binding.videoView.start()

            val timeLeft = setIndex * 1000

            // The old countdown is cancelled first so that two timers never tick at once.
            timer?.cancel()
            timer = null
            binding.progressReadyBottom.max = durationSeconds * 1000
            binding.progressReady.max = durationSeconds * 1000
            binding.progressReadyBottom.progress = (durationSeconds - setIndex) * 1000

            timer = WorkoutCountDownTimer(this, timeLeft.toLong())
            timer!!.start()
        } else {
            if (exercise!!.alternation) {
                binding.tvSub.visibility = View.VISIBLE
                binding.tvSub.text = "${getString(R.string.wp_each_side)} x${reps}"
            } else {
                binding.tvSub.visibility = View.INVISIBLE
            }
            // Count mode 1 needs its completion listener again because the re-inflated VideoView
            // has none.
            if (settings.getCountMode() == 1) {
                binding.txtTime.text = "${setIndex + 1}/$reps"
                binding.btnPause.visibility = View.VISIBLE
                binding.imgDone.visibility = View.GONE

                binding.videoView.setOnPreparedListener {

                    val style = "/$reps"
                    binding.txtTime.text = buildStyledLabel("${setIndex}", style)

                }
                binding.txtTime.text = buildStyledLabel("$setIndex", "/$reps")

                binding.videoView.setOnCompletionListener {
                    if (setIndex < reps) {
                        ++setIndex
                        binding.progressReadyBottom.progress = setIndex
                        binding.txtTime.text = buildStyledLabel("${setIndex}", "/${reps}")
                        binding.videoView.start()
                    }
                }

                binding.progressReadyBottom.progress = setIndex + 1
            } else {
                binding.txtTime.text = "x${reps}"
                binding.videoView.setOnPreparedListener {
                }

                binding.btnPause.visibility = View.GONE
                binding.imgDone.visibility = View.VISIBLE
            }
            // Starts playback only if it is not already running, so an active video is not
            // restarted.
            if (!binding.videoView.isPlaying) binding.videoView.start()
        }
    }

    companion object {
        @JvmStatic
        fun buildStyledLabel(large: String, rest: String): SpannableStringBuilder {
            val span = SpannableStringBuilder()
            val largeText = SpannableString(large)
            // Large font size for number part
            largeText.setSpan(
                RelativeSizeSpan(1.5f),
                0,
                largeText.length,
                0
            )

            span.append(largeText)
            span.append(rest)
            return span
        }
    }
}
