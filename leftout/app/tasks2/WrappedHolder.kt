// Left out of the build from src/main/java/app/tasks2/WrappedHolder.kt: library roles that R8 merged into the class (Glide loaders, WorkManager constraints, Credential Manager, Crashlytics, Coil, Compose and RecyclerView internals, Google Sign-In storage, Gson, Play Billing); nothing in the app creates them and their classes aren't in this build
// Imports of the library roles' classes (accessibility view command, analytics logger) (first-commit lines 3-4)
import accessibility.ViewCommand
import analytics.AnalyticsLogger
// Imports of the library roles' classes (DrawerLayout, ProfileInstaller, Coil cache editor, string callback, Google Sign-In options) (first-commit lines 17-21)
import androidx.drawerlayout.widget.DrawerLayout
import androidx.profileinstaller.ProfileInstallReceiver
import cacheio.CacheEditor
import callbacks.StringCallback
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
// Imports of the library roles' classes (WorkManager constraint trackers, coroutines, Crashlytics, Credential Manager, calendar date formatting, image header reader, Compose input) (first-commit lines 26-46)
import constraints.ExerciseDetailBinding
import controllers.ConstraintController
import controllers.NetworkFlagController
import controllers.NetworkTypeController
import controllers.TrackerController
import coroutines.ActiveContinuation
import coroutines.Resumable
import crash.CrashlyticsAttributes
import credentialerrors.CredentialError
import credentials.CredentialCallback
import credentials.CredentialResponse
import datetime.DateFormatter
import datetime.FormatterBuilder
import events.EventReceiver
import app.functions.DefaultComparators
import history.HistoryRepository
import history.ValueBox
import imageheader.ByteReader
import imageheader.EndOfDataException
import inject.Checks
import input.InputFrame
// Imports of the library roles' classes (Compose position mapper, legacy view action, Realtime Database value mapper) (first-commit lines 58-60)
import layout.PositionMapper
import legacyviews.ViewAction
import mapping.ValueMapper
// Imports of the library roles' classes (Glide model loaders, ViewModel provider, WorkManager network constraints, net-log JSON, Realtime Database tree nodes) (first-commit lines 62-75)
import modelloaders.AssetLoader
import modelloaders.FetcherFactory
import modelloaders.Loader
import modelloaders.LoaderFactory
import modelloaders.LoaderRegistry
import modelloaders.LookupCache
import models.HistoryViewModel
import netconstraints.NetworkRequestController
import netconstraints.NetworkRequestLog
import netlog.Hashing
import netlog.JsonParams
import netlog.NetLogState
import nodes.NamedNode
import nodes.NodeWrapper
// Imports of the library roles' classes (Compose pointer records, value provider, RecyclerView bounds, Gson reflection) (first-commit lines 77-84)
import pointer.ItemOption
import pointer.PointerRecord
import pointer.PointerSample
import providers.ValueProvider
import recycler.BoundsCallback
import recycler.ListLayoutManager
import recycler.ListLayoutParams
import reflection.ReflectionUtil
// Imports of the library roles' classes (pending requests, Play Billing results, Facebook SDK, Crashlytics settings, Compose shapes, Okio sink, Coil disk store, WorkManager trackers, density units, vectors, view operations) (first-commit lines 88-108)
import requests.PendingRequest
import responses.ResponseSink
import results.ResultUtil
import sdk.AppSdk
import settings.AppSettings
import shapes.GenericOutline
import shapes.OutlineResult
import shapes.OutlineShape
import shapes.PathData
import sinks.Sink
import sparse.LongArrayMap
import state.StateHolder
import storage.DiskStore
import storage.SnapshotHandle
import storage.StoreEntry
import trackers.BatteryTracker
import trackers.StateTracker
import units.Direction
import units.ScreenDensity
import vectors.GrowableArray
import viewhelpers.ViewOperation
// The class header with the library roles' supertypes (first-commit lines 114-116)
class WrappedHolder() : LoaderFactory, FetcherFactory, JsonParams, ByteReader, Sink, ValueProvider,
    SuccessContinuation<Any?, Any?>, DefaultComparators, CredentialCallback, OutlineShape, ValueListener,
    EventReceiver, StringCallback, ViewCommand, ResponseSink, BoundsCallback {
// Constructors of the library roles: by kind (pending requests, sparse map, calendar day formatter, a login SDK's token preferences, Glide lookup cache), WorkManager constraint controllers, SoftwareKeyboardController (first-commit lines 120-184)
    /**
     * Kinds 4, 6, 14 and 19 pick specific delegates. Every other kind gets a LookupCache.
     */
    constructor(kind: Int) : this() {
        when (kind) {
            4 -> delegate = GrowableArray(arrayOfNulls<PendingRequest>(16))

            6 -> delegate = LongArrayMap<Any?>(null)

            14 -> {
                val locale = Locale.getDefault()
                val defaultFormat = DateFormatter.DEFAULT_FORMAT
                val builder = FormatterBuilder()
                builder.appendPattern("d")
                val formatter = builder.toFormatter(locale)
                delegate = formatter
            }

            19 -> {
                val sharedPreferences: SharedPreferences = AppSdk.getApplicationContext()
                    .getSharedPreferences("com.facebook.AuthenticationTokenManager.SharedPreferences", 0)
                delegate = sharedPreferences
            }

            else -> delegate = LookupCache(500L)
        }
    }

    constructor(trackers: ExerciseDetailBinding) : this() {
        val chargingController = TrackerController(trackers.chargingTracker as StateTracker, 0)
        val batteryController = TrackerController(trackers.batteryTracker as BatteryTracker)
        val storageController = TrackerController(trackers.storageTracker as StateTracker, 4)
        val networkTracker = trackers.networkTracker as StateTracker
        // One network tracker backs four of these controllers.
        val networkController = TrackerController(networkTracker, 2)
        val networkStateController = TrackerController(networkTracker, 3)
        val flagController = NetworkFlagController(networkTracker)
        val typeController = NetworkTypeController(networkTracker)
        val requestController: NetworkRequestController?
        if (Build.VERSION.SDK_INT >= 28) {
            val tag = NetworkRequestLog.TAG
            val context = trackers.context as Context
            val systemService = context.getSystemService("connectivity")
            val manager = systemService as ConnectivityManager
            requestController = NetworkRequestController(manager)
        } else {
            requestController = null
        }
        // Controllers that are unavailable on this API level are left out
        delegate = listOfNotNull<ConstraintController>(
            chargingController, batteryController, storageController, networkController,
            networkStateController, flagController, typeController, requestController
        )
    }

    constructor(view: View) : this() {
        if (Build.VERSION.SDK_INT >= 30) {
            val operation = ViewOperation(view, 6)
            operation.view = view
            delegate = operation
        } else {
            delegate = ViewAction(view, 6)
        }
    }

// Google Sign-In stored-account holder (getInstance) (first-commit lines 200-229)
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): WrappedHolder {
            val applicationContext = context.applicationContext
            // Creation happens under the class lock. instance is set only after the stored account
            // has been loaded, so no caller gets a half-filled holder.
            return synchronized(WrappedHolder::class.java) {
                var holder = instance
                if (holder == null) {
                    holder = WrappedHolder()
                    val storage = SignInStorage.getInstance(applicationContext)
                    holder.delegate = storage
                    storage.loadDefaultAccount()
                    val accountId = storage.getFromStore("defaultGoogleSignInAccount")
                    // Without a default account id, no stored options are looked up.
                    if (!TextUtils.isEmpty(accountId)) {
                        val options = storage.getFromStore(SignInStorage.prefixKey("googleSignInOptions", accountId))
                        if (options != null) {
                            try {
                                GoogleSignInOptions.n(options)
                            } catch (e: JSONException) {
                                // unreadable stored options are ignored
                            }
                        }
                    }
                    instance = holder
                }
                holder
            }
        }
