// Left out of the build from src/main/java/app/hooks/DelegateHolder.kt: library roles that R8 merged into the class (Crashlytics, Credential Manager, Glide, RecyclerView, AppCompat, Compose internals, Play Billing, Realtime Database's connection); nothing in the app creates them and their classes aren't in this build
// Imports of the library roles' classes (Crashlytics, AppCompat panels, Compose pointer/text/emoji internals, credentials, calendar labels) (first-commit lines 14-31)
import app.analytics.AnalyticsEventSink
import app.appcompat.PanelState
import app.appcompat.WindowDelegate
import app.breadcrumbs.BreadcrumbProvider
import app.buffers.GrowableBuffer
import app.calendar.Weekday
import app.callbacks.ListenCompletion
import app.collections.ItemVector
import app.connection.ActiveListen
import app.connection.QueryKey
import app.coroutines.ResumableTask
import app.crashlytics.BreadcrumbSink
import app.crashlytics.CrashReporter
import app.crashlytics.CrashlyticsAttributes
import app.crashlytics.LogTask
import app.credentialerrors.CredentialFailure
import app.credentials.CredentialCallback
import app.credentials.CredentialResult
// Imports of the library roles' classes (Realtime Database connection internals, Glide loaders, RecyclerView bounds, Billing results, Compose selection state) (first-commit lines 36-80)
import app.database.tree.TreeVisitor
import app.emojicompat.EmojiLoader
import app.emojistate.FixedState
import app.emojistate.LoadListener
import app.emojiview.PreviewActions
import app.focus.KeyboardRunnable
import app.functions.LabelFormatter
import app.host.HostController
import app.layout.Coordinates
import app.loaders.AssetFetcherFactory
import app.loaders.AssetLoader
import app.loaders.Loader
import app.loaders.LoaderFactory
import app.loaders.LoaderRegistry
import app.mapping.ValueMapper
import app.menu.MenuCallback
import app.menu.MenuModel
import app.nodes.IndexedTree
import app.nodes.KeyedNode
import app.nodes.TreeNode
import app.pointer.PointerNode
import app.pointerevents.PointerEventBatch
import app.query.QueryDescriptor
import app.recycler.BmiScreenContent
import app.recycler.BoundsCallback
import app.recycler.ListLayout
import app.results.ActivityOutcome
import app.results.ResultCallback
import app.selection.SelectionAdjust
import app.selection.SelectionManager
import app.settings.SettingsSnapshot
import app.sparse.LongIndexedMap
import app.state.ComposeUtils
import app.state.ReadableState
import app.sync2.EventChannel
import app.sync2.ListenHandler
import app.sync2.ListenTag
import app.sync2.NodePath
import app.sync2.PendingWrites
import app.sync2.Repository
import app.tasks2.WrappedHolder
import app.textinput.FieldValue
import app.textrange.Ranges
import app.textstate.HandleMode
import app.urlloaders.CachedUrlLoader
// Imports of the Play Billing external-offer result role (first-commit lines 81-83)
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzjs
// Supertypes of the library roles: Glide loader factories, Crashlytics breadcrumbs and analytics sink, Crashlytics settings continuation, calendar label formatter, Credential Manager callback (first-commit lines 96-102)
    LoaderFactory,
    AssetFetcherFactory,
    BreadcrumbProvider,
    AnalyticsEventSink,
    SuccessContinuation<SettingsSnapshot?, Void?>,
    LabelFormatter,
    CredentialCallback,
