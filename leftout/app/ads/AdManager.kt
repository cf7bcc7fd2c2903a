// Left out of the build from src/main/java/app/ads/AdManager.kt: library roles R8 merged into the class (Crashlytics' keys map, Coil's and Glide's disk-cache editors, Firebase Messaging's auto-init) and the ads SDK's internal builder calls, which nothing in the app reaches and whose libraries aren't served or keep those members private.
// the imports of the parts below, other than those the kept code still uses (first-commit lines 3-13)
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
// the imports of the parts below, other than those the kept code still uses (first-commit lines 15-22)
import app.tasks.DeferredTask
import components.EventDispatcher
import diskcache.PathEntry
import diskcache.PathLruCache
import interstitial.FullScreenAd
import ioutil.Closeables
import lrucache.FileEntry
import lrucache.FileLruCache
// the imports of the parts below, other than those the kept code still uses (first-commit lines 24-24)
import mint.woman.female.workout.activity.SplashActivity
// the imports of the parts below, other than those the kept code still uses (first-commit lines 26-27)
import msgevents.MessagingEventHandler
import paths.ContextEffectLambda
// the imports of the parts below, other than those the kept code still uses (first-commit lines 29-31)
import report.PlanItemBinding
import ui.ExerciseReplaceListener
import worker.BackgroundWorkers
// the imports of the parts below, other than those the kept code still uses (first-commit lines 34-38)
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.RemoteException
// the imports of the parts below, other than those the kept code still uses (first-commit lines 49-53)
import com.google.android.gms.common.internal.H_2
import com.google.android.gms.internal.ads.zzbjr
import com.google.android.gms.internal.ads.zzblq
import com.google.android.gms.internal.ads.zzbmv
import com.google.firebase.messaging.FirebaseMessaging
// the imports of the parts below, other than those the kept code still uses (first-commit lines 55-57)
import java.io.File
import java.io.IOException
import java.util.HashSet
// the imports of the parts below, other than those the kept code still uses (first-commit lines 59-60)
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
// Crashlytics' custom-keys map role: its constructor (first-commit lines 79-89)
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
// Coil's (okio) disk-cache editor role: its constructor (first-commit lines 91-98)
    /**
     * There is one written flag per dirty path, so dirtyPath accepts only index 0 or 1.
     */
    constructor(cache: PathLruCache, pathEntry: PathEntry) {
        owner = cache
        entry = pathEntry
        state = BooleanArray(2)
    }
// Glide's disk-cache editor role (constructor, abort, getFile) and Coil's (complete, dirtyPath) (first-commit lines 105-174)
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

// Firebase Messaging's auto-init role: ensureAutoInit, isAutoInitEnabled (first-commit lines 210-233)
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

// Firebase Messaging's auto-init role: readAutoInitFlag; Crashlytics' keys map: put (first-commit lines 240-301)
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
// loadInterstitials' request built through the ads SDK's internal builder (the build uses AdRequest.Builder) (first-commit lines 308-308)
        val requestBuilder = AdRequestBuilder(6)
// loadInterstitials' request built through the ads SDK's internal builder (the build uses AdRequest.Builder) (first-commit lines 310-310)
        val adRequest = AdRequestData(requestBuilder)
// loadNativeAds' loaders built through the ads SDK's internal builder, options and load service (the build uses AdLoader.Builder) (first-commit lines 396-512)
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

// populateNativeAd's use of HomeComposables.shared, a merged library singleton that exists nowhere (first-commit lines 523-529)
            (synchronized(HomeComposables::class.java) {
                if (HomeComposables.shared == null) {
                    HomeComposables.shared = HomeComposables(0)
                }
                HomeComposables.shared
            }
            )
