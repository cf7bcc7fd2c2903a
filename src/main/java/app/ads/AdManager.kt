package app.ads

import adclient.AdsGlobals
import adclient.RequestConfig
import adclient.RequestParcelFactory
import adload.AdRequestBuilder
import adload.AdRequestData
import adload.NativeLoaderBuilder
import adrequest.RequestOptions
import adsutil.ExecutorHolder
import adsutil.Logger
import adtasks.TaskRunnable
import app.analytics.event.KeyValueStore
import app.signin.TextResolver
import app.tasks.DeferredTask
import components.EventDispatcher
import diskcache.PathEntry
import diskcache.PathLruCache
import interstitial.FullScreenAd
import ioutil.Closeables
import lrucache.FileEntry
import lrucache.FileLruCache
import mint.woman.female.workout.R
import mint.woman.female.workout.activity.SplashActivity
import mint.woman.female.workout.admodule.CustomRatingBar
import msgevents.MessagingEventHandler
import paths.ContextEffectLambda
import prefs.PreferenceStore
import report.PlanItemBinding
import base.ExerciseReplaceListener
import worker.BackgroundWorkers

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.RemoteException
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.common.internal.H_2
import com.google.android.gms.internal.ads.zzbjr
import com.google.android.gms.internal.ads.zzblq
import com.google.android.gms.internal.ads.zzbmv
import com.google.firebase.messaging.FirebaseMessaging

