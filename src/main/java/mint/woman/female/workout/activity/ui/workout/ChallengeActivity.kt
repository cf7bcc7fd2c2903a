package mint.woman.female.workout.activity.ui.workout

import android.content.Intent
import android.os.Bundle
import android.widget.NumberPicker
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.runtime.internal.composableLambdaInstance
import app.audio.ChallengeContent
import app.challenge.ui.ChallengeState
import app.exercise.ExerciseItem
import base.ExerciseReplaceListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import mint.woman.female.workout.FitnessApplication
import mint.woman.female.workout.R
import mint.woman.female.workout.activity.ui.custom.CustomMyWorkoutActivity
import mint.woman.female.workout.activity.ui.preview.PreviewActivity
import prefs.PreferenceStore

/**
 * The challenge screen of a program (extra PROGRAM_ID; 9000 is the personal plan), started by Explore, Home, badges,
 * notifications and the personal plan: the days as a path per week with the progress, restart, the start day, and a
 * day's preview (or the rest screen for a day without exercises). Progress is the count of finished days that
 * PreferenceStore keeps per program, which is also the 0-based index of the next day.
 */
class ChallengeActivity : ExerciseReplaceListener() {
    @JvmField var program: ExerciseItem? = null
    @JvmField var programId = 0
    lateinit var myPreference: PreferenceStore
    @JvmField val progressState = mutableStateOf(ChallengeState(null, 0))
    @JvmField var adView: AdView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        myPreference = PreferenceStore(this)
        programId = intent.getIntExtra("PROGRAM_ID", 0)
        program = FitnessApplication.instance.findItem(programId)
        if (program == null) {
            finish()
            return
        }
        refreshProgress()
        // ChallengeContent: the app theme, then ChallengeScreens.progressPanel with this screen's actions and the banner.
        setContent(content = composableLambdaInstance(-1385234474, true, ChallengeContent(this, 0)) as @Composable () -> Unit)
    }

    override fun onResume() {
        super.onResume()
        // A day finished in the workout (or on the rest screen) raises the count; coming back shows it.
        if (program != null) refreshProgress()
    }

    fun refreshProgress() {
        progressState.value = ChallengeState(program, myPreference.getCompletedDays(programId))
    }

    fun restartProgress() {
        myPreference.setCompletedDays(programId, 0)
        refreshProgress()
    }

    fun onChallengeFinished() {
        Toast.makeText(this, R.string.ch_completed, Toast.LENGTH_SHORT).show()
    }

    /** Opens day dayIndex (0-based): only days up to the first unfinished one open. */
    fun goDay(dayIndex: Int) {
        val challenge = program ?: return
        val completed = myPreference.getCompletedDays(challenge.id)
        val totalDays = challenge.dayCount
        when {
            // An index at or past the last day counts as finishing the challenge.
            dayIndex >= totalDays -> onChallengeFinished()
            // Days after the first uncompleted one are blocked. Example: with 3 completed days, indexes 0..3 open,
            // and the toast asks to finish day 4.
            dayIndex > completed -> Toast.makeText(
                this,
                getString(R.string.ch_finish_previous, completed + 1),
                Toast.LENGTH_SHORT
            ).show()

            else -> {
                val days = FitnessApplication.instance.repository.loadWorkouts(challenge.discover, challenge.version, challenge.plan)
                // An index past the loaded days is treated like an empty day.
                val day = if (dayIndex < days.size) days[dayIndex].actions else null
                val extras = Bundle().apply {
                    putInt("PROGRAM_ID", programId)
                    putInt("DAY_NUMBER", dayIndex)
                }
                if (day == null || day.isEmpty()) {
                    if (challenge.id > 100000) {
                        // A custom plan's empty day is one still to be filled in: its editor opens.
                        Toast.makeText(this, R.string.my_workout_day_empty, Toast.LENGTH_SHORT).show()
                        startActivity(Intent(this, CustomMyWorkoutActivity::class.java).putExtras(Bundle().apply {
                            putInt("PROGRAM_ID", programId)
                        }))
                    } else {
                        // A program's day without exercises is a rest day.
                        startActivity(Intent(this, RestTimeActivity::class.java).putExtras(extras))
                    }
                    return
                }
                startActivity(Intent(this, PreviewActivity::class.java).putExtras(extras))
            }
        }
    }

    /** Edit the days (menu): the day editor of this program. */
    fun openEdit() {
        startActivity(Intent(this, CustomMyWorkoutActivity::class.java).putExtras(Bundle().apply {
            putInt("PROGRAM_ID", programId)
        }))
    }

    /** Choose the start day: the finished days become the picked day's index. */
    fun showDialogSetProgress() {
        val pr = program ?: return
        val numberPicker = NumberPicker(this)
        numberPicker.minValue = 0
        // NumberPicker needs displayedValues to hold maxValue - minValue + 1 entries, which is dayCount. For
        // example, 30 days give values 0..29, labelled "Day 1".."Day 30".
        numberPicker.maxValue = pr.dayCount - 1
        numberPicker.displayedValues = Array(pr.dayCount) { getString(R.string.txt_day) + " " + (it + 1) }
        numberPicker.value = myPreference.getCompletedDays(programId).coerceIn(0, pr.dayCount - 1)
        AlertDialog.Builder(this)
            .setTitle(R.string.txt_start_day)
            .setMessage(R.string.txt_choose_day)
            .setView(numberPicker)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                myPreference.setCompletedDays(programId, numberPicker.value)
                refreshProgress()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** The banner under the day path. */
    @Composable
    fun Content() {
        AndroidView(factory = { context ->
            val view = AdView(context)
            view.setAdSize(AdSize.BANNER)
            view.setAdUnitId(getString(R.string.ad_banner_unit_id))
            view.loadAd(AdRequest.Builder().build())
            adView = view
            view
        }, modifier = Modifier.fillMaxWidth())
    }
}
