/*
 * Handles a back press for the activity that kind selects, casting target to that activity; kinds
 * other than 0, 1, 2, 4, 5 and 6 do nothing. The callback is enabled from construction, and kind
 * and target never change. For the rest-time and workout screens, it can pass the press on to
 * normal handling by switching the activity's own callback off around a second dispatch. The other
 * kinds call a close or finish method on the activity.
 */
package app.premium

import androidx.activity.OnBackPressedCallback
import dialog.QuitWorkoutDialog
import mint.woman.female.workout.activity.ui.premium.LuckyDrawActivity
import mint.woman.female.workout.activity.ui.premium.PaywallActivity
import mint.woman.female.workout.activity.ui.premium.PremiumActivity
import mint.woman.female.workout.activity.ui.workout.DoWorkoutActivity
import mint.woman.female.workout.activity.ui.workout.FinishedActivity
import mint.woman.female.workout.activity.ui.workout.RestTimeActivity

class ActionDispatcher : OnBackPressedCallback {
    val kind: Int
    val target: Any

    constructor(target: Any, kind: Int) : super(true) {
        this.kind = kind
        this.target = target
    }

    override fun handleOnBackPressed() {
        when (kind) {
            6 -> {
                val activity = target as RestTimeActivity
                // The activity's callback is off only during the re-dispatch, so the press reaches
                // the next handler instead of coming back here. Turning it on again keeps later
                // presses intercepted.
                val callback = activity.backCallback
                callback.isEnabled = false
                activity.onBackPressedDispatcher.onBackPressed()
                callback.isEnabled = true
            }

            5 -> FinishedActivity.finishWithAd(target as FinishedActivity)

            4 -> {
                val activity = target as DoWorkoutActivity
                // The view model is paused on every press of this kind, whichever branch runs
                // after it.
                activity.viewModel.setPaused(true)
                if (!activity.isPaused) {
                    try {
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            val shownDialog = activity.reportHelper
                            // No second quit dialog opens while the stored one is still added or a
                            // fragment already holds the Quit tag. Quick repeated presses
                            // therefore open only one dialog.
                            if ((shownDialog == null || !shownDialog.isAdded) &&
                                activity.supportFragmentManager.findFragmentByTag("Quit") == null
                            ) {
                                // Elapsed time is in whole seconds, truncated: a start of 10000 ms
                                // and a current time of 75500 ms gives 65. A start of zero or less
                                // reports 0.
                                val elapsed = if (activity.startedAtMillis > 0L) {
                                    (System.currentTimeMillis() - activity.startedAtMillis) / 1000L
                                } else {
                                    0L
                                }
                                val dialog = QuitWorkoutDialog.newInstance(
                                    activity.program.exerciseId,
                                    activity.dayNumber,
                                    activity.currentActionIndex,
                                    elapsed,
                                    activity.actionCount
                                )
                                activity.reportHelper = dialog
                                dialog.quitHost = activity
                                // isPaused is set before show, so while it stays true the next
                                // press takes the else branch and performs the normal back action.
                                activity.isPaused = true
                                dialog.show(activity.supportFragmentManager, "Quit")
                            }
                        }
                    } catch (e: Exception) {
                        // If building or showing the dialog throws, the flag is cleared so the
                        // next press tries the dialog again.
                        activity.isPaused = false
                        e.printStackTrace()
                    }
                } else {
                    val callback = activity.onBackPressedCallback
                    callback.isEnabled = false
                    activity.onBackPressedDispatcher.onBackPressed()
                    callback.isEnabled = true
                }
            }

            2 -> {
                val activity = target as PremiumActivity
                if (activity.closeEnabled.value) {
                    activity.handleClose()
                }
            }

            0 -> (target as LuckyDrawActivity).doClose()

            1 -> (target as PaywallActivity).onCloseClicked()
        }
    }
}