import java.io.File
import java.io.IOException
import java.util.HashSet
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/**
 * The four fields change meaning with the constructor used: a key-value store with a pending
 * persist task, a path-cache or file-cache editor, a cached preference string, a state-change
 * tracker, an auto-init flag, or three interstitial slots. Each method casts them to the types of
 * its own role, so calling a method from another role throws ClassCastException.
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
     * Users get a store capacity of 8192, others 1024. The mark starts false, meaning nothing is
     * unsaved yet.
     */
    constructor(report: PlanItemBinding, isUser: Boolean) {
        this.owner = report
        this.state = AtomicReference<Any?>(null)
        this.flag = isUser
        val cachedRegFirstParam = if (isUser) 8192 else 1024
        this.entry = AtomicMarkableReference(KeyValueStore(cachedRegFirstParam), false)
    }

    /**
     * There is one written flag per dirty path, so dirtyPath accepts only index 0 or 1.
     */
    constructor(cache: PathLruCache, pathEntry: PathEntry) {
        owner = cache
        entry = pathEntry
        state = BooleanArray(2)
    }
    constructor(store: PreferenceStore, key: String) {
        owner = store
        H_2.e(key)
        entry = key
    }

    /**
     * Readable entries get no written flags, so getFile records nothing for them.
     */
    constructor(cache: FileLruCache, fileEntry: FileEntry) {
        owner = cache
        entry = fileEntry
        state =
            if (fileEntry.readable) null else BooleanArray(cache.valueCount)
    }

    constructor()

    @Throws(IOException::class)
    fun abort() {
        // Ends the edit as unsuccessful.
        FileLruCache.completeEdit(owner as FileLruCache, this, false)
    }

    /**
     * An editor closes once and a second call throws. If the entry has since passed to another
     * editor, this call only closes this editor and leaves the entry alone.
     */
    fun complete(success: Boolean) {
        val cache = owner as PathLruCache
        synchronized(cache) {
            if (flag) {
                throw IllegalStateException("editor is closed")
            }
            if ((entry as PathEntry).editor == this) {
                PathLruCache.completeEdit(cache, this, success)
            }
            flag = true
        }

    }

    fun dirtyPath(index: Int): ContextEffectLambda {
        synchronized(owner as PathLruCache) {
            if (this.flag) {
                throw IllegalStateException("editor is closed")
            } else {
                (state as BooleanArray)[index] = true
                val file = (entry as PathEntry).dirtyPaths[index] as ContextEffectLambda
                val fileSystem = (owner as PathLruCache).fileSystem
                if (!fileSystem.exists(file)) {
                    // Creates an empty file so the returned path always exists.
                    Closeables.closeQuietly(fileSystem.sink(file))
                }
                return file
            }
        }
    }

    fun getFile(): File? {
        synchronized(owner as FileLruCache) {
            val fileEntry = entry as FileEntry
            // Only the entry's current editor may get the file.
            if (fileEntry.editor != this) {
                throw IllegalStateException()
            } else {
                if (!fileEntry.readable) {
                    (state as BooleanArray)[0] = true
                }
                val file = fileEntry.dirtyFiles[0]
                (owner as FileLruCache).directory.mkdirs()
                return file
            }
        }
    }

    // Marks each slot 1 when it became active, 2 when it became inactive, 0 when unchanged.
    fun pollStateChanges(): IntArray? {
        // Returns null unless flag was set since the last poll, and clears flag afterwards. For
        // example, counts [3, 0, 0] with previous [false, true, false] gives [1, 2, 0], and
        // previous becomes [true, false, false]. The owner and state arrays must be at least as
        // long as counts.
        synchronized(this) {
            if (flag) {
                val counts = entry as LongArray
                var i = 0
                for (count in counts) {
                    val next = i + 1
                    var change = 1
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
                    previous[i] = active
                    i = next
                }
                flag = false
                // Returns a copy, so the caller cannot alter the array reused on the next poll.
                return (owner as IntArray).clone()
            }
        }
        return null
    }

    @Synchronized
    fun ensureAutoInit() {
        if (flag) {
            return
        }
        // The value is read once. Later calls return early until flag is cleared.
        state = readAutoInitFlag()
        if (state == null) {
            // With no explicit setting stored, the handler is subscribed so a later change can be
            // applied.
            val handler = MessagingEventHandler(2)
            val dispatcher = entry as EventDispatcher
            dispatcher.subscribe(dispatcher.defaultExecutor, handler)
        }
        flag = true
    }

    @Synchronized
    fun isAutoInitEnabled(): Boolean {
        ensureAutoInit()
        val enabled = state as Boolean?
        return enabled ?: (owner as FirebaseMessaging).a.isDataCollectionEnabled()
    }

    fun isLoaded(): Boolean {
        // Any filled slot counts as loaded. A set flag hides all slots.
        return !flag && ((entry as FullScreenAd?) != null || (state as FullScreenAd?) != null || (owner as FullScreenAd?) != null)
    }


    fun readAutoInitFlag(): Boolean? {
        val app = (owner as FirebaseMessaging).a
        // Checks that the app is still usable before its context is read.
        app.ensureNotDeleted()
        val context: Context = app.context
        val sharedPreferences: SharedPreferences = context.getSharedPreferences("com.google.firebase.messaging", 0)
        // The stored preference takes priority over the manifest metadata. When neither is present
        // the result is null.
        return if (sharedPreferences.contains("auto_init")) {
            sharedPreferences.getBoolean("auto_init", false)
        } else {
            try {
                val packageManager = context.packageManager
                if (packageManager != null) {
                    val applicationInfo: ApplicationInfo? =
                        packageManager.getApplicationInfo(context.packageName, 128)
                    if (applicationInfo != null) {
                        val bundle = applicationInfo.metaData
                        if (bundle != null && bundle.containsKey("firebase_messaging_auto_init_enabled")) {
                            return applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled")
                        }
                    }
                }
                null
            } catch (unused: PackageManager.NameNotFoundException) {
                null
            }
        }

    }

    fun put(key: String, value: String): Boolean {
        synchronized(this) {
            val keysRef = entry as AtomicMarkableReference<Any?>
            val updated = (keysRef.getReference() as KeyValueStore).putValue(key, value)
            // When the store reports no change, no persist is scheduled.
            if (!updated) {
                return false
            }
            val keysRef2 = entry as AtomicMarkableReference<Any?>
            val ref = keysRef2.getReference() as KeyValueStore
            // Setting the mark to true flags the store as holding unsaved changes.
            keysRef2.set(ref, true)
        }
        // Schedules a single persist task unless one is already pending.
        val task = DeferredTask(this, 8)
        val atomicReference = state as AtomicReference<Any?>
        while (true) {
            // Only the caller whose compareAndSet swaps null for its task submits it. While
            // another task is stored, this put only changes the store and leaves writing to that
            // task. The loop repeats only when the swap failed and the slot was null again by the
            // time it was read.
            if (atomicReference.compareAndSet(null as Any?, task)) {
                ((owner as PlanItemBinding).workers as BackgroundWorkers).diskWorker.submit(task)
                break
            }
            if (atomicReference.get() != null) {
                break
            }
        }
        return true
    }

    fun loadInterstitials(context: ExerciseReplaceListener, splashActivity: String, listener: String, homeActivity: String, textResolver: TextResolver) {
        // The slots are cleared first, so isLoaded stays false until a load callback fills one.
        entry = null
        owner = null
        state = null
        val requestBuilder = AdRequestBuilder(6)
        // One request is shared by all three loads.
        val adRequest = AdRequestData(requestBuilder)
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
        if (isLoaded()) {
            val contentCallback = AdStateCallback(this, callback)
            // Slots are tried in a fixed order: entry, then state, then owner. Only the first
            // filled one is shown.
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
            // Without a loaded ad the caller continues at once. The callback must be non-null here
            // or this throws.
            callback!!.proceed()
        }
    }

    fun readString(): String? {
        // The first read is cached even when it is null, so later calls never reread the
        // preferences.
        if (!flag) {
            flag = true
            state = (owner as PreferenceStore).preferences().getString(entry as String, null)
        }
        return state as String?
    }

    fun writeString(value: String?) {
        val editor = (owner as PreferenceStore).preferences().edit()
        editor.putString(entry as String, value)
        editor.apply()
        // Keeps the cache in step with the value just written.
        this.state = value
    }

    companion object {
        @JvmField
        @Volatile
        var instance: AdManager? = null

        /**
         * Synchronized lazy creation, so concurrent callers get the same instance.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): AdManager? {
            if (instance == null) {
                val manager = AdManager()
                manager.flag = false
                instance = manager
            }
            return instance
        }


        @JvmStatic
        fun loadNativeAds(activity: SplashActivity, textResolver: String, animationProvider: String, textResolver4: String, textResolver3: TextResolver) {
            // All three native callbacks share this counter, which starts at -1. Each callback
            // gets its own index from 0 to 2.
            val atomicInt = AtomicInteger(-1)
            val firstBuilder = NativeLoaderBuilder(activity, textResolver4)
            firstBuilder.setNativeListener(NativeAdGuardCallback(atomicInt, textResolver3, 0))
            firstBuilder.setAdListener(AdFailureCallback(textResolver3, 0))
            try {
                firstBuilder.service.zzj(
                    zzbmv(
                        4 as Int,
                        false as Boolean,
                        -1 as Int,
                        false as Boolean,
                        1 as Int,
                        null,
                        false as Boolean,
                        0 as Int,
                        0 as Int,
                        false as Boolean,
                        if (1 - 1 != 0) 1 else 0
                    )
                )
            } catch (e: RemoteException) {
                // A failure to set options is only logged, and the loader is still built and used.
                Logger.warn("Failed to specify native ad options", e)
            }

            val firstLoader = firstBuilder.build()
            val secondBuilder = NativeLoaderBuilder(activity, textResolver)
            secondBuilder.setNativeListener(NativeAdGuardCallback(atomicInt, textResolver3, 1))
            secondBuilder.setAdListener(AdFailureCallback(textResolver3, 1))
            try {
                val nativeOptions = zzbmv(
                    4 as Int,
                    false as Boolean,
                    -1 as Int,
                    false as Boolean,
                    1 as Int,
                    null,
                    false as Boolean,
                    0 as Int,
                    0 as Int,
                    false as Boolean,
                    if (1 - 1 != 0) 1 else 0
                )
                secondBuilder.service.zzj(nativeOptions)
            } catch (e2: RemoteException) {
                Logger.warn("Failed to specify native ad options", e2)
            }
            val secondLoader = secondBuilder.build()
            val thirdBuilder = NativeLoaderBuilder(activity, animationProvider)
            thirdBuilder.setNativeListener(NativeAdGuardCallback(atomicInt, textResolver3, 2))
            thirdBuilder.setAdListener(AdFailureCallback(textResolver3, 2))
            try {
                thirdBuilder.service.zzj(
                    zzbmv(
                        4 as Int,
                        false as Boolean,
                        -1 as Int,
                        false as Boolean,
                        1 as Int,
                        null,
                        false as Boolean,
                        0 as Int,
                        0 as Int,
                        false as Boolean,
                        if (1 - 1 != 0) 1 else 0
                    )
                )
            } catch (e3: RemoteException) {
                Logger.warn("Failed to specify native ad options", e3)
            }
            val thirdLoader = thirdBuilder.build()
            val secondOptions = RequestOptions()
            (secondOptions.testDeviceIds as HashSet<String>).add("B3EEABB8EE11C2BE770B684D95219ECB")
            val secondRequest = RequestConfig(secondOptions)
            val context = secondLoader.context
            zzbjr.zza(context)
            // When both checks pass, the load runs on the shared executor. Otherwise the service
            // is called directly, and a RemoteException is logged rather than thrown.
            if ((zzblq.zzc.zze() as Boolean) && (AdsGlobals.instance.flags.zzd(zzbjr.zzmY) as Boolean)) {
                ExecutorHolder.executor.execute(TaskRunnable(28, secondLoader, secondRequest))
            } else {
                try {
                    secondLoader.service.zze(RequestParcelFactory.create(context, secondRequest))
                } catch (e4: RemoteException) {
                    Logger.error("Failed to load ad.", e4)
                }
            }
            val thirdOptions = RequestOptions()
            (thirdOptions.testDeviceIds as HashSet<String>).add("B3EEABB8EE11C2BE770B684D95219ECB")
            val thirdRequest = RequestConfig(thirdOptions)
            val context2 = thirdLoader.context
            zzbjr.zza(context2)
            if ((zzblq.zzc.zze() as Boolean) && (AdsGlobals.instance.flags.zzd(zzbjr.zzmY) as Boolean)) {
                ExecutorHolder.executor.execute(TaskRunnable(28, thirdLoader, thirdRequest))
            } else {
                try {
                    thirdLoader.service.zze(RequestParcelFactory.create(context2, thirdRequest))
                } catch (e5: RemoteException) {
                    Logger.error("Failed to load ad.", e5)
                }
            }
            val firstOptions = RequestOptions()
            (firstOptions.testDeviceIds as HashSet<String>).add("B3EEABB8EE11C2BE770B684D95219ECB")
            val firstRequest = RequestConfig(firstOptions)
            val context3 = firstLoader.context
            zzbjr.zza(context3)
            // This is the same check negated, with the branches swapped. The first loader is
            // started last, after the second and third.
            if (!(zzblq.zzc.zze() as Boolean) || !(AdsGlobals.instance.flags.zzd(zzbjr.zzmY) as Boolean)) {
                try {
                    firstLoader.service.zze(RequestParcelFactory.create(context3, firstRequest))
                } catch (e6: RemoteException) {
                    Logger.error("Failed to load ad.", e6)
                }
            } else {
                ExecutorHolder.executor.execute(TaskRunnable(28, firstLoader, firstRequest))
            }

        }


        @JvmStatic
        fun populateNativeAd(activity: Activity, nativeAd: NativeAd, populatedLayout: Int, frameLayout: FrameLayout, shimmerFrameLayout: ShimmerFrameLayout) {
            // Hides the loading placeholder and clears old content before the new ad is added.
            shimmerFrameLayout?.visibility = View.GONE
            frameLayout?.removeAllViews()
            // Inflated without a parent because it is added to frameLayout at the end.
            val  nativeAdView = activity.layoutInflater.inflate( populatedLayout, null ) as NativeAdView
            (synchronized(HomeComposables::class.java) {
                if (HomeComposables.shared == null) {
                    HomeComposables.shared = HomeComposables(0)
                }
                HomeComposables.shared
            }
            )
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
            // Each asset sits in its own try, so a missing view or asset does not stop the rest
            // from being filled.
            try {
                if (nativeAd.body == null) {
                    // Body and call-to-action become INVISIBLE, keeping their space, while the
                    // other missing assets become GONE.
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
            // Called after every asset view has been assigned and filled, so the ad is bound to
            // the final views.
            nativeAdView.setNativeAd(nativeAd)
            frameLayout?.addView(nativeAdView)
        }
    }

}