// Library roles: pending-request resume, Coil cache clean-up, Credential Manager errors, DrawerLayout accessibility action, Play Billing result receiver, Credential Manager result, RecyclerView bounds, Compose outline, image header reads (first-commit lines 232-326)
    fun resumeAll() {
        val requests = delegate as GrowableArray<*>
        for (index in 0 until requests.size) {
            (requests.content[index] as PendingRequest).continuation.resumeWith(Unit)
        }
        // All pending requests are resumed in insertion order before the array is emptied.
        requests.clear()
    }

    @Synchronized
    fun clearStore() {
        val storage = delegate as SignInStorage
        val lock: ReentrantLock = storage.lock
        // The storage lock is held as well, so other users of that lock cannot interleave with the
        // clear. apply() writes to disk asynchronously.
        lock.lock()
        try {
            storage.preferences.edit().clear().apply()
        } finally {
            lock.unlock()
        }
    }

    override fun onError(error: Any) {
        val credentialError = error as CredentialError
        val continuation = delegate as ActiveContinuation
        // A continuation that is no longer active is left alone, so a callback that arrives after
        // cancellation or after a first result does nothing.
        if (continuation.isActive()) {
            continuation.resumeWith(ResultUtil.createFailure(credentialError))
        }
    }

    override fun perform(view: View): Boolean {
        val drawerLayout = delegate as DrawerLayout
        if (DrawerLayout.k(view) && drawerLayout.g(view) != 2) {
            drawerLayout.b(view)
            return true
        }
        return false
    }

    override fun onResultReceived(code: Int, serializable: Serializable?) {
        val diagnosticCode = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        val tag = "ProfileInstaller"
        // Codes 6, 7 and 8 are failures and are logged with the attached throwable, so
        // serializable must then be a Throwable or null. An unknown code logs an empty message. In
        // every case the code is passed on to the receiver.
        if (code != 6 && code != 7 && code != 8) {
            Log.d(tag, diagnosticCode)
        } else {
            Log.e(tag, diagnosticCode, serializable as Throwable?)
        }
        (delegate as ProfileInstallReceiver).setResultCode(code)
    }

    override fun onResult(result: Any) {
        val response = result as CredentialResponse
        val continuation = delegate as ActiveContinuation
        // The same guard as onError applies: only an active continuation is resumed.
        if (continuation.isActive()) {
            continuation.resumeWith(response)
        }
    }

    override fun getChildStart(view: View): Int {
        val marginLayoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ListLayoutParams
        // The start includes decoration and margin: top 100, inset 8 and margin 12 give 80.
        return view.top - (view.layoutParams as ListLayoutParams).decorInsets.top - marginLayoutParams.topMargin
    }

    override fun createOutline(size: Long, direction: Direction, density: ScreenDensity): OutlineResult {
        // Size, direction and density are ignored, so the outline is always the stored path.
        return GenericOutline(delegate as PathData)
    }

    @Throws(EndOfDataException::class)
    override fun readUInt16(): Int {
        // Bytes are read high first: 0x12 then 0x34 gives 0x1234, which is 4660. With only one
        // byte left, that byte is consumed before EndOfDataException is thrown.
        return (readUInt8().toInt() shl 8) or readUInt8().toInt()
    }

