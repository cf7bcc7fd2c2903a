/*
 * Builds a full-screen pause view in code: the exercise's cached video, its name, the progress
 * text and a resume button. The step and the progress arrive in the arguments. The exercise name
 * comes from the repository through DoWorkoutActivity's static week and phase. Dismissing the
 * dialog, whether by the button or otherwise, reaches onDismiss, and that call clears the paused
 * state on the activity's SettingsViewModel.
 */
package dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.audio.SettingsViewModel
import app.audio.WorkoutPreparedListener
import app.exercise.ActionStep
import app.signin.WorkoutVideoCache
import mint.woman.female.workout.FitnessApplication
import mint.woman.female.workout.R
import mint.woman.female.workout.activity.ui.workout.DoWorkoutActivity
import mint.woman.female.workout.custom.CustomVideoView
import prefs.PreferenceStore

/**
 * The workout's pause screen (PlayFragment's pause button): the paused exercise's video at the stored playback
 * speed, its name and progress, and resume. The workout was paused before it opened; closing it resumes it.
 */
class PauseDialog : DialogFragment() {
    lateinit var prefs: PreferenceStore
    var action: ActionStep? = null
    var progressText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefs = PreferenceStore(requireContext())
        // getParcelable returns null when the argument is missing. In that case the view shows no
        // name and plays no video.
        action = arguments?.getParcelable("action_object")
        progressText = arguments?.getString("progress")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // The property is copied into a local so that the null check below applies to one stable
        // value.
        val step = action
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setBackgroundColor(Color.WHITE)
            setPadding(32, 48, 32, 48)
        }
        val videoView = CustomVideoView(context)
        layout.addView(videoView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        val name = TextView(context).apply { textSize = 22f; gravity = Gravity.CENTER }
        if (step != null) {
            // step.sequence is used as an index into the exercise list, so a sequence outside that
            // list throws.
            name.text = FitnessApplication.instance.repository
                .getExercises(DoWorkoutActivity.currentWeek, DoWorkoutActivity.phaseCount)[step.sequence].name
            val video = WorkoutVideoCache.fileFor(context, DoWorkoutActivity.currentWeek, FitnessApplication.instance.discoverId, step.sequence)
            // File.length() is 0 when the file does not exist, so nothing is played for a video
            // that is not cached.
            if (video.length() > 0) {
                videoView.setOnPreparedListener(WorkoutPreparedListener(this, 1))
                // The file path is turned into a URI without a scheme, and the video view opens it
                // as a local file.
                videoView.setVideoURI(Uri.parse(video.path))
                videoView.start()
            }
        }
        layout.addView(name)
        layout.addView(TextView(context).apply { text = progressText; gravity = Gravity.CENTER })
        layout.addView(Button(context).apply {
            setText(R.string.txt_resume)
            // dismiss leads to onDismiss, and that is where the workout is resumed.
            setOnClickListener { dismiss() }
        })
        return layout
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // The transparent window background leaves only the white layout visible across the
            // full-screen window.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A rotation recreates the dialog, so the workout stays paused then.
        if (activity?.isChangingConfigurations == true) return
        // A dialog already detached from its activity has no host, and then it resumes nothing.
        val host = activity ?: return
        // This is the same activity-scoped view model the workout screen observes, so
        // setPaused(false) resumes the workout there.
        ViewModelProvider(host)[SettingsViewModel::class.java].setPaused(false)
    }
}
