package app.preview.screen

import com.google.android.gms.ads.AdListener
import mint.woman.female.workout.activity.ui.preview.PreviewActivity

/** The preview's banner: shown at the bottom of the screen once one loads. */
class BannerAdListener(val activity: PreviewActivity, val kind: Int) : AdListener() {
    override fun onAdLoaded() {
        activity.uiState.errorMessage.value = activity.adView
    }
}
