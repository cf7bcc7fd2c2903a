package click

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Activity results by kind; 24: the onboarding's sign-in. The flow goes on whatever the result: a cancelled
 * sign-in leaves the user where they were, and what a signed-in account brings (its backup) is the sync screens'.
 */
class ResultHandler(private val target: Any, private val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            24 -> {}
        }
    }
}
