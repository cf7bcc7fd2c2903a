/*
 * Routes native ad results into shared app state by variant. On a successful load, variant 1 posts
 * to appState.data and every other variant posts to appState.nativeAdData. On failure, variants 1
 * and 2 post null to their slot, and any other variant posts nothing, which leaves the last value
 * in place.
 */
package ui.pager;

import android.util.Log;


import app.signin.TextResolver;

import com.google.android.gms.ads.nativead.NativeAd;

import mint.woman.female.workout.FitnessApplication;

/**
 * Variant 1 targets the primary native ad slot (the language screen's). Variants 0 and 2 both target the
 * onboarding slot (the intro's).
 */
public final class AdLoadListener extends TextResolver
{
    public final int variant;
    
    public AdLoadListener(final int variant) {
        super(17);
        this.variant = variant;
    }
    
    @Override
    public void onAdFailed() {
        final int variant = this.variant;
        if (variant == 1) {
            FitnessApplication.instance.appState.data.postValue(null);
        }
        else if (variant == 2) {
            FitnessApplication.instance.appState.nativeAdData.postValue(null);
        }
    }
    
    @Override
    public final void onNativeAdLoaded(final NativeAd obj) {
        final int variant = this.variant;
        // Variants other than 0 and 1 take the same path as variant 0, only without the log line.
        if (variant != 0) {
            if (variant != 1) {
                FitnessApplication.instance.appState.nativeAdData.postValue(obj);
            }
            else {
                FitnessApplication.instance.appState.data.postValue(obj);
            }
        }
        else {
            Log.d("BoardingActivity", "loadAds nativeAdOnBoard onNativeAdLoaded");
            FitnessApplication.instance.appState.nativeAdData.postValue(obj);
        }
    }
}
