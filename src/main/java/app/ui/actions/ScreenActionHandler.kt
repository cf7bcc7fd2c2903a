/*
 * Routes one-argument UI callbacks from several screens to the matching behaviour, chosen by the
 * integer actionId given at construction. Each instance holds one receiver, which invoke casts to
 * the screen, dialog or view model that the actionId expects, so the id and the receiver type must
 * be paired correctly or the cast throws ClassCastException. The argument p1 is cast in each
 * branch as well: a number, string, program, boolean, quit reason, throwable or permission list.
 * Most branches launch activities with PROGRAM_ID and DAY_NUMBER extras, update body-metric UI
 * state, save preferences or log analytics events.
 */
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
import androidx.lifecycle.ViewModelProvider
import app.history.HistoryViewModel
import app.exercise.ExerciseItem as Program
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.flow.update
import mint.woman.female.workout.FitnessApplication
import mint.woman.female.workout.R
import mint.woman.female.workout.activity.ExploreDetailActivity
import mint.woman.female.workout.activity.PolicyActivity
import mint.woman.female.workout.activity.ui.premium.PremiumActivity
import mint.woman.female.workout.activity.ui.custom.CustomMyWorkoutActivity
import mint.woman.female.workout.activity.ui.preview.PreviewActivity
import mint.woman.female.workout.activity.ui.workout.CategoryDetailActivity
import mint.woman.female.workout.activity.ui.workout.ChallengeActivity
import mint.woman.female.workout.activity.ui.workout.RestTimeActivity
import mint.woman.female.workout.utils.HistoryDatabase
import storage.Difficulty
import java.util.Calendar
import java.util.Locale
import app.ads.AdManager as InterstitialAds
import dialog.QuitDialogHost as QuitListener
import dialog.QuitReason
import dialog.QuitWorkoutDialog
import dialog.WeightEntrySheet
import handlers.FailureHandler
import app.weight.WeightViewModel as BodyMetricsViewModel
import app.weight.parseFloatOrNull
import mint.woman.female.workout.activity.ui.workout.DoWorkoutActivity
import mint.woman.female.workout.activity.ui.workout.FinishedActivity
import app.signin.TextResolver
import app.workout.task.WorkoutTask
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref

/**
 * Extends FunctionReferenceImpl so an instance can be passed where a function reference is
 * expected, and also implements a one-argument function; the first six constructor parameters go
 * straight to the superclass, and only actionId is read here.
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
    /**
     * Returns whatever the chosen branch yields, usually Unit. An actionId with no branch of its
     * own falls through to the else branch, which treats the receiver as ExploreDetailActivity and
     * p1 as a program.
     */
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
                    // The privacy link opens the in-app policy screen. Any other URL goes to
                    // whichever app handles ACTION_VIEW, and an exception from that launch, for
                    // example when no app can handle it, is caught so the paywall stays open.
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

            5 -> {
                val program = p1 as Program
                with(receiver as CategoryDetailActivity) {
                    // Opens the preview of the chosen program, starting at day 0.
                    startActivity(
                        Intent(this, PreviewActivity::class.java)
                            .putExtras(Bundle().apply {
                                putInt("PROGRAM_ID", program.id)
                                putInt("DAY_NUMBER", 0)
                            })
                    )
                }
            }

            7 -> {
                val feeling = (p1 as Number).toInt()
                with(receiver as FinishedActivity) {
                    // The feeling is stored in UI state first, so it is kept even when the program
                    // id or the feeling is out of range.
                    setUiState(getUiState().copy(feeling = feeling))

                    val programId = workout?.id ?: 0
                    val currentLevel = currentDifficulty.value
                    // Only a real program (id above 0) and a feeling from 0 to 4, which indexes
                    // feelAdjustments, change the stored level.
                    if (programId > 0 && feeling in 0..4) {
                        val adjustment = Difficulty.feelAdjustments[feeling]
                        // The new level is kept within 60..160. For example, a current level of
                        // 150 with an adjustment of 20 gives 170, which is stored as 160. The
                        // level is stored under the program id as a string key.
                        val newLevel = maxOf(60, minOf(160, currentLevel + adjustment))
                        getSharedPreferences("difficulty_pref", Context.MODE_PRIVATE)
                            .edit()
                            .putInt(programId.toString(), newLevel)
                            .apply()
                    }

                    // The event is logged for every feeling, out-of-range ones included, with
                    // program_id 0 when there is no workout.
                    val analytics = FirebaseAnalytics.getInstance(this)
                    val bundle = Bundle().apply {
                        putInt("feel", feeling)
                        putInt("program_id", workout?.id ?: 0)
                    }
                    analytics.logEvent("workout_feel", bundle)
                }
            }

            8 -> {
                val event = p1 as QuitReason?
                with(receiver as QuitWorkoutDialog) {
                    // dismissHandled makes this block run once per dialog, so a second callback
                    // neither logs a second quit nor finishes the workout twice.
                    if (!dismissHandled) {
                        dismissHandled = true
                        // A null reason is logged as skip.
                        val reasonStr = event?.reason ?: "skip"
                        // progress_pct uses integer division and is 0 when total is 0. For
                        // example, done 7 of total 12 gives 700 / 12 = 58.
                        val args = bundleOf(
                            "reason" to reasonStr,
                            "program_id" to requireArguments().getInt("program_id"),
                            "day" to requireArguments().getInt("day"),
                            "done" to requireArguments().getInt("done"),
                            "total" to requireArguments().getInt("total"),
                            "progress_pct" to if (requireArguments().getInt("total") > 0)
                                requireArguments().getInt("done") * 100 / requireArguments().getInt("total")
                            else 0,
                            "elapsed_sec" to requireArguments().getLong("elapsed_sec")
                        )
                        val analytics = context
                        if (analytics != null) FirebaseAnalytics.getInstance(analytics).logEvent("workout_quit", args)
                        // An explicit quitHost wins; otherwise the hosting activity is used if it
                        // implements the listener. The target is read before the dialog is
                        // dismissed, and whichever one is found is then cast to DoWorkoutActivity.
                        val target = quitHost ?: (activity as? QuitListener)
                        dismissAllowingStateLoss()
                        if (target != null) {
                            (target as DoWorkoutActivity).apply {
                                // Rest and pause state are cleared before the record is closed as
                                // not passed.
                                isResting = false
                                viewModel.setPaused(false)
                                workoutRecord.setEndTime(Calendar.getInstance().timeInMillis)
                                workoutRecord.setPassed(false)
                                // Calories are the duration times 800 per 3600, then scaled by
                                // body weight over 65. A duration of 1800 with a weight of 65
                                // gives 400, and with a weight of 52 gives 320.
                                val cal = workoutRecord.getDuration() / 3600.0f * 800.0f
                                val finalCal = settings.getBodyWeight() / 65.0f * cal
                                workoutRecord.setCalories(finalCal.toInt())
                                val repository = viewModel.repository
                                val record = workoutRecord
                                // The record is saved on the history executor rather than the
                                // calling thread.
                                HistoryDatabase.executor.execute(WorkoutTask(24, repository, record))
                                // The position within the day is saved as currentActionIndex, next
                                // to the fractional progress below.
                                settings.saveDayState(program.id, dayNumber, currentActionIndex)
                                // This is float division, so an actionCount of 0 gives NaN or
                                // Infinity rather than throwing.
                                settings.saveProgress(currentActionIndex.toFloat() / actionCount, program.id, dayNumber)
                                // When an interstitial is ready, finishing waits for its proceed
                                // callback; otherwise the activity finishes at once.
                                if (InterstitialAds.getInstance().isInterstitialReady()) {
                                    InterstitialAds.getInstance().showInterstitial(this, object : TextResolver(0) { override fun proceed() { finish() } })
                                } else finish()
                            }
                        }
                    }
                }
            }

            9 -> {
                val input = p1 as String
                with(receiver as BodyMetricsViewModel) {
                    // Accepts only digits with at most one '.' or ',' separator, so 72.5 passes
                    // while 7.2.5 and 72a do not. An empty string also passes, because all is true
                    // on it and the count is 0. Accepted text is cut to its first six characters.
                    if (input.all { it.isDigit() || it == '.' || it == ',' } &&
                        input.count { it == ',' || it == '.' }.let { it <= 1 }
                    ) {
                        onWeightChanged(input.take(6), state.value.isKg)
                    }
                }
            }

            10 -> {
                val delta = (p1 as Number).toFloat()
                with(receiver as BodyMetricsViewModel) {
                    val state = uiState.value
                    // The stored waist is converted to the shown unit before the delta is added,
                    // so the delta is in that unit. For example, 80 with isKg false becomes about
                    // 31.5 before the delta is added. Nothing happens when no waist is stored.
                    val current = state.waistCm?.let { v ->
                        if (!state.isKg) v / 2.54f else v
                    }
                    if (current != null) setWaistCm(current + delta)
                }
            }

            11 -> {
                var millis = (p1 as Number).toLong()
                with(receiver as BodyMetricsViewModel) {
                    val nowMillis = System.currentTimeMillis()
                    // A date in the future is pulled back to the current time.
                    if (millis > nowMillis) millis = nowMillis
                    val cal = Calendar.getInstance()
                    cal.timeInMillis = nowMillis
                    // Zeroing the time fields gives the start of the day in the default time zone.
                    cal[Calendar.HOUR_OF_DAY] = 0; cal[Calendar.MINUTE] = 0; cal[Calendar.SECOND] = 0; cal[Calendar.MILLISECOND] = 0
                    val todayStart = cal.timeInMillis
                    cal.add(Calendar.DAY_OF_YEAR, 1)
                    cal.timeInMillis
                    // isToday is true when the picked time falls on the same calendar day as now.
                    // A pick later than now is first clamped to now, so it also counts as today.
                    uiState.update { state ->
                        val calC = Calendar.getInstance()
                        calC.timeInMillis = millis
                        calC[Calendar.HOUR_OF_DAY] = 0; calC[Calendar.MINUTE] = 0; calC[Calendar.SECOND] = 0; calC[Calendar.MILLISECOND] = 0
                        val dayStart = calC.timeInMillis
                        calC.add(Calendar.DAY_OF_YEAR, 1)
                        calC.timeInMillis
                        state.copy(dateMillis = millis, isToday = dayStart == todayStart)
                    }
                    // The entry is reloaded only after the state already holds the new date.
                    loadTodayEntry()
                }
            }

            12 -> {
                with(receiver as WeightEntrySheet) {
                    // isAdded guards against a callback arriving after the sheet has left its
                    // activity, when requireActivity and requireContext would throw.
                    if (isAdded) {
                        // The save has stored the unit and weight; the activity's screens that show them (the
                        // Report tab, the finish screen) reload them on messages.
                        ViewModelProvider(requireActivity())[HistoryViewModel::class.java].messages.value = true
                        Toast.makeText(requireContext(), R.string.weight_saved, Toast.LENGTH_SHORT).show()
                        dismiss()
                    }
                }
            }

            13 -> {
                val cm = (p1 as Number).toFloat()
                with(receiver as BodyMetricsViewModel) {
                    setWeight(cm)
                }
            }

            14 -> {
                val inches = (p1 as Number).toFloat()
                with(receiver as BodyMetricsViewModel) {
                    // The delta is added to the number currently typed; if weightText does not
                    // parse, nothing changes.
                    val cur = parseFloatOrNull(uiState.value.weightText)
                    cur?.let { setWeight(it + inches) }
                }
                // Unit is returned so the result is the same whether or not the text parsed.
                Unit
            }

            15 -> {
                val metric = p1 as Boolean
                with(receiver as BodyMetricsViewModel) {
                    val current = uiState.value
                    // Only a real unit change rewrites the state; picking the current unit again
                    // does nothing.
                    if (current.isKg != metric) {
                        val kg = current.weightKg
                        val primary = current.heightCm
                        val secondary = current.waistCm
                        uiState.update { state ->
                            val weightDisplayString = if (kg != null) {
                                var shown = kg.toFloat()
                                if (!metric) shown /= 0.45359236f
                                String.format(Locale.getDefault(), "%.1f", shown)
                            } else state.weightText
                            // Height and waist are passed as they were read before the update
                            // began, not read from the state inside the lambda.
                            BodyMetricsViewModel.updateFromCm(
                                state.copy(weightText = weightDisplayString, isKg = metric),
                                primary,
                                secondary
                            ).copy(heightCmExact = primary, waistCmExact = secondary)
                        }
                    }
                }
            }

            16 -> {
                val deltaFrac = (p1 as Number).toFloat()
                with(receiver as BodyMetricsViewModel) {
                    // The value goes to setHeightCm as is, unlike branch 17, which adds a delta to
                    // the current height.
                    setHeightCm(deltaFrac)
                }
            }

            17 -> {
                val deltaInches = (p1 as Number).toFloat()
                with(receiver as BodyMetricsViewModel) {
                    val state = uiState.value
                    val cur = state.heightCm
                    // Stored height is divided by 2.54 when isKg is false, the delta is added, and
                    // the sum is passed to setHeightCm; with no stored height nothing changes.
                    cur?.let { v ->
                        val inches = if (!state.isKg) v / 2.54f else v
                        setHeightCm(inches + deltaInches)
                    }
                }
                Unit
            }

            18 -> {
                val deltaFrac = (p1 as Number).toFloat()
                with(receiver as BodyMetricsViewModel) {
                    setWaistCm(deltaFrac)
                }
            }

            21 -> {
                val throwable = p1 as Throwable
                (receiver as FailureHandler).onFailure(throwable as Exception)
                Unit
            }

            // Asks the platform to revoke the given permissions for this app; this Context method
            // is available from API 33.
            22 -> (receiver as Context).revokeSelfPermissionsOnKill(p1 as Collection<String>)

            6 -> {
                val dayIndex = (p1 as Number).toInt()
                with(receiver as ChallengeActivity) {
                    val challenge = program
                    if (challenge != null) {
                        // Days up to and including completed are open. With completed 3, index 3
                        // opens, while index 5 shows a toast with 4.
                        val completed = myPreference.getCompletedDays(challenge.id)
                        val totalDays = challenge.dayCount
                        when {
                            // An index at or past dayCount is treated as finishing the challenge.
                            dayIndex >= totalDays -> onChallengeFinished()
                            dayIndex > completed -> Toast.makeText(
                                this,
                                getString(R.string.ch_finish_previous, completed + 1),
                                Toast.LENGTH_SHORT
                            ).show()

                            else -> {
                                run {
                                    val planKey = challenge.plan
                                    // The days are loaded synchronously from the repository by
                                    // discover, version and plan. An index past the loaded list
                                    // counts as a day without exercises.
                                    val customDays = FitnessApplication.instance.repository.loadWorkouts(
                                        challenge.discover, challenge.version, planKey
                                    )
                                    val day = if (dayIndex < customDays.size) customDays[dayIndex].actions else null
                                    // A program's day without exercises is a rest day: its own screen marks it done.
                                    if ((day == null || day.isEmpty()) && challenge.id <= 100000) {
                                        startActivity(Intent(this, RestTimeActivity::class.java).putExtras(Bundle().apply {
                                            putInt("PROGRAM_ID", programId)
                                            putInt("DAY_NUMBER", dayIndex)
                                        }))
                                        // Because run is inline, return Unit leaves invoke itself,
                                        // so the preview launch below is skipped.
                                        return Unit
                                    }
                                    // Programs with ids above 100000 that have an empty day get a
                                    // toast and the custom workout editor instead of the rest
                                    // screen.
                                    if (day == null || day.isEmpty()) {
                                        Toast.makeText(this, R.string.my_workout_day_empty, Toast.LENGTH_SHORT).show()
                                        startActivity(
                                            Intent(this, CustomMyWorkoutActivity::class.java)
                                                .putExtras(Bundle().apply {
                                                    putInt("PROGRAM_ID", programId)
                                                })
                                        )
                                        return Unit
                                    }
                                }
                                // Reached only when the day has exercises. The extras here and in
                                // the branches above carry the activity's programId property.
                                startActivity(
                                    Intent(this, PreviewActivity::class.java).putExtras(Bundle().apply {
                                        putInt("PROGRAM_ID", programId)
                                        putInt("DAY_NUMBER", dayIndex)
                                    })
                                )
                            }
                        }
                    }
                }
            }

            else -> {
                val program = p1 as Program
                with(receiver as ExploreDetailActivity) {
                    // Type 1 opens the challenge screen by program id, and type 2 opens the
                    // preview at day 0 using getExerciseId rather than id. Any other type starts
                    // nothing.
                    val intent: Intent? = when (program.getExerciseType()) {
                        1 -> Intent(this, ChallengeActivity::class.java)
                            .putExtras(Bundle().apply { putInt("PROGRAM_ID", program.id) })

                        2 -> Intent(this, PreviewActivity::class.java)
                            .putExtras(Bundle().apply { putInt("PROGRAM_ID", program.getExerciseId()) ; putInt("DAY_NUMBER", 0) })

                        else -> null
                    }
                    if (intent != null) startActivity(intent)
                }
            }
        }
    }
}
