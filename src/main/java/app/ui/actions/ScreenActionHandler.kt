package app.ui.actions

import ads.InterstitialAds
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
import commands.KeyCommandAction
import dialogs.QuitListener
import dialogs.QuitReason
import dialog.QuitWorkoutDialog
import dialogs.WeightDialog
import focus.FocusDirection
import focus.FocusRequest
import focus.FocusResult
import graphics.ViewRects
import interop.FocusBounds
import interop.FocusTarget
import jobs.FailureHandler
import keyinput.KeyMapping
import keyinput.KeyRequest
import kotlinx.coroutines.flow.update
import metrics.BodyMetricsViewModel
import metrics.MetricsParsing
import metrics.WeightEntry
import mint.woman.female.workout.FitnessApplication
import mint.woman.female.workout.R
import mint.woman.female.workout.activity.ExploreDetailActivity
import mint.woman.female.workout.activity.PolicyActivity
import mint.woman.female.workout.activity.ui.custom.CustomMyWorkoutActivity
import mint.woman.female.workout.activity.ui.premium.PremiumActivity
import mint.woman.female.workout.activity.ui.preview.PreviewActivity
import mint.woman.female.workout.activity.ui.workout.CategoryDetailActivity
import mint.woman.female.workout.activity.ui.workout.ChallengeActivity
import mint.woman.female.workout.activity.ui.workout.DoWorkoutActivity
import mint.woman.female.workout.activity.ui.workout.FinishedActivity
import mint.woman.female.workout.utils.HistoryDatabase
import node.Owners
import selection.KeyContext
import storage.Difficulty
import textedit.CommitText
import textfield.KeyHandlerState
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
            0 -> {
                val action = p1 as () -> Unit
                val pending = (receiver as ActionHost).pendingCallbacks
                // The same callback is never queued twice.
                if (action !in pending) {
                    pending.add(action)
                }
                Unit
            }

            1 -> {
                val localDirection = (p1 as FocusRequest).value
                val sourceView = receiver as ActionHost
                var moved = false
                // Directions 7 and 8 are never searched, so they always return false.
                if (localDirection != 7 && localDirection != 8) {
                    val androidDirection = FocusDirection.toAndroid(localDirection)
                        ?: error("Invalid focus direction")

                    val rect = sourceView.focusedView()?.let { ViewRects.of(it) }
                    val finder = FocusFinder.getInstance()
                    // With no focused rect, the search starts from the view's current focus
                    // instead of a rectangle.
                    val hit = if (rect == null) {
                        finder.findNextFocus(sourceView, sourceView.findFocus(), androidDirection)
                    } else {
                        finder.findNextFocusFromRect(sourceView, rect, androidDirection)
                    }

                    if (hit != null) {
                        moved = FocusDirection.isInRange(hit, androidDirection, rect)
                    }
                }
                moved
            }

            2 -> {
                val keyRequest = (p1 as KeyRequest).event
                val keyHandler = receiver as KeyHandlerState
                var handled = false

                val inputValue = when {
                    // Only key-down events that produce a printable character become committed
                    // text. Everything else falls through to the command mapping below.
                    keyRequest.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(keyRequest.unicodeChar) -> {
                        val rawChar = keyRequest.unicodeChar
                        val deadKeyState = keyHandler.deadKey

                        // A key with the COMBINING_ACCENT bit is a dead key. Its accent is stored
                        // and nothing is committed. The next printable key is then combined with
                        // it through getDeadChar. If no combined character exists (getDeadChar
                        // returns 0), the plain key is committed and the accent is dropped.
                        val composed = if (rawChar and KeyCharacterMap.COMBINING_ACCENT != 0) {
                            deadKeyState.pendingAccent = rawChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                            null
                        } else deadKeyState.pendingAccent?.let {
                            deadKeyState.pendingAccent = null
                            KeyCharacterMap.getDeadChar(it, rawChar).let { c -> if (c == 0) null else c }
                                ?: rawChar
                        } ?: rawChar

                        if (composed != null) CommitText(
                            StringBuilder().appendCodePoint(composed).toString(),
                            1
                        ) else null
                    }

                    else -> null
                }

                val selectionState = keyHandler.selectionState
                val ime = keyHandler.editable

                if (inputValue != null) {
                    if (ime) {
                        keyHandler.applyCommands(listOf(inputValue))
                        selectionState.cachedX = null
                        handled = true
                    }
                } else if (KeyMapping.kind(keyRequest) == 2) {
                    val command = keyHandler.commandMap.commandFor(keyRequest)
                    if (command != 0) {
                        // commands 18..25 and 44..48 change the text and need an editable field
                        val editsText = when (command) {
                            in 1..17, in 26..43 -> false
                            in 18..25, in 44..48 -> true
                            else -> throw NullPointerException()
                        }
                        // Commands that only move the cursor or selection run even on a field that
                        // is not editable. Text-changing commands need ime to be true.
                        if (!editsText || ime) {
                            // consumed starts true, so the key counts as handled unless the
                            // command clears the flag.
                            val consumed = Ref.BooleanRef().also { it.element = true }
                            val keyAction = KeyCommandAction(command, keyHandler, consumed)
                            val layout = keyHandler.textState.layoutResult()
                            val textValue = keyHandler.textValue
                            val offsetMapping = keyHandler.offsetMapping

                            val ctx = KeyContext(textValue, offsetMapping, layout, selectionState)
                            val text = ctx.text
                            keyAction.invoke(ctx)

                            // onValueChange is only called when the command actually changed the
                            // text or the selection.
                            if (ctx.selection != textValue.selection || text != textValue.text) {
                                val newState = textValue.copy(text, ctx.selection)
                                keyHandler.onValueChange.invoke(newState)
                            }
                            // The next undo snapshot is forced after every command that ran,
                            // whether or not it changed anything.
                            keyHandler.undoState?.forceNextSnapshot = true
                            handled = consumed.element
                        }
                    }
                }
                handled
            }

            3 -> {
                val billingStatus = (p1 as Number).toInt()
                with(receiver as PremiumActivity) {
                    // planChosen is set before the status is posted, so observers of the status
                    // see it already set.
                    planChosen = true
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

            5 -> {
                val program = p1 as Program
                with(receiver as CategoryDetailActivity) {
                    startActivity(
                        Intent(this, PreviewActivity::class.java)
                            .putExtras(Bundle().apply {
                                putInt("PROGRAM_ID", program.id)
                                putInt("DAY_NUMBER", 0)
                            })
                    )
                }
            }

            6 -> {
                val dayIndex = (p1 as Number).toInt()
                with(receiver as ChallengeActivity) {
                    val challenge = program
                    if (challenge != null) {
                        val completed = myPreference.completedDays(challenge.id)
                        val totalDays = challenge.dayCount
                        when {
                            // An index at or past the last day counts as finishing the challenge.
                            dayIndex >= totalDays -> onChallengeFinished()
                            // Days after the first uncompleted one are blocked. Example: with 3
                            // completed days, indexes 0..3 open, and the toast asks to finish day
                            // 4.
                            dayIndex > completed -> Toast.makeText(
                                this,
                                getString(R.string.ch_finish_previous, completed + 1),
                                Toast.LENGTH_SHORT
                            ).show()

                            else -> {
                                if (challenge.id > 100000) {
                                    val planKey = challenge.planKey
                                    val customDays = FitnessApplication.instance.repository.loadDays(
                                        challenge.planRef, challenge.planVariant, planKey
                                    )
                                    // An index past the loaded days is treated like an empty day.
                                    val day = if (dayIndex < customDays.size) customDays[dayIndex].exercises else null
                                    if (day == null || day.isEmpty()) {
                                        Toast.makeText(this, R.string.my_workout_day_empty, Toast.LENGTH_SHORT).show()
                                        startActivity(
                                            Intent(this, CustomMyWorkoutActivity::class.java)
                                                .putExtras(Bundle().apply {
                                                    putInt("PROGRAM_ID", programId)
                                                })
                                        )
                                        // This returns from invoke, so the preview below is not
                                        // started for an empty custom day.
                                        return Unit
                                    }
                                }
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

            7 -> {
                val feeling = (p1 as Number).toInt()
                with(receiver as FinishedActivity) {
                    setUiState(getUiState().copy(selectedFeeling = feeling))

                    val programId = workout?.id ?: 0
                    val currentLevel = currentDifficulty.value
                    // Feelings outside 0..4 and workouts without a positive id still update the UI
                    // and analytics, but store no level.
                    if (programId > 0 && feeling in 0..4) {
                        val adjustment = Difficulty.feelAdjustments[feeling]
                        // The stored level is clamped to 60..160. Example: a level of 150 with an
                        // adjustment of 20 is stored as 160.
                        val newLevel = maxOf(60, minOf(160, currentLevel + adjustment))
                        getSharedPreferences("difficulty_pref", Context.MODE_PRIVATE)
                            .edit()
                            .putInt(programId.toString(), newLevel)
                            .apply()
                    }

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
                    // This flag makes the quit handling run once, even if the dialog is dismissed
                    // through more than one path.
                    if (!dismissHandled) {
                        dismissHandled = true
                        val reasonStr = event?.reason ?: "skip"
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
                        // An explicitly set listener wins over the hosting activity.
                        val target = listener ?: (activity as? QuitListener)
                        dismissAllowingStateLoss()
                        if (target != null) {
                            (target as DoWorkoutActivity).apply {
                                isWorkoutRunning = false
                                viewModel.setRunning(false)
                                history.setEndTime(Calendar.getInstance().timeInMillis)
                                history.setPassed(false)
                                // Calories are duration / 3600 * 800, then scaled by weight / 65.
                                // Example: a duration of 1800 gives 400, and a weight of 130
                                // doubles that to 800.
                                val cal = history.getDuration() / 3600.0f * 800.0f
                                val finalCal = preferences.weight() / 65.0f * cal
                                history.setCalories(finalCal.toInt())
                                val repository = viewModel.historyRepository
                                val record = history
                                // The history row is inserted on the database write executor, not
                                // on the calling thread.
                                HistoryDatabase.writeExecutor.execute { repository.insert(record) }
                                preferences.saveProgress(program.id, dayIndex, doneCount)
                                // This is float division, so a totalCount of 0 gives NaN or
                                // Infinity rather than throwing.
                                preferences.saveDayProgress(doneCount.toFloat() / totalCount, program.id, dayIndex)
                                // The activity finishes after the interstitial closes, or at once
                                // when no ad is ready.
                                if (InterstitialAds.getInstance().isReady()) {
                                    InterstitialAds.getInstance().show(this) { finish() }
                                } else finish()
                            }
                        }
                    }
                }
            }

            9 -> {
                val input = p1 as String
                with(receiver as BodyMetricsViewModel) {
                    // Only digits and at most one '.' or ',' are accepted. Empty input passes,
                    // which lets the field be cleared.
                    if (input.all { it.isDigit() || it == '.' || it == ',' } &&
                        input.count { it == ',' || it == '.' }.let { it <= 1 }
                    ) {
                        // Input longer than 6 characters is truncated, not rejected.
                        uiState.update { it.copy(weightInput = input.take(6)) }
                    }
                }
            }

            10 -> {
                val delta = (p1 as Number).toFloat()
                with(receiver as BodyMetricsViewModel) {
                    val state = uiState.value
                    val current = state.secondaryLengthCm()?.let { v ->
                        if (!state.metric) v / 2.54f else v
                    }
                    if (current != null) setSecondaryLength(current + delta)
                }
            }

            11 -> {
                var millis = (p1 as Number).toLong()
                with(receiver as BodyMetricsViewModel) {
                    val nowMillis = System.currentTimeMillis()
                    // Future dates are clamped to now.
                    if (millis > nowMillis) millis = nowMillis
                    val cal = Calendar.getInstance()
                    cal.timeInMillis = nowMillis
                    // Calendar fields 11..14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND.
                    // Zeroing them gives the start of the day in the default time zone.
                    cal[11] = 0; cal[12] = 0; cal[13] = 0; cal[14] = 0
                    val todayStart = cal.timeInMillis
                    cal.add(6, 1)
                    cal.timeInMillis
                    uiState.update { state ->
                        val calC = Calendar.getInstance()
                        calC.timeInMillis = millis
                        calC[11] = 0; calC[12] = 0; calC[13] = 0; calC[14] = 0
                        val dayStart = calC.timeInMillis
                        calC.add(6, 1)
                        calC.timeInMillis
                        // isToday compares day starts, so any time on the current calendar day
                        // matches.
                        state.copy(dateMillis = millis, isToday = dayStart == todayStart)
                    }
                    recalculate()
                }
            }

            12 -> {
                val reminder = p1 as WeightEntry
                with(receiver as WeightDialog) {
                    // The dialog may already be detached, and requireContext would throw then, so
                    // nothing happens unless it is added.
                    if (isAdded) {
                        profileViewModel.unitMetric.value = reminder.metric
                        if (reminder.weightChanged) profileViewModel.weight.value = reminder.weight
                        mainViewModel.weightUpdated.value = true
                        // 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(requireContext(), R.string.weight_saved, 0).show()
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
                    val cur = MetricsParsing.parseNumber(uiState.value.weightInput)
                    // A weight input that does not parse leaves the weight unchanged.
                    cur?.let { setWeight(it + inches) }
                }
                Unit
            }

            15 -> {
                val metric = p1 as Boolean
                with(receiver as BodyMetricsViewModel) {
                    val current = uiState.value
                    // Choosing the unit already in use leaves the state untouched.
                    if (current.metric != metric) {
                        val kg = current.weightKg()
                        val primary = current.primaryLengthCm()
                        val secondary = current.secondaryLengthCm()
                        uiState.update { state ->
                            val weightDisplayString = if (kg != null) {
                                var shown = kg.toFloat()
                                // 0.45359236 kg per pound. Example: 70 kg shows as "154.3".
                                if (!metric) shown /= 0.45359236f
                                String.format(Locale.getDefault(), "%.1f", shown)
                            } else state.weightInput
                            BodyMetricsViewModel.withLengths(
                                state.copy(weightInput = weightDisplayString, metric = metric),
                                primary,
                                secondary
                            ).copy(primaryCm = primary, secondaryCm = secondary)
                        }
                    }
                }
            }

            16 -> {
                val deltaFrac = (p1 as Number).toFloat()
                with(receiver as BodyMetricsViewModel) {
                    setPrimaryLength(deltaFrac)
                }
            }

            17 -> {
                val deltaInches = (p1 as Number).toFloat()
                with(receiver as BodyMetricsViewModel) {
                    val state = uiState.value
                    val cur = state.primaryLengthCm()
                    cur?.let { v ->
                        val inches = if (!state.metric) v / 2.54f else v
                        setPrimaryLength(inches + deltaInches)
                    }
                }
                Unit
            }

            18 -> {
                val deltaFrac = (p1 as Number).toFloat()
                with(receiver as BodyMetricsViewModel) {
                    setSecondaryLength(deltaFrac)
                }
            }

            19 -> {
                val direction = (p1 as FocusRequest).value
                with(receiver as FocusTarget) {
                    val view = FocusBounds.resolveView(this)
                    // A view that already holds or contains focus accepts the move. Otherwise it
                    // is accepted only when the view lies in range from the owner's focused
                    // bounds.
                    if (!view.isFocused && !view.hasFocus()) {
                        val owner = (Owners.ownerOf(this) as ActionHost).focusOwner
                        val hostView = Owners.ownerOf(this) as View
                        if (FocusDirection.isInRange(
                                view,
                                FocusDirection.toAndroid(direction),
                                FocusBounds.rectOf(owner, hostView, view)
                            )
                        ) FocusResult.Default else FocusResult.Cancel
                    } else FocusResult.Default
                }
            }

            20 -> {
                val direction = (p1 as FocusRequest).value
                with(receiver as FocusTarget) {
                    val view = FocusBounds.resolveView(this)
                    if (!view.hasFocus()) FocusResult.Default else {
                        val owner = (Owners.ownerOf(this) as ActionHost).focusOwner
                        val hostView = Owners.ownerOf(this) as View
                        if (view is ViewGroup) {
                            val boundsRect = FocusBounds.rectOf(owner, hostView, view)
                            // An unmapped direction falls back to FOCUS_DOWN.
                            val searchDir = FocusDirection.toAndroid(direction) ?: View.FOCUS_DOWN
                            val searchFinder = FocusFinder.getInstance()
                            val focused = focusedChild
                            val nextFocused = if (focused != null) {
                                searchFinder.findNextFocus(hostView as ViewGroup, focused, searchDir)
                            } else {
                                searchFinder.findNextFocusFromRect(hostView as ViewGroup, boundsRect, searchDir)
                            }
                            // Focus moves inside this view only when the next target is one of its
                            // descendants. Otherwise the host view must take focus, and a refusal
                            // is an error.
                            if (nextFocused != null && FocusBounds.contains(view, nextFocused)) {
                                nextFocused.requestFocus(searchDir, boundsRect)
                                FocusResult.Cancel
                            } else if (hostView.requestFocus()) FocusResult.Default
                            else error("host view did not take focus")
                        } else if (hostView.requestFocus()) FocusResult.Default
                        else error("host view did not take focus")
                    }
                }
            }

            21 -> {
                val throwable = p1 as Throwable
                (receiver as FailureHandler).onFailure(throwable)
                Unit
            }

            22 -> (receiver as Context).revokeSelfPermissionsOnKill(p1 as Collection<String>)

            else -> {
                // All actionIds not listed above end here. Program types other than 1 and 2 start
                // nothing.
                val program = p1 as Program
                with(receiver as ExploreDetailActivity) {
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
