package app.preview.screen

import app.ads.AdManager
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** Hands the result of the preview's "watch an ad" interstitial load to its listener. */
class PreviewAdLoadCallback(val adManager: AdManager?, val listener: PreviewAdListener) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        listener.onLoaded(ad)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        listener.onFailed()
    }
}
