package sync

import com.firebase.ui.auth.AuthUI
import mint.woman.female.workout.activity.ui.onboarding.onboard.OnboardFlowActivity

/** Account actions by kind; 6: the onboarding's sign-in (Google, through FirebaseUI), answered in the activity's resultLauncher. */
class SyncActionLambda(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            6 -> {
                val activity = target as OnboardFlowActivity
                activity.resultLauncher.launch(
                    AuthUI.getInstance().createSignInIntentBuilder()
                        .setAvailableProviders(listOf(AuthUI.IdpConfig.GoogleBuilder().build()))
                        .build()
                )
            }
        }
    }
}
