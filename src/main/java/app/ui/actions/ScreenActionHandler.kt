package app.ui.actions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.FocusFinder
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import app.exercise.ExerciseItem as Program
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.flow.update
import mint.woman.female.workout.FitnessApplication
import mint.woman.female.workout.R
import mint.woman.female.workout.activity.PolicyActivity
import mint.woman.female.workout.activity.ui.premium.PremiumActivity
import mint.woman.female.workout.utils.HistoryDatabase
import storage.Difficulty
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref

/**
 * This dispatches on actionId. Each branch casts receiver and p1 to its own types, so a mismatched
 * receiver or argument throws ClassCastException.
 */
class ScreenActionHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val actionId: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (actionId) {
            3 -> {
                val billingStatus = (p1 as Number).toInt()
                with(receiver as PremiumActivity) {
                    // userPicked is set before the status is posted, so observers of the status
                    // see it already set.
                    userPicked = true
                    vm.billingStatusLiveData.value = billingStatus
                }
            }

            4 -> {
                val url = p1 as String
                with(receiver as PremiumActivity) {
                    // The privacy link opens the in-app policy screen. Any other URL goes to an
                    // ACTION_VIEW intent, and a failure to start it, such as no handler being
                    // installed, is ignored.
                    if (url == "app://privacy") {
                        startActivity(Intent(this, PolicyActivity::class.java))
                    } else {
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        } catch (e: Exception) {
                        }
                    }
                }
            }

            22 -> (receiver as Context).revokeSelfPermissionsOnKill(p1 as Collection<String>)

            // The other kinds wait for their screens to join the build.
            else -> throw IllegalStateException("action $actionId")
        }
    }
}
