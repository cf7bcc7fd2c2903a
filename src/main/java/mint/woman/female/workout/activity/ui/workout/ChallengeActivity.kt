package mint.woman.female.workout.activity.ui.workout

import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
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
import prefs.PreferenceStore

/**
 * The challenge screen of a program (extra PROGRAM_ID; 9000 is the personal plan), started by Explore, Home, badges,
 * notifications and the personal plan: the days as a path per week with the progress, restart, the start day, and a
 * day's preview (or the rest screen for a day without exercises). Progress is the count of finished days that
 * PreferenceStore keeps per program, which is also the 0-based index of the next day. The day path's buttons run
 * through ScreenActionHandler kind 6 (a day) and ClickAction 18 (start day) and 19 (edit).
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

    override fun onDestroy() {
        adView?.destroy()
        adView = null
        super.onDestroy()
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