// Supertypes of the library roles: Realtime Database tree visitor and listen handler, RecyclerView bounds callback, AppCompat menu callback, activity-result callback (first-commit lines 104-108)
    TreeVisitor,
    ListenHandler,
    BoundsCallback,
    MenuCallback,
    ResultCallback {
// Constructor by kind alone (delegates for Compose pointer nodes, a growable buffer, a Glide holder) (first-commit lines 109-126)
    /**
     * Picks the delegate by kind: 3 gets a WrappedHolder, 4 a vector of 16 PointerNode slots, 16 a
     * GrowableBuffer of 8, 17 a main-looper Handler and 22 a HashMap. Any other kind gets a
     * HashSet.
     */
    constructor(kind: Int) : this(
        kind = kind,
        delegate =
            when (kind) {
                3 -> WrappedHolder(2)
                4 -> ItemVector(arrayOfNulls<PointerNode>(16))
                16 -> GrowableBuffer(8)
                17 -> Handler(Looper.getMainLooper())
                22 -> HashMap<Any, Any>()
                else -> HashSet<Any>()
            },
    )

// Crashlytics reporter constructor (first-commit lines 132-133)
    constructor(reporter: CrashReporter, name: String) : this(kind = 10, delegate = reporter)

// Emoji preview constructor (first-commit lines 147-148)
    constructor(view: TextView) : this(kind = 24, delegate = PreviewActions(view))

// Compose pointer-node pruning, keyboard focus request, text-selection handles, Credential Manager failure, AppCompat panel menu, Realtime Database tree merge, RecyclerView left offset, Play Billing external-offer result, calendar weekday label (first-commit lines 157-338)
    /**
     * After removeAt the next node shifts into slot c, so c advances only when the node is kept.
     * Detached nodes get dispatchCancel before they are dropped.
     */
    fun updateAll() {
        var c = 0
        while (true) {
            val holder = delegate as ItemVector
            if (c >= holder.size) {
                return
            }
            val node = holder.content[c] as PointerNode
            if (!node.modifier.isAttached) {
                node.dispatchCancel()
                holder.removeAt(c)
                continue
            }
            c++
            node.pruneDetached()
        }
    }

    fun requestViewFocus() {
        (delegate as View?)?.let {
            // For a view that is not a text editor, focus is left as is and the current focus in
            // its root is used. Otherwise the view takes focus itself.
            val view =
                if (!it.isInEditMode && !it.onCheckIsTextEditor()) {
                    it.rootView.findFocus()
                } else {
                    it.requestFocus()
                    it
                }

            // Fall back to the window's content view when nothing holds focus.
            val target = view ?: it.rootView.findViewById<View>(16908290)
            target?.let { focused ->
                if (focused.hasWindowFocus()) {
                    focused.post(KeyboardRunnable(focused, 0))
                }
            }
        }
    }

    fun setSelectionMode(
        positionOnText: FieldValue,
        textIndex: Long,
        startOfSelection: Boolean,
        adjustment: SelectionAdjust,
    ) {
        val state = delegate as SelectionManager
        // A collapsed range after the update shows a cursor handle; a non-empty range shows
        // selection handles.
        state.setHandleMode(
            if (
                Ranges.isCollapsed(
                    SelectionManager.updateSelection(
                        state,
                        positionOnText,
                        textIndex,
                        startOfSelection,
                        false,
                        adjustment,
                        false,
                    ),
                )
            ) {
                HandleMode.Cursor
            } else {
                HandleMode.Selection
            },
        )
    }

    /**
     * Resumes only while the continuation is active, so a callback arriving after cancellation or
     * an earlier resume does nothing.
     */
    override fun onFailure(error: Any) {
        error as CredentialFailure
        val cancellableContinuation = delegate as ResumableTask<CredentialResult>
        if (cancellableContinuation.isActive()) {
            cancellableContinuation.resumeWith(Result.failure(error))
        }
    }

    override fun onMenuChanged(menu: MenuModel, isShown: Boolean) {
        val root = menu.rootMenu()
        var target = menu
        if (root != menu) {
            target = root
        }
        val agent = delegate as WindowDelegate
        val panels = agent.panels
        val count = panels?.size ?: 0
        var panel: PanelState?
        var i = 0
        // panel is reset to null on each pass, so leaving through the count check means no match.
        // A null panel list gives count 0 and no match.
        while (true) {
            panel = null
            if (i >= count) {
                break
            }
            val panelVar = panels!![i]
            if (panelVar != null) {
                if (panelVar.menu == target) {
                    panel = panelVar
                    break
                }
            }
            i++
        }
        // For a submenu, the panel owning the root menu is notified and closed outright. For the
        // root menu itself, isShown is passed through.
        if (panel != null) {
            if (root != menu) {
                agent.notifyPanelClosed(panel.featureId, panel, root)
                agent.closePanel(panel, true)
            } else {
                agent.closePanel(panel, isShown)
            }
        }
    }

    override fun resolveValue(
        left: NodePath,
        leftKey: Any,
        rightKey: Any,
    ): Any? {
        leftKey as TreeNode
        rightKey as PendingWrites
        val leftValue = (delegate as NodePath).append(left)
        return rightKey.withWrite(leftValue, leftKey)
    }

    override fun getLeftOffset(view: View): Int {
        val paramsWithOffset = view.layoutParams as BmiScreenContent
        // Outer left edge including decor inset and margin. For example, left 100, inset 8 and
        // margin 12 give 80.
        return view.left - (view.layoutParams as BmiScreenContent).decorInsets.left - paramsWithOffset.leftMargin
    }

    override fun onActivityResult(result: Any) {
        result as ActivityOutcome
        val activity = delegate as ProxyBillingActivityV2
        val resultCode = result.resultCode
        val resultIntent = result.data
        var extras = resultIntent?.extras
        // The bundle is created only when the result is not OK, so the error reason and details
        // can be attached. On OK with no extras, the receiver gets null.
        if (resultCode != Activity.RESULT_OK) {
            if (extras == null) {
                extras = Bundle()
            }
            zzc.zzn("ProxyBillingActivityV2", "External offer flow finished with resultCode: $resultCode")
            extras.putInt("INTERNAL_LOG_ERROR_REASON", zzjs.ERROR_IN_ACTIVITY_RESULT.zza())
            val logDetails = "External offer flow finished with error resultCode: $resultCode"
            extras.putString("INTERNAL_LOG_ERROR_ADDITIONAL_DETAILS", logDetails)
        }
        val billingResult = zzc.zzi(resultIntent, "ProxyBillingActivityV2")
        val responseCode = billingResult.a
        val receiver = activity.Y
        if (receiver == null) {
            zzc.zzn("ProxyBillingActivityV2", "External offer flow result receiver is null")
        } else {
            receiver.send(responseCode, extras)
        }
        if (responseCode != 0) {
            zzc.zzn("ProxyBillingActivityV2", "External offer flow finished with billing responseCode: $responseCode")
        }
        // The activity finishes in every case, even when no receiver is set or the billing code is
        // nonzero.
        activity.finish()
    }

    override fun formatLabel(index: Weekday): CharSequence {
        val n = index.number()
        val names = delegate as Array<CharSequence>
        return names[n - 1]
    }

// Realtime Database connection listen/unlisten, Glide loader and fetcher factories, RecyclerView counts and child view, Crashlytics breadcrumb sink and analytics event log, Credential Manager result, Compose pointer dispatch (first-commit lines 354-523)
    override fun listen2(
        spec: QueryDescriptor,
        tag: ListenTag?,
        hash: Repository,
        data: Repository,
    ) {
        val connection = (delegate as EventChannel).connection
        val path = spec.path.segments()
        val identifiers = spec.params.wireParams()
        val trackedTag: Long? = tag?.id
        val completion = ListenCompletion(this, data)
        val queryKey = QueryKey(path, identifiers)
        val logger = connection.logger
        if (logger.isDebugEnabled()) {
            val msg = "Listening on $queryKey"
            logger.debug(null, msg)
        }
        val listens = connection.listens
        // A second listen on the same path and params fails this check before anything is stored.
        NavHelper.check(!listens.containsKey(queryKey), "listen() called twice for same QuerySpec.")
        if (logger.isDebugEnabled()) {
            val msg2 = "Adding listen query: $queryKey"
            logger.debug(null, msg2)
        }
        val query = ActiveListen(completion, queryKey, trackedTag, hash)
        listens[queryKey] = query
        // The listen is always recorded, but it is sent right away only while connected.
        if (connection.isConnected()) {
            connection.sendListen(query)
        }
        connection.checkIdle()
    }

    /**
     * Kind 1 needs an AssetManager delegate. Every other kind needs a WrappedHolder.
     */
    override fun createLoader(registry: LoaderRegistry): Loader =
        when (kind) {
            1 -> AssetLoader(0, delegate as AssetManager, this)
            else -> CachedUrlLoader(delegate as WrappedHolder)
        }

    override fun getItemCount(): Int = (delegate as ListLayout).paddingStart()

    override fun unlisten(spec: QueryDescriptor) {
        val connection = (delegate as EventChannel).connection
        val path = spec.path.segments()
        val identifiers = spec.params.wireParams()
        val queryKey = QueryKey(path, identifiers)
        val logger = connection.logger
        if (logger.isDebugEnabled()) {
            val msg = "unlistening on $queryKey"
            logger.debug(null, msg)
        }
        val existing = connection.removeListen(queryKey)
        // The "n" action goes out only for a listen that existed and while connected. Params and
        // tag are included only for tagged queries.
        if (existing != null && connection.isConnected()) {
            val request = HashMap<String, Any>()
            val query = existing.query
            request["p"] = NavHelper.joinPath(query.path)
            val tag = existing.tag
            if (tag != null) {
                request["q"] = query.params
                request["t"] = tag
            }
            connection.sendAction("n", false, request, null)
        }
        connection.checkIdle()
    }

    /**
     * End bound inside the padding. For example, width 400 and paddingEnd 16 give 384.
     */
    override fun getRemainingCount(): Int {
        val layout = delegate as ListLayout
        return layout.layoutWidth - layout.paddingEnd()
    }

    override fun createFetcher(
        model: AssetManager,
        assetPath: String,
    ): com.bumptech.glide.load.data.e_2 = com.bumptech.glide.load.data.j_2(model, assetPath, 0)

    /**
     * Replaces whatever delegate was held. Events logged before this call are dropped.
     */
    override fun setEventReceiver(receiver: BreadcrumbSink) {
        delegate = receiver
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    override fun logAnalyticsEvent(parameters: Bundle, name: String) {
        val eventReceiver = delegate as BreadcrumbSink?
        if (eventReceiver != null) {
            try {
                // Timestamp is relative to holder.startTime. A serialization failure is logged and
                // the event is dropped, not thrown.
                val jsonEvent = "\$A\$:" + toEventJson(parameters, name)
                val holder = eventReceiver.holder
                val elapsed = System.currentTimeMillis() - holder.startTime
                holder.workers.queue.submit(LogTask(holder, elapsed, jsonEvent, 0))
                return
            } catch (ex: JSONException) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
                return
            }
        }
    }

    /**
     * Same guard as onFailure: only an active continuation is resumed.
     */
    override fun onResult(p1: Any) {
        p1 as CredentialResult
        val continuation = delegate as ResumableTask<CredentialResult>
        if (continuation.isActive()) {
            continuation.resumeWith(Result.success(p1))
        }
    }

    /**
     * Every child's dispatch runs, because the call sits on the left of the && and is never
     * skipped. The result is true if any child returned true, and false when there are no
     * children.
     */
    fun dispatchEvent(
        event: LongIndexedMap,
        touchPoint: Coordinates,
        pass: PointerEventBatch,
        isInBounds: Boolean,
    ): Boolean {
        val children = delegate as ItemVector
        val size = children.size
        if (size > 0) {
            val content = children.content
            var i = 0
            var dispatched = false
            while (true) {
                val element = content[i] as PointerNode
                if (
                    !element
                        .dispatch(
                            event,
                            touchPoint,
                            pass,
                            isInBounds,
                        ) &&
                    !dispatched
                ) {
                    dispatched = false
                } else {
                    dispatched = true
                }
                val next = i + 1
                if (next >= size) {
                    break
                } else {
                    i = next
                }
            }
            return dispatched
        }
        return false
    }

    override fun getChildView(childIndex: Int): View? = (delegate as ListLayout).childAt(childIndex)

// RecyclerView right offset, AppCompat panel opened, Crashlytics report sending at crash time (first-commit lines 528-561)
    override fun getRightOffset(view: View): Int {
        val paramsWithOffset = view.layoutParams as BmiScreenContent
        // Outer right edge. For example, right 300, inset 8 and margin 12 give 320.
        return view.right + (view.layoutParams as BmiScreenContent).decorInsets.right + paramsWithOffset.rightMargin
    }

    override fun onPanelOpened(menu: MenuModel): Boolean {
        if (menu == menu.rootMenu()) {
            val agent = delegate as WindowDelegate
            if (agent.hasActionBar) {
                val listener = agent.window.callback
                // 108 is the support action bar feature id.
                if (listener != null && !agent.destroyed) {
                    listener.onMenuOpened(108, menu)
                }
            }
        }
        return true
    }

    override fun then(settings: SettingsSnapshot?): Task<Void?> {
        // Without settings no reports are sent, and an already-completed task is returned so the
        // chain does not fail.
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            return Tasks.forResult(null)
        }
        val attributes = (delegate as CrashReporter).attributes
        val pendingReports = CrashlyticsAttributes.collectReports(attributes)
        val reportSending = attributes.reportSender.sendReports(null, attributes.workers.executor)
        // Completes only after both collecting and sending finish.
        return Tasks.whenAll(pendingReports, reportSending)
    }

// Compose pointer removal and EmojiCompat initialization state (first-commit lines 571-595)
    /**
     * Walks from the end so that removing an index leaves the positions still to visit unchanged.
     */
    fun removeInactive(processor: PointerEventBatch) {
        val agent = delegate as ItemVector
        for (i in agent.size - 1 downTo 0) {
            val next = agent.content[i] as PointerNode
            if (next.pointerIds.count == 0) {
                agent.removeAt(i)
            }
        }
    }

    fun getInitializationTask(): ReadableState {
        val internal = EmojiLoader.get()
        // Load state 1 returns a fixed true state without registering a listener. Otherwise the
        // returned state starts false and LoadListener updates it.
        if (internal.loadState() == 1) {
            return FixedState(true)
        }
        val flag = ComposeUtils.stateOf(false)
        internal.registerCallback(LoadListener(flag, this))
        return flag
    }

// Compose host controller flush (first-commit lines 612-616)
    fun flushPending() {
        val sandbox = delegate as HostController
        sandbox.queue.flush()
    }

