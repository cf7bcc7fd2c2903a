/*
 * Dispatches click actions for several screens and one view model. Each instance holds one
 * receiver and one id, and invoke casts the receiver to the type that id expects, then calls that
 * screen's own methods, preferences, analytics or navigation. The cast is not checked against the
 * id, so pairing an id with a receiver of another type throws ClassCastException. An id matched by
 * no branch does nothing. Nothing is cached in the instance, so each call sees the receiver's
 * state at click time.
 */
package app.preview.screen

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ads.AdManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.NumberPicker
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import config.RemoteConfig
import app.signin.WorkoutUtils
import app.diet.DietDialogClickListener
import dialog.QuitDialog
import dialog.QuitWorkoutDialog
import app.ui.DialogConfirmListener
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import mint.woman.female.workout.R
import mint.woman.female.workout.activity.ui.badge.BadgeActivity
import mint.woman.female.workout.activity.ui.count.CountManagerActivity
import mint.woman.female.workout.activity.ui.custom.CustomMyWorkoutActivity
import mint.woman.female.workout.activity.ui.preview.PreviewActivity
import mint.woman.female.workout.activity.ui.report.ReportFragment
import mint.woman.female.workout.activity.ui.settings.CoachOptionActivity
import mint.woman.female.workout.activity.ui.brinerex.SetGoalActivity
import mint.woman.female.workout.activity.ui.workout.CategoryDetailActivity
import mint.woman.female.workout.activity.ui.workout.ChallengeActivity
import mint.woman.female.workout.activity.ui.workout.FinishedActivity
import dialog.WeightEntrySheet
import app.weight.WeightViewModel as WorkoutViewModel

// Bound method references shared by several screens; `id` selects the action run on the bound receiver.
class ClickAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val id: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {

