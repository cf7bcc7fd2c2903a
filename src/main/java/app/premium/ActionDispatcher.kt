package app.premium

import androidx.activity.OnBackPressedCallback
import mint.woman.female.workout.activity.ui.premium.LuckyDrawActivity
import mint.woman.female.workout.activity.ui.premium.PaywallActivity
import mint.woman.female.workout.activity.ui.premium.PremiumActivity
import mint.woman.female.workout.activity.ui.workout.RestTimeActivity

/**
 * One back callback type whose behaviour is picked by kind; target must be the class that kind
 * casts it to, or run throws ClassCastException.
 */
class ActionDispatcher : OnBackPressedCallback {
    val kind: Int
    val target: Any

    /**
     * Callbacks built here start enabled.
     */
    constructor(target: Any, kind: Int) : super(true) {
        this.kind = kind
        this.target = target
    }

    override fun handleOnBackPressed() {
        when (kind) {
            6 -> {
                val activity = target as RestTimeActivity
                val callback = activity.backCallback
                // Turned off around the re-dispatch so the press goes to the next handler instead
                // of coming back here, then turned on again for later presses.
                callback.isEnabled = false
                activity.onBackPressedDispatcher.onBackPressed()
                callback.isEnabled = true
            }

            2 -> {
                val activity = target as PremiumActivity
                // Back presses are ignored while closing is disabled.
                if (activity.closeEnabled.value) {
                    activity.handleClose()
                }
            }

            0 -> (target as LuckyDrawActivity).doClose()

            1 -> (target as PaywallActivity).onCloseClicked()
        }
    }
}
