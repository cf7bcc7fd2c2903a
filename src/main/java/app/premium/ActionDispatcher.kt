package app.premium

import app.ui2.BackCallback
import callbacks.BackAction
import dialog.QuitWorkoutDialog
import fragment.FragmentManagerRef
import mint.woman.female.workout.activity.ui.premium.LuckyDrawActivity
import mint.woman.female.workout.activity.ui.premium.PaywallActivity
import mint.woman.female.workout.activity.ui.premium.PremiumActivity
import mint.woman.female.workout.activity.ui.workout.DoWorkoutActivity
import mint.woman.female.workout.activity.ui.workout.FinishedActivity
import mint.woman.female.workout.activity.ui.workout.RestTimeActivity
import navigation.NavigationController

/**
 * One back callback type whose behaviour is picked by kind; target must be the class that kind
 * casts it to, or run throws ClassCastException.
 */
class ActionDispatcher : BackCallback {
    val kind: Int
    val target: Any

    // The flag is not read: callbacks built through this constructor always start disabled.
    constructor(kind: Int, target: Any, enabled: Boolean) : super(false) {
        this.kind = kind
        this.target = target
    }

    /**
     * Callbacks built here start enabled.
     */
    constructor(target: Any, kind: Int) : super(true) {
        this.kind = kind
        this.target = target
    }

    override fun run() {
        when (kind) {
            6 -> {
                val activity = target as RestTimeActivity
                val callback = activity.backCallback
                // Turned off around the re-dispatch so the press goes to the next handler instead
                // of coming back here, then turned on again for later presses.
                callback.setEnabled(false)
                activity.backDispatcher().onBackPressed()
                callback.setEnabled(true)
            }

            5 -> FinishedActivity.finishWithAd(target as FinishedActivity)

            4 -> {
                val activity = target as DoWorkoutActivity
                activity.viewModel.setValue(true)
                // Once the quit dialog has been shown, back presses fall through to normal
                // handling.
                if (!activity.quitDialogShown) {
                    try {
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            val shownDialog = activity.quitDialog
                            // Checked both by the held reference and by the "Quit" tag, so a
                            // second dialog is never stacked on one still showing.
                            if ((shownDialog == null || !shownDialog.isShown()) &&
                                activity.fragments().findByTag("Quit") == null
                            ) {
                                // Whole seconds since start, e.g. 90500 ms gives 90; a start time
                                // of zero or less reports 0.
                                val elapsed = if (activity.startTime > 0L) {
                                    (System.currentTimeMillis() - activity.startTime) / 1000L
                                } else {
                                    0L
                                }
                                val state = activity.workoutState
                                val dialog = QuitWorkoutDialog.newInstance(
                                    state?.currentIndex() ?: 0,
                                    activity.workoutId,
                                    activity.workoutDay,
                                    elapsed,
                                    activity.workoutMode
                                )
                                activity.quitDialog = dialog
                                dialog.listener = activity
                                // Set before show so it is already true if show throws; the catch
                                // resets it so the next press can try again.
                                activity.quitDialogShown = true
                                dialog.show(activity.fragments(), "Quit")
                            }
                        }
                    } catch (e: Exception) {
                        activity.quitDialogShown = false
                        e.printStackTrace()
                    }
                } else {
                    val callback = activity.backCallback
                    callback.setEnabled(false)
                    activity.backDispatcher().onBackPressed()
                    callback.setEnabled(true)
                }
            }

            3 -> {
                val controller = target as NavigationController
                // An empty back queue pops nothing; a non-empty one is taken to have a current
                // entry.
                if (controller.backQueue.isNotEmpty()) {
                    val entry = controller.currentEntry()!!
                    if (controller.popBackStack(entry.destinationId, true, false)) {
                        controller.dispatchChanged()
                    }
                }
            }

            2 -> {
                val activity = target as PremiumActivity
                // Back presses are ignored while closing is disabled.
                if (activity.closeEnabled.value) {
                    PremiumActivity.handleClose(activity)
                }
            }

            0 -> (target as LuckyDrawActivity).closeIfNotPremium()

            1 -> (target as PaywallActivity).onCloseClicked()

            7 -> (target as BackAction).invoke(this)

            else -> {
                val fragments = target as FragmentManagerRef
                // Pending transactions run first so the enabled check sees their result.
                fragments.executePending(true)
                if (fragments.backCallback.enabled) {
                    fragments.popBackStackImmediate()
                } else {
                    fragments.backDispatcher.onBackPressed()
                }
            }
        }
    }
}