    /**
     * Runs the action chosen by id against receiver; the other constructor arguments go only to
     * the superclass.
     */
    override fun invoke() {
        when (id) {
            0 -> {
                val previewActivity = receiver as PreviewActivity
                // Id 0 starts from the beginning: progress 0 is written into the activity's extras
                // before either path below is taken.
                previewActivity.extras!!.putInt("PROGRESS", 0)
                // An interstitial is shown only when one is ready, the program's exerciseType is
                // not 1 and the remote flag inter_go_before is true. Otherwise the workout starts
                // here at once; in the ad case the activity and a callback object go to the ad
                // manager instead.
                if (AdManager.getInstance().isInterstitialReady() && previewActivity.program!!.exerciseType != 1 && RemoteConfig.getInstance().getBoolean("inter_go_before")) {
                    AdManager.getInstance().showInterstitial(previewActivity, InterstitialCallback(previewActivity, 2))
                } else {
                    previewActivity.startWorkout()
                }
            }
            1 -> {
                val previewActivity = receiver as PreviewActivity
                // Id 1 branches on the download status: NEED_DOWNLOAD or FAIL starts a download,
                // DOWNLOADING only shows a toast, and any other value, including null, resumes the
                // workout.
                val status = previewActivity.uiState.downloadStatus.value as DownloadStatus?
                if (status == DownloadStatus.NEED_DOWNLOAD || status == DownloadStatus.FAIL) {
                    previewActivity.downloadWorkoutZip()
                } else if (status == DownloadStatus.DOWNLOADING) {
                    val toast = Toast.makeText(previewActivity, "Downloading!", Toast.LENGTH_SHORT)
                    toast.show()
                } else {
                    // Resuming writes savedProgress instead of the 0 that id 0 writes; the ad gate
                    // is the same as id 0's, with a callback built with 1 instead of 2.
                    previewActivity.extras!!.putInt("PROGRESS", previewActivity.savedProgress)
                    if (AdManager.getInstance().isInterstitialReady() && previewActivity.program!!.exerciseType != 1 && RemoteConfig.getInstance().getBoolean("inter_go_before")) {
                        AdManager.getInstance().showInterstitial(previewActivity, InterstitialCallback(previewActivity, 1))
                    } else {
                        previewActivity.startWorkout()
                    }
                }
            }
            2 -> {
                val activity = receiver as PreviewActivity
                // Id 2 restores the day plan; with no workoutPlan nothing happens, not even the
                // refresh below.
                if (activity.workoutPlan != null) {
                    // Only exerciseType 2 or lower is reset; higher types skip the reset and toast
                    // but still refresh the list and progress.
                    if (activity.program!!.exerciseType <= 2) {
                        val plan = activity.workoutPlan!!
                        val planName = plan.filter
                        // The stored edit is removed under the key built from plan type, current
                        // day index and filter; a null filter leaves stored edits in place, though
                        // the day is still reloaded.
                        if (planName != null) {
                            val dayIndex = plan.currentIndex
                            plan.activity.getSharedPreferences("plan_edit_pref", 0).edit()
                                .remove(WorkoutUtils.feedbackKeyWithName(plan.planType, dayIndex, planName))
                                .apply()
                        }
                        val restored = activity.workoutPlan!!
                        val defaultPlan = activity.program!!.plan
                        restored.loadDay(restored.currentIndex, defaultPlan)
                        Toast.makeText(activity, R.string.txt_plan_restored, 0).show()
                    }
                    // Both run whenever a plan exists and after any reset above, so they read the
                    // plan as reloaded.
                    activity.refreshActionList()
                    activity.updateProgress()
                }
            }
            3 -> {
                (receiver as PreviewActivity).savePlan()
            }
            4 -> {
                val activity = receiver as PreviewActivity
                // Id 4 handles leaving the screen: unsaved edits go through savePlan, and the
                // activity is finished here only when nothing changed.
                if (activity.planDirty) {
                    activity.savePlan()
                } else {
                    activity.finish()
                }
            }
            5 -> {
                val activity = receiver as PreviewActivity
                // Opening the screen through premiumLauncher sends its result to that launcher's
                // callback; null means no launch options.
                activity.premiumLauncher.launch(Intent(activity, CountManagerActivity::class.java), null)
            }
            6 -> {
                val activity = receiver as PreviewActivity
                activity.startActivity(Intent(activity, CoachOptionActivity::class.java))
            }
            7 -> {
                val activity = receiver as PreviewActivity
                val settings = activity.prefs!!
                // Flips the stored flag; with no stored value the default true makes the first
                // flip write false.
                val warmUp = !settings.prefs.getBoolean("WARM_UP_COOL_DOWN", true)
                val editor = settings.editor
                editor.putBoolean("WARM_UP_COOL_DOWN", warmUp)
                editor.apply()
                // loadPlan rebuilds the day plan, so the reload sees the new warm-up setting.
                activity.loadPlan()
            }
            8 -> {
                val activity = receiver as PreviewActivity
                val ptype = activity.program!!.exerciseId
                // Id 8 drops this program's stored difficulty, keyed by its exerciseId as a string
                // (exerciseId 7 gives key "7"), then reloads the plan.
                activity.getSharedPreferences("difficulty_pref", 0)
                    .edit()
                    .remove(ptype.toString())
                    .apply()
                activity.loadPlan()
            }
            9 -> {
                val frag = receiver as ReportFragment
                frag.startActivity(Intent(frag.requireContext(), BadgeActivity::class.java))
            }
            10 -> {
                val fragment = receiver as ReportFragment
                // Ids 10 and 12 open the same weight entry sheet on the fragment's parent fragment
                // manager under the tag enter_weight.
                WeightEntrySheet()
                    .show(fragment.parentFragmentManager, "enter_weight")
            }
            12 -> {
                val fragment = receiver as ReportFragment
                WeightEntrySheet()
                    .show(fragment.parentFragmentManager, "enter_weight")
            }
            13 -> {
                val setGoalActivity = receiver as SetGoalActivity
                setGoalActivity.finish()
            }
            14 -> {
                val activity = receiver as SetGoalActivity
                // Id 14 saves the goal: it logs both picker values first, then stores them under
                // GOAL_OF_WEEK and FIRST_DAY_OF_WEEK, each with its own apply call.
                val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                val bundle = Bundle()
                val goalPicker = activity.goalPicker
                bundle.putInt("GoalOfWeek", goalPicker.intValue)
                val firstDayPicker = activity.firstDayPicker
                bundle.putInt("FirstDayOf", firstDayPicker.intValue)
                firebaseAnalytics.logEvent("click_save_scr_set_goal", bundle)
                val goalEditor = activity.pref.editor
                goalEditor.putInt("GOAL_OF_WEEK", goalPicker.intValue)
                goalEditor.apply()
                val firstDayEditor = activity.pref.editor
                firstDayEditor.putInt("FIRST_DAY_OF_WEEK", firstDayPicker.intValue)
                firstDayEditor.apply()
                // -1 is Activity.RESULT_OK; the caller receives RESULT as false along with it,
                // then the screen closes.
                activity.setResult(-1, Intent().putExtra("RESULT", false))
                activity.finish()
            }
            15 -> {
                val categoryDetailActivity = receiver as CategoryDetailActivity
                categoryDetailActivity.finish()
            }
            16 -> {
                val challengeActivity = receiver as ChallengeActivity
                challengeActivity.finish()
            }
            17 -> {
                val activity = receiver as ChallengeActivity
                activity.restartProgress()
            }
            18 -> {
                val activity = receiver as ChallengeActivity
                val pr = activity.program
                if (pr != null) {
                    // Id 18 builds a day picker: values run from 0 to dayCount - 1 and show as the
                    // day text plus a one-based number, so dayCount 30 gives 0..29 shown as Day 1
                    // to Day 30.
                    val numberPicker = NumberPicker(activity)
                    numberPicker.minValue = 0
                    numberPicker.maxValue = pr.dayCount - 1
                    val days = pr.dayCount
                    val displayedValues = arrayOfNulls<String>(days)
                    for (i2 in 0 until days) {
                        displayedValues[i2] = activity.getString(R.string.txt_day) + " " + (i2 + 1)
                    }
                    numberPicker.displayedValues = displayedValues
                    // Preselects the completed day count clamped into range, so 30 completed days
                    // out of 30 selects 29, shown as Day 30.
                    numberPicker.value = activity.myPreference.getCompletedDays(pr.exerciseId).coerceIn(0, pr.dayCount - 1)
                    val builder = MaterialAlertDialogBuilder(activity)
                    builder.setTitle(R.string.txt_start_day)
                    builder.setMessage(R.string.txt_choose_day)
                    builder.setView(numberPicker)
                    // The OK listener receives the picker itself rather than its current value;
                    // cancel has no listener and only closes the dialog.
                    builder.setPositiveButton(
                        android.R.string.ok,
                        DialogConfirmListener(activity, pr, numberPicker, 2)
                    )
                    builder.setNegativeButton(android.R.string.cancel, null)
                    builder.show()
                }
            }
            19 -> {
                val activity = receiver as ChallengeActivity
                val intent = Intent(activity, CustomMyWorkoutActivity::class.java)
                val extras = Bundle()
                // Id 19 passes only PROGRAM_ID to the custom workout screen.
                extras.putInt("PROGRAM_ID", activity.programId)
                activity.startActivity(intent.putExtras(extras))
            }
            20 -> {
                val fa = receiver as FinishedActivity
                try {
                    // Id 20 shares a plain text link built from the package name; any failure in
                    // building or starting the chooser is printed and swallowed, so the screen
                    // stays open.
                    val shareIntent = Intent("android.intent.action.SEND")
                    shareIntent.type = "text/plain"
                    shareIntent.putExtra(
                        "android.intent.extra.TEXT",
                        "https://play.google.com/store/apps/details?id=" + fa.packageName
                    )
                    fa.startActivity(Intent.createChooser(shareIntent, "Share via"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            21 -> {
                // Ids 21 and 22 both close through closeAndReturn.
                FinishedActivity.closeAndReturn(receiver as FinishedActivity)
            }
            22 -> {
                FinishedActivity.closeAndReturn(receiver as FinishedActivity)
            }
            23 -> {
                val activity = receiver as FinishedActivity
                // Id 23 starts the next workout only when both the next item and its workout are
                // non-null; otherwise the click does nothing.
                val itemContent = activity.getUiState().next
                if (itemContent != null) {
                    val program = itemContent.workout
                    if (program != null) {
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                        val b = Bundle()
                        b.putInt("program_id", program.getExerciseId())
                        firebaseAnalytics.logEvent("finish_next_start", b)

                        // exerciseType 1 opens the challenge screen and any other type opens the
                        // preview screen; both start at DAY_NUMBER 0.
                        val clsPreview: Class<*> = if (program.getExerciseType() == 1) ChallengeActivity::class.java else PreviewActivity::class.java

                        activity.startActivity(
                            Intent(activity, clsPreview)
                                .putExtra("PROGRAM_ID", program.getExerciseId())
                                .putExtra("DAY_NUMBER", 0)
                        )
                        // Finishing removes this screen from the back stack, so going back from
                        // the next workout does not return here.
                        activity.finish()
                    }
                }
            }
            26 -> {
                val quitFragment = receiver as QuitWorkoutDialog
                // Id 26 is the continue button; the event is logged only while the dialog has a
                // context, and via records that it came from the button.
                val params = bundleOf("step" to quitFragment.step, "via" to "button")
                val ctx = quitFragment.context
                if (ctx != null) {
                    FirebaseAnalytics.getInstance(ctx)
                        .logEvent("quit_dialog_continue", params)
                }
                // dismissAllowingStateLoss avoids the exception that plain dismiss throws after
                // the host's state is saved.
                quitFragment.dismissAllowingStateLoss()
            }
            27 -> {
                (receiver as WeightEntrySheet).dismiss()
            }
            28 -> {
                val viewModel2 = receiver as WorkoutViewModel
                // update applies the copy as an atomic read-modify-write on the flow, so two quick
                // toggles both take effect instead of one overwriting the other.
                viewModel2.uiState.update { it.copy(heightExpanded = !it.heightExpanded) }
            }
            29 -> {
                // 29 toggles the second option (the first commit's last branch, for every id not handled above).
                val viewModel2 = receiver as WorkoutViewModel
                viewModel2.uiState.update { it.copy(waistExpanded = !it.waistExpanded) }
            }
            // Ids 11, 24 and 25 wait for classes that the first commit never had: see README.
        }
    }
}
