package dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.avatar.ScreenComponents
import app.preview.screen.ClickAction
import app.ui.actions.ScreenActionHandler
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
            context?.let { FirebaseAnalytics.getInstance(it).logEvent("quit_dialog_show", params) }
        } else {
            step = savedInstanceState.getInt("step")
        }

        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                DialogContent(step = step, onStepChange = { step = it }) {
                    // quit sets dismissHandled before dismissing, so onDismiss skips resuming the
                    // workout for a confirmed quit.
                    quit(it)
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
        FirebaseAnalytics.getInstance(context).logEvent("quit_dialog_continue", params)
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
                activity.viewModel.setPaused(false)
                try {
                    (activity.supportFragmentManager.findFragmentByTag("Rest") as RestFragment?)?.restartVideo()
                    (activity.supportFragmentManager.findFragmentByTag("Ready") as PlayFragment?)?.refreshForResume()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /** The quit card inside the app theme: the quit prompt, then the reasons; a picked reason ends the workout. */
    @Composable
    fun DialogContent(step: Int, onStepChange: (Int) -> Unit, onQuit: (QuitReason?) -> Unit) {
        ScreenComponents.appTheme(false) {
            QuitContent(
                requireArguments().getInt("done"),
                requireArguments().getInt("total"),
                onStepChange,
                { keepGoing() },
                onQuit
            )
        }
    }

    /** "Keep going" (ClickAction 26, the body of this reference): logged, then the dialog closes and onDismiss resumes the workout. */
    fun keepGoing() {
        ClickAction(0, this, QuitWorkoutDialog::class.java, "keepGoing", "keepGoing()V", 0, 26).invoke()
    }

    /**
     * A confirmed quit, once (ScreenActionHandler kind 8, the body of this reference): logged with its reason
     * ("skip" without one), the part done is saved as a history record that didn't pass and as the day's progress,
     * and the workout screen closes.
     */
    fun quit(reason: QuitReason?) {
        ScreenActionHandler(1, this, QuitWorkoutDialog::class.java, "quit", "quit(Ldialog/QuitReason;)V", 0, 8).invoke(reason)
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
