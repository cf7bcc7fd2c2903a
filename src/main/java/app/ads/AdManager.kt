/*
 * Loads and shows ads through one class whose four untyped fields are reinterpreted by role, and
 * it also backs a cached preference string and a per-slot state-change tracker. For interstitials,
 * preloadInterstitials empties three slots and starts three loads, each with a callback holding
 * this manager. isInterstitialReady then gates showInterstitial, which shows the first filled slot
 * or falls through to the caller's proceed. For native ads, loadNativeAds starts three AdLoaders
 * whose callbacks share one counter. populateNativeAd inflates a layout, binds the NativeAd's
 * assets into it and swaps it into a container.
 */
package app.ads

import app.signin.TextResolver
import mint.woman.female.workout.R
import mint.woman.female.workout.admodule.CustomRatingBar
import prefs.PreferenceStore
import base.ExerciseReplaceListener

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd as FullScreenAd
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

import java.util.concurrent.atomic.AtomicInteger

/**
 * The four fields change meaning with the constructor used: a cached preference string, a
 * state-change tracker, or three interstitial slots. Each method casts them to the types of its
 * own role, so calling a method from another role throws ClassCastException.
 */
class AdManager {
    @JvmField
    var owner: Any? = null
    @JvmField
    var state: Any? = null
    @JvmField
    var flag = false
    @JvmField
    var entry: Any? = null


    /**
     * Leaves every field null and flag false; getInstance builds its singleton with this
     * constructor.
     */
    constructor()

    /**
     * Preference role: owner holds the store and entry holds the key. readString and writeString
     * cast to exactly these types.
     */
    constructor(store: PreferenceStore, key: String) {
        owner = store
        // An empty key fails here with IllegalArgumentException, so no manager is returned for it.
        require(key.isNotEmpty()) { "Given String is empty or null" }
        entry = key
    }

    // Marks each slot 1 when it became active, 2 when it became inactive, 0 when unchanged.
    fun pollStateChanges(): IntArray? {
        // The whole check-and-update runs under the object's monitor, so one poll consumes a dirty
        // flag before another caller can see it.
        synchronized(this) {
            if (flag) {
                // Tracker role: entry holds current counts, state holds the last-seen active flags
                // and owner holds the change codes. Both state and owner must be at least as long
                // as counts, or indexing throws.
                val counts = entry as LongArray
                var i = 0
                for (count in counts) {
                    val next = i + 1
                    var change = 1
                    // A slot counts as active only for a count above zero. For counts [3, 0] with
                    // previous [false, true], changes becomes [1, 2] and previous becomes [true,
                    // false].
                    val active = count > 0L
                    val previous = state as BooleanArray
                    if (active != previous[i]) {
                        val changes = owner as IntArray
                        if (!active) {
                            change = 2
                        }
                        changes[i] = change
                    } else {
                        (owner as IntArray)[i] = 0
                    }
                    // Storing the new flag makes the next poll report 0 for this slot unless its
                    // count crosses zero again.
                    previous[i] = active
                    i = next
                }
                // With flag cleared, later polls return null until something sets flag again.
                flag = false
                // A clone is returned, so callers can't alter the internal change array that the
                // next poll overwrites.
                return (owner as IntArray).clone()
            }
        }
        return null
    }

    fun isInterstitialReady(): Boolean {
        // Ready needs flag false and at least one of the three slots filled; which slot is filled
        // does not matter here.
        return !flag && ((entry as FullScreenAd?) != null || (state as FullScreenAd?) != null || (owner as FullScreenAd?) != null)
    }


    fun preloadInterstitials(context: ExerciseReplaceListener, splashActivity: String, listener: String, homeActivity: String, textResolver: TextResolver) {
        // The slots are cleared first, so isInterstitialReady stays false until a load callback fills one.
        entry = null
        owner = null
        state = null
        // One AdRequest serves all three loads. The ad-unit strings go out in the order
        // homeActivity, listener, splashActivity. Only the first callback gets textResolver; the
        // other two get the indices 1 and 2.
        val adRequest = AdRequest.Builder().build()
        FullScreenAd.load(
            context,
            homeActivity,
            adRequest,
            InterstitialLoadCallback(this, textResolver)
        )
        FullScreenAd.load(
            context,
            listener,
            adRequest,
            InterstitialLoadCallback(this, 1)
        )
        FullScreenAd.load(
            context,
            splashActivity,
            adRequest,
            InterstitialLoadCallback(this, 2)
        )
    }

