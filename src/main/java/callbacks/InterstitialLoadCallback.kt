package callbacks

import android.widget.Toast
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import mint.woman.female.workout.R
import mint.woman.female.workout.activity.ui.preview.PreviewActivity

/**
 * The rewarded video of a locked preview day: watched to the reward, it opens the day; when none loads, the
 * user is told and the button works again.
 */
class InterstitialLoadCallback(val activity: PreviewActivity) : RewardedAdLoadCallback() {
    override fun onAdLoaded(ad: RewardedAd) {
        ad.show(activity) { activity.onWorkoutDownloaded() }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        Toast.makeText(activity, activity.getString(R.string.load_video_fail), Toast.LENGTH_SHORT).show()
        activity.unlockDialog?.adVisible?.value = false
    }
}
