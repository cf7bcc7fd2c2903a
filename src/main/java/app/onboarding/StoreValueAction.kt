/*
 * Stores the value picked on a step into the view model under the step's id. Kinds 0 and 1 write
 * an Int into prefs, and any other kind writes a String into profile. A value that does not match
 * its kind's cast throws ClassCastException.
 */
package app.onboarding

import app.onboarding.OnboardViewModel as OnboardState

class StoreValueAction(val state: OnboardState, val step: OnboardStep, val kind: Int) :
    (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> state.prefs[step.id] = value as Int
            1 -> state.prefs[step.id] = value as Int
            else -> state.profile[step.id] = value as String
        }
    }
}