// Library roles: ViewModel provider get, image header skip, ProfileInstaller diagnostics, Glide loader and fetcher factories, RecyclerView bounds, Crashlytics net-log JSON, image header reads, string callback (first-commit lines 340-430)
    override fun get(): Any {
        val viewModel = (delegate as ValueBox).value as HistoryViewModel
        Checks.requireProvided(viewModel)
        return viewModel
    }

    override fun skip(count: Long): Long {
        val buffer = delegate as ByteBuffer
        // Clamped to what is left: with 10 bytes remaining, skip(25) advances 10 and returns 10.
        val skipped = minOf(buffer.remaining().toLong(), count).toInt()
        (buffer as Buffer).position(buffer.position() + skipped)
        return skipped.toLong()
    }

    override fun onDiagnosticReceived() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun build(registry: LoaderRegistry): Loader {
        return AssetLoader(0, (delegate as AssetManager), this)
    }

    override fun getParentStart(): Int {
        return (delegate as ListLayoutManager).getPaddingTop()
    }

    @Throws(IOException::class)
    override fun writeTo(writer: JsonWriter) {
        val lock = NetLogState.LOCK
        writer.name("params").beginObject()
        val byteArray = delegate as ByteArray
        val byteArrayLength = byteArray.size
        // The digest is taken over the Base64 text, line breaks included, not over the raw bytes.
        val encodedBody = Base64.encodeToString(byteArray, Base64.DEFAULT)
        // Large bodies are only reported by their digest
        if (byteArrayLength < 10000) {
            writer.name("body").value(encodedBody)
        } else {
            val digest = Hashing.digest(encodedBody, "MD5")
            // If hashing yields null, neither body nor digest is written, only the length.
            if (digest != null) writer.name("bodydigest").value(digest)
        }
        // The length counts raw bytes and is written in both branches. A 9999-byte body goes
        // inline, and a 10000-byte body is sent as a digest.
        writer.name("bodylength").value(byteArrayLength.toLong())
        writer.endObject()
    }

    override fun getParentEnd(): Int {
        val manager = delegate as ListLayoutManager
        // This is the content end inside the bottom padding: height 800 and padding 16 give 784.
        return manager.layoutHeight - manager.getPaddingBottom()
    }

    override fun buildFetcher(assetManager: AssetManager, path: String): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.j_2(assetManager, path, 1)
    }

    @Throws(EndOfDataException::class)
    override fun readUInt8(): Short {
        val buffer = delegate as ByteBuffer
        if (buffer.remaining() < 1) {
            throw EndOfDataException()
        }
        // Masking keeps the value unsigned, so byte 0xFF reads as 255, not -1.
        return (buffer.get().toInt() and 0xFF).toShort()
    }

    override fun onSuccess(value: String) {
        // setResult throws if the task is already complete, so only one of onSuccess and onFailure
        // may run per source.
        val source = (delegate as TaskCompletionSource<String>)
        source.setResult(value)
    }

    override fun read(length: Int, bytes: ByteArray): Int {
        val buffer = (delegate as ByteBuffer)
        val count = minOf(length, buffer.remaining())
        // Returns -1 whenever nothing is copied, including a request for zero bytes while data
        // remains.
        if (count == 0) {
            return -1
        }
        buffer.get(bytes, 0, count)
        return count
    }

    override fun getChildAt(index: Int): View {
        return (delegate as ListLayoutManager).getChildAt(index)
    }

