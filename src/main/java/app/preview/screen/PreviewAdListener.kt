package app.preview.screen

import android.widget.Toast
import com.google.android.gms.ads.interstitial.InterstitialAd
import mint.woman.female.workout.R
import mint.woman.female.workout.activity.ui.preview.PreviewActivity

/**
 * The "watch an ad" path of a locked day: a loaded ad is shown and opens the day; no ad tells the user and
 * lets the button be pressed again.
 */
class PreviewAdListener(val activity: PreviewActivity, val kind: Int) {
    fun onLoaded(ad: InterstitialAd) {
        activity.pendingAd = ad
        activity.adShown = true
        ad.show(activity)
        activity.onWorkoutDownloaded()
    }

    fun onFailed() {
        Toast.makeText(activity, activity.getString(R.string.load_video_fail), Toast.LENGTH_SHORT).show()
        activity.unlockDialog?.adVisible?.value = false
    }
}