    fun showInterstitial(activity: Activity, callback: TextResolver?) {
        if (isInterstitialReady()) {
            // A single AdStateCallback is built and attached to whichever ad is shown.
            val contentCallback = AdStateCallback(this, callback)
            // Slots are tried in the order entry, state, owner, and only the first non-null one is
            // shown per call.
            if ((entry as FullScreenAd?) != null) {
                (entry as FullScreenAd).setFullScreenContentCallback(contentCallback)
                (entry as FullScreenAd).show(activity)
            } else if ((state as FullScreenAd?) != null) {
                (state as FullScreenAd).setFullScreenContentCallback(contentCallback)
                (state as FullScreenAd).show(activity)
            } else if ((owner as FullScreenAd?) != null) {
                (owner as FullScreenAd).setFullScreenContentCallback(contentCallback)
                (owner as FullScreenAd).show(activity)
            }
        } else {
            // When no ad is ready, nothing is shown and the caller's flow continues at once. A
            // null callback here throws NullPointerException.
            callback!!.proceed()
        }
    }

    fun readString(): String? {
        if (!flag) {
            flag = true
            // A missing key yields null. Because flag is already set, that null stays cached and
            // the preferences are not read again.
            state = (owner as PreferenceStore).preferences().getString(entry as String, null)
        }
        return state as String?
    }

    fun writeString(value: String?) {
        val editor = (owner as PreferenceStore).preferences().edit()
        editor.putString(entry as String, value)
        // apply commits in the background. The cache is updated right after, so readString returns
        // the new value without rereading.
        editor.apply()
        // flag is left as is. If readString has not run yet, its first call still reads the key
        // from preferences.
        this.state = value
    }

    companion object {
        @JvmField
        @Volatile
        var instance: AdManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): AdManager {
            // Under the class lock only one instance is ever created, though instance is a public
            // field and can be reassigned from outside.
            if (instance == null) {
                val manager = AdManager()
                manager.flag = false
                instance = manager
            }
            return instance!!
        }


        @JvmStatic
        fun loadNativeAds(activity: Activity, textResolver: String, animationProvider: String, textResolver4: String, textResolver3: TextResolver) {
            // A single counter starting at -1 is shared by all three native callbacks. The loaders
            // for textResolver4, textResolver and animationProvider get the indices 0, 1 and 2,
            // and all report to textResolver3.
            val atomicInt = AtomicInteger(-1)
            val firstLoader = AdLoader.Builder(activity, textResolver4)
                .forNativeAd(NativeAdGuardCallback(atomicInt, textResolver3, 0))
                .withAdListener(AdFailureCallback(textResolver3, 0))
                .withNativeAdOptions(NativeAdOptions.Builder().build())
                .build()
            val secondLoader = AdLoader.Builder(activity, textResolver)
                .forNativeAd(NativeAdGuardCallback(atomicInt, textResolver3, 1))
                .withAdListener(AdFailureCallback(textResolver3, 1))
                .withNativeAdOptions(NativeAdOptions.Builder().build())
                .build()
            val thirdLoader = AdLoader.Builder(activity, animationProvider)
                .forNativeAd(NativeAdGuardCallback(atomicInt, textResolver3, 2))
                .withAdListener(AdFailureCallback(textResolver3, 2))
                .withNativeAdOptions(NativeAdOptions.Builder().build())
                .build()
            // The first loader is started last, after the second and third.
            secondLoader.loadAd(AdRequest.Builder().build())
            thirdLoader.loadAd(AdRequest.Builder().build())
            firstLoader.loadAd(AdRequest.Builder().build())
        }


