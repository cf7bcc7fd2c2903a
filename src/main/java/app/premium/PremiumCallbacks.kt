/*
 * Serves as one function object for several PremiumActivity callbacks, with kind choosing what the
 * incoming value drives; every call returns Unit.
 */
package app.premium

import android.widget.Toast
import mint.woman.female.workout.R
import mint.woman.female.workout.activity.ui.premium.PremiumActivity

private class PremiumCallbacks(
    private val activity: PremiumActivity,
    private val kind: Int,
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (kind) {
            // A null value becomes 1; a value that is not an Int throws ClassCastException.
            0 -> activity.stepCounter.g((value as Int?) ?: 1)
            1 -> activity.refreshOffers()
            2 -> activity.refreshOffers()
            3 -> if ((value as Boolean?) == true) activity.myPreference.setPremium(true)
            else -> when (value as Int?) {
                // For other kinds, value is a purchase result: 0 or null is ignored, 1 is success,
                // 2 is restore success and 3 means nothing was restored.
                null, 0 -> Unit
                else -> {
                    // Reset the purchase result so it is handled only once.
                    activity.vm.purchaseState.k(0)
                    when (value) {
                        1 -> activity.onPurchaseSuccess()
                        2 -> {
                            Toast.makeText(activity, R.string.pw_restore_success, Toast.LENGTH_SHORT).show()
                            activity.onPurchaseSuccess()
                        }
                        3 ->
                            Toast.makeText(activity, R.string.pw_restore_none, Toast.LENGTH_SHORT).show()
                        else -> Unit
                    }
                }
            }
        }
        return Unit
    }
}