// Library roles: RecyclerView bounds, analytics events, Crashlytics settings continuation, Gson constructor, coroutine cancellation, Coil disk-cache commit, Compose pointer input (first-commit lines 433-575)

    override fun getChildEnd(view: View): Int {
        val marginLayoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ListLayoutParams
        // The end includes decoration and margin: bottom 300, inset 8 and margin 12 give 320.
        return view.bottom + (view.layoutParams as ListLayoutParams).decorInsets.bottom + marginLayoutParams.bottomMargin
    }

    override fun onEvent(bundle: Bundle) {
        (delegate as AnalyticsLogger).logEvent("clx", "_ae", bundle)
    }

    override fun then(settings: Any?): Task<Any?> {
        // With no settings nothing is sent, but the returned task still succeeds with null.
        if ((settings as AppSettings?) == null) {
            Log.w(
                "FirebaseCrashlytics",
                "Received null app settings at app startup. Cannot send cached reports", null
            )
            return Tasks.forResult(null)
        }

        val repository = (delegate as HistoryRepository)
        CrashlyticsAttributes.prepare(repository.controller as CrashlyticsAttributes)
        val controller = repository.controller as CrashlyticsAttributes
        controller.reportSender.send(null, controller.workers.executor)
        // Unlike setResult, trySetResult does not throw if the task was already completed.
        controller.sendTask.trySetResult(null)

        return Tasks.forResult(null)
    }

    override fun onFailure(message: String) {
        val exception = Exception(message)
        (delegate as TaskCompletionSource<*>).setException(exception)
    }

    override fun construct(): Any {
        val constructor = (delegate as Constructor<*>)
        try {
            return constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException(
                "Failed to invoke constructor '" + ReflectionUtil.describe(constructor) + "' with no args",
                e
            )
        } catch (e: InvocationTargetException) {
            // The constructor's own exception is passed on as the cause instead of the reflective
            // wrapper.
            throw RuntimeException(
                "Failed to invoke constructor '" + ReflectionUtil.describe(constructor) + "' with no args",
                e.cause
            )
        } catch (e: IllegalAccessException) {
            val accessor = ReflectionUtil.ACCESSOR
            throw RuntimeException(
                "Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                e
            )
        }
    }

    fun cancelAll(e: CancellationException) {
        val requests = delegate as GrowableArray<*>
        val size = requests.size
        val continuations = arrayOfNulls<Resumable>(size)
        for (index in 0 until size) {
            continuations[index] = (requests.content[index] as PendingRequest).continuation
        }
        // Continuations are copied out first because cancelling one is expected to remove its
        // request from the array, which would shift indices during a direct walk.
        for (index in 0 until size) {
            continuations[index]!!.cancel(e)
        }
        // This method never clears the array itself, so the check holds only if every cancel
        // removed its own request.
        if (!requests.isEmpty()) {
            throw IllegalStateException("uncancelled requests present")
        }
    }

    fun commitAndGet(): SnapshotHandle? {
        val editor = delegate as CacheEditor
        val cache = editor.cache as DiskStore
        // Commit and read back under the cache lock so no other edit slips in between
        val snapshot = synchronized(cache) {
            editor.complete(true)
            cache.get((editor.entry as StoreEntry).key)
        }
        // Returns null when the entry is not in the cache after the commit.
        if (snapshot != null) {
            return SnapshotHandle(snapshot)
        }
        return null
    }

    fun requireState() {
        // Fails unless delegate is a non-null StateHolder.
        delegate as StateHolder
    }

    fun produce(event: HistoryRepository, positionMapper: PositionMapper): InputFrame {
        val samples = event.items as ArrayList<*>
        val changes = LongArrayMap<Any?>(samples.size)
        val count = samples.size
        for (index in 0 until count) {
            val sample = samples[index] as PointerSample
            // This map lives across calls and is keyed by pointer id.
            val previousData = delegate as LongArrayMap<Any?>
            val previous = previousData.get(sample.id) as PointerRecord?
            val previousUptime: Long
            val previousDown: Boolean
            val previousPosition: Long
            // A pointer seen for the first time reports its own time and position as the previous
            // ones, and reports that it was previously up, so it shows as a fresh press with no
            // movement.
            if (previous == null) {
                previousUptime = sample.uptime
                previousPosition = sample.position
                previousDown = false
            } else {
                // The stored position is in screen coordinates and is mapped to local space now,
                // so a view that moved between frames still gets a matching previous position.
                previousPosition = positionMapper.screenToLocal(previous.positionOnScreen)
                previousUptime = previous.uptime
                previousDown = previous.down
            }
            changes.put(
                sample.id,
                ItemOption(
                    sample.id, sample.uptime, sample.position, sample.down, sample.pressure,
                    previousUptime, previousPosition, previousDown, sample.type,
                    sample.historical, sample.scrollDelta, sample.originalPosition
                )
            )
            // Only pointers that are still down are remembered for the next frame
            if (sample.down) {
                previousData.put(sample.id, PointerRecord(sample.uptime, sample.positionOnScreen, sample.down))
            } else {
                previousData.remove(sample.id)
            }
        }
        return InputFrame(changes, event)
    }
