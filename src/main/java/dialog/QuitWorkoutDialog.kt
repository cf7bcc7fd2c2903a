package dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import mint.woman.female.workout.activity.ui.workout.DoWorkoutActivity
import app.fitness.ui.PlayFragment
import app.fitness.ui.RestFragment

class QuitWorkoutDialog : DialogFragment() {

    var step = 0
    var quitHost: QuitDialogHost? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Log only on first creation; a recreated dialog restores its step instead, so a rotation
        // does not log a second show.
        if (savedInstanceState == null) {
            // Dialog shown — log program and progress.
            val progressPct = if (requireArguments().getInt("total") > 0) {
                requireArguments().getInt("done") * 100 / requireArguments().getInt("total")
            } else 0
            val params = bundleOf("program_id" to requireArguments().getInt("program_id"), "progress_pct" to progressPct)
            context?.let { FirebaseAnalytics.getInstance(it).a(params, "quit_dialog_show") }
        } else {
            step = savedInstanceState.getInt("step")
        }

        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(L0.B0_2.b)
            setContent {
                DialogContent(step = step, onStepChange = { step = it }) {
                    // Set before dismiss() so onDismiss skips resuming the workout for a confirmed
                    // quit.
                    dismissHandled = true
                    dismiss()
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreateView so the dialog reopens on the same step after recreation.
        outState.putInt("step", step)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Cancelling still reaches onDismiss, which resumes the workout because dismissHandled stays
     * false.
     */
    override fun onCancel(dialog: DialogInterface) {
        val params = bundleOf("step" to step, "via" to "cancel")
        val context = context ?: return
        FirebaseAnalytics.getInstance(context).a(params, "quit_dialog_continue")
    }

    var dismissHandled = false

    // Unless the quit was confirmed, resume the workout in the host activity.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (dismissHandled) return
        // During a configuration change the dialog is recreated, so the workout must stay paused.
        if (this.activity?.isChangingConfigurations == true) return

        // An explicitly set host wins over the activity the dialog is attached to.
        val workoutHost = quitHost ?: this.activity as? QuitDialogHost
        workoutHost?.let {
            (it as DoWorkoutActivity).let { activity ->
                activity.isPaused = false
                activity.viewModel.h(false)
                try {
                    (activity.supportFragmentManager.findFragmentByTag("Rest") as RestFragment?)?.restartVideo()
                    (activity.supportFragmentManager.findFragmentByTag("Ready") as PlayFragment?)?.refreshForResume()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(programId: Int, day: Int, done: Int, elapsed: Long, total: Int) =
            QuitWorkoutDialog().apply {
                arguments = bundleOf(
                    "program_id" to programId,
                    "day" to day,
                    "done" to done,
                    "total" to total,
                    "elapsed_sec" to elapsed
                )
            }
    }
}