        @JvmStatic
        fun populateNativeAd(activity: Activity, nativeAd: NativeAd, populatedLayout: Int, frameLayout: FrameLayout, shimmerFrameLayout: ShimmerFrameLayout) {
            // Hiding the placeholder and emptying the container first means a new ad replaces any
            // earlier one rather than stacking on it.
            shimmerFrameLayout?.visibility = View.GONE
            frameLayout?.removeAllViews()
            // The layout's root must be a NativeAdView and must contain an ad_media MediaView, or
            // the cast throws before anything is shown.
            val  nativeAdView = activity.layoutInflater.inflate( populatedLayout, null ) as NativeAdView
            val mediaView = nativeAdView.findViewById<View>(R.id.ad_media) as MediaView
            nativeAdView.setMediaView(mediaView)
            nativeAdView.headlineView = nativeAdView.findViewById(R.id.ad_headline)
            nativeAdView.bodyView = nativeAdView.findViewById(R.id.ad_body)
           nativeAdView.callToActionView = nativeAdView.findViewById(R.id.ad_call_to_action)
            nativeAdView.iconView = nativeAdView.findViewById(R.id.ad_app_icon)
            nativeAdView.priceView = nativeAdView.findViewById(R.id.ad_price)
            nativeAdView.starRatingView = nativeAdView.findViewById(R.id.ad_stars)
            nativeAdView.advertiserView = nativeAdView.findViewById(R.id.ad_advertiser)

            (nativeAdView.headlineView as TextView).setText(nativeAd.headline)
            // Each optional asset sits in its own try. A missing view (a !! failure) or a wrong
            // view type only prints a stack trace, and the remaining assets still bind. The
            // headline above has no such guard.
            try {
                // Body and call-to-action use INVISIBLE, so their space stays reserved; the other
                // assets use GONE and collapse.
                if (nativeAd.body == null) {
                    nativeAdView.bodyView!!.visibility = View.INVISIBLE
                } else {
                    nativeAdView.bodyView!!.visibility = View.VISIBLE
                    (nativeAdView.bodyView as TextView).setText(nativeAd.body)
                }
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
            try {
                if (nativeAd.callToAction == null) {
                    nativeAdView.callToActionView!!.visibility = View.INVISIBLE
                } else {
                    nativeAdView.callToActionView!!.visibility = View.VISIBLE
                    (nativeAdView.callToActionView as Button).setText(nativeAd.callToAction)
                }
            } catch (e3: Exception) {
                e3.printStackTrace()
            }
            try {
                if (nativeAd.icon == null) {
                    nativeAdView.iconView!!.visibility = View.GONE
                } else {
                    (nativeAdView.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
                    nativeAdView.iconView!!.visibility = View.VISIBLE
                }
            } catch (e4: Exception) {
                e4.printStackTrace()
            }
            try {
                if (nativeAd.price == null) {
                    nativeAdView.priceView!!.visibility = View.GONE
                } else if (nativeAdView.priceView != null) {
                    nativeAdView.priceView!!.visibility = View.VISIBLE
                    (nativeAdView.priceView as TextView).setText(nativeAd.price)
                }
            } catch (e5: Exception) {
                e5.printStackTrace()
            }
            try {
                if (nativeAd.store == null) {
                    nativeAdView.storeView!!.visibility = View.GONE
                } else if (nativeAdView.storeView != null) {
                    nativeAdView.storeView!!.visibility = View.VISIBLE
                    (nativeAdView.storeView as TextView).setText(nativeAd.store)
                }
            } catch (e6: Exception) {
                e6.printStackTrace()
            }
            try {
                // The rating view must be a CustomRatingBar; the ad's Double rating is narrowed to
                // Float for setStars.
                if (nativeAd.starRating == null) {
                    nativeAdView.starRatingView!!.visibility = View.GONE
                } else if (nativeAdView.starRatingView != null) {
                    (nativeAdView.starRatingView as CustomRatingBar).setStars(nativeAd.starRating!!.toFloat())
                    nativeAdView.starRatingView!!.visibility = View.VISIBLE
                }
            } catch (e7: Exception) {
                e7.printStackTrace()
            }
            try {
                if (nativeAd.advertiser == null) {
                    nativeAdView.advertiserView!!.visibility = View.GONE
                } else {
                    (nativeAdView.advertiserView as TextView).setText(nativeAd.advertiser)
                    nativeAdView.advertiserView!!.visibility = View.VISIBLE
                }
            } catch (e8: Exception) {
                e8.printStackTrace()
            }
            // Registering the ad after every asset view is assigned lets the SDK track clicks and
            // impressions on those views.
            nativeAdView.setNativeAd(nativeAd)
            // The view is attached last, so the container only ever holds a fully populated ad.
            frameLayout?.addView(nativeAdView)
        }
    }

}
