/*
 * Runs one of four actions, chosen by kind, on three untyped slots: toggling a selected id held in
 * a long state, cycling the onboarding debug variant and restarting the flow, storing an
 * onboarding answer, or turning a picked date into a timestamp. Each branch casts the slots to the
 * types it expects, so each kind must be paired with matching objects or a ClassCastException
 * follows. Every branch returns Unit.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.work.worker

import android.content.Intent
import android.content.SharedPreferences
import app.onboarding.ObOption
import app.onboarding.OnboardStep
import app.onboarding.OnboardViewModel
import app.onboarding.OnboardingVariant
import app.ui.ExerciseDetailBinding
import kotlin.jvm.functions.Function0 as Action
import kotlin.jvm.functions.Function1 as Callback1
import prefs.PreferenceStore
import androidx.compose.material3.DatePickerState as DateState
import androidx.compose.runtime.MutableLongState as LongState
import java.util.Calendar
import java.util.TimeZone
import java.util.UUID
import mint.woman.female.workout.activity.ui.onboarding.onboard.OnboardFlowActivity

class WorkRunnable(
  @JvmField val receiver: Any?,
  @JvmField val argument: Any?,
  @JvmField val extra: Any?,
  @JvmField val kind: Int
) : Action<Any?> {

  override fun invoke(): Any? {
    return when (kind) {
      1 -> {
        val block: ExerciseDetailBinding = receiver as ExerciseDetailBinding
        val current = (block.state as LongState).longValue
        val t = argument as Long
        // Selecting the current id again, or an id not in the set, resets the state to 0; for
        // example, current 5 with t 5 gives 0.
        val updatedValue = if (current != t && (extra as Set<*>).contains(t)) t else 0L
        (block.state as LongState).longValue = updatedValue
        Unit
      }
      2 -> {
        // switch to the next onboarding variant, wrapping around at the end
        val entries = OnboardingVariant.entries
        // Wraps around; with three variants, ordinal 2 gives (2 + 1) % 3 = 0, the first entry.
        val variant = entries[((receiver as OnboardingVariant).ordinal + 1) % entries.size]
        val provider = argument as PreferenceStore
        (provider.preferences as SharedPreferences).edit().putString("ONBOARDING_DEBUG_VARIANT", variant.key).apply()
        val formView = extra as OnboardFlowActivity
        // Finishes this screen and starts a new instance of the same activity, so the flow
        // restarts.
        formView.finish()
        formView.startActivity(Intent(formView, OnboardFlowActivity::class.java))
        Unit
      }
      3 -> {
        val entityType = receiver as OnboardViewModel
        val tutorialVideoId = (argument as OnboardStep).id
        // Stores the chosen option's key under the step's id.
        entityType.profile.put(tutorialVideoId, (extra as ObOption).key)
        Unit
      }
      else -> {
        val dateState: DateState = receiver as DateState
        val value: Number? = dateState.selectedDateMillis
        if (value != null) {
          val dateFormatted =
            Calendar.getInstance(TimeZone.getTimeZone("UTC")).also { it.timeInMillis = value.toLong() }
          val calendar = Calendar.getInstance().also { it.clear() }
          calendar.set(dateFormatted.get(Calendar.YEAR), dateFormatted.get(Calendar.MONTH), dateFormatted.get(Calendar.DAY_OF_MONTH), 12, 0)
          (extra as Callback1<Long, Any?>).invoke(calendar.timeInMillis)
        } else {
          (argument as Action<*>).invoke()
        }
        Unit
      }
    }
  }
}
