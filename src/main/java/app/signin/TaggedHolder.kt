/*
 * Holds an integer kind and two untyped slots, first and second; each secondary constructor fills
 * them for one role, and each method casts them to the types its role needs. A method called on an
 * instance built for a different role fails with ClassCastException, or with NullPointerException
 * where a slot it needs is null. The roles include counting items by key, raising repository
 * events, building Google sign-in options, Reed-Solomon encoding over a Galois field, a growable
 * int slot array whose tracked entries follow shifts, onboarding analytics and task callbacks.
 * Only get and onComplete branch on kind; every other method trusts that the slots already match.
 */
package app.signin

import app.cleanup.ContextCleanup
import app.collections.ItemList
import app.collections.ResultCallback
import app.lists.ListHelper
import app.tokens.ItemSet
import app.tokens.Token
import app.onboarding.OnboardStep
import app.onboarding.OnboardingComposables
import app.onboarding.OnboardingVariant
import app.compose.ComposeUtils
import app.compose.DurationValue
import app.sync2.CompletionListener
import app.sync2.EventChannel
import app.sync2.Repository
import app.sync2.ServiceRegistry
import app.auth.AuthConfig
import app.auth.SignInResult
import app.threads.ThreadPolicy
import app.text.GenderSetupBinding
import app.text2.StringUtils
import app.tabs.CustomTabsBuilder
import app.bundles.BundleFactory
import app.sinks.Sink
import app.ads.Mapper
import app.state.StateListener
import app.state.SynchronizedCounter
import app.observe.Observable
import app.keys.KeyExtractor
import app.room.RoomDeleteAdapter
import app.room.RoomInsertAdapter
import app.room.RoomQueryCache
import app.tracking.TrackedEntry
import app.galois.GaloisField
import app.galois.GaloisPolynomial
import app.io.OutputBuffer
import app.io.Request
import app.tasks.TaskTracker
import app.tasks2.TaskRunnable
import app.premium.Callback
import app.hooks.DelegateHolder
import app.errors.ErrorHolder
import app.identity.Identity
import app.inject.Factory
import app.presenter.Dispatcher
import app.presenter.Presenter
import app.progress.ProgressHolder
import app.images.BitmapCallback
import app.context.ContextHolder
import app.net.ConnectionImpl
import app.net.ConnectionSupplier
import app.net.Settings
import app.providers.Provider
import app.retry.ConfigHolder
import app.retry.Retrier
import app.retry.RetryPolicy
import mint.woman.female.workout.R
import mint.woman.female.workout.utils.UserDatabase_Impl
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.H_2
import com.google.android.gms.internal.firebase_auth_api.zzadv
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.internal.RecaptchaActivity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import java.io.IOException
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.atomic.AtomicReference

/**
 * A single class implements several listener and factory interfaces, so one instance can be passed
 * wherever any of them is expected; which interface methods actually work depends on how the slots
 * were filled.
 */
class TaggedHolder(kind: Int, first: Any?, second: Any?) : OnFailureListener,
    OnCompleteListener<Any?>,
    StateListener,
    ResultCallback,
    CompletionListener, Presenter, Factory {
    /**
     * Selects the branch in get and onComplete; the other methods ignore it and depend only on the
     * slot contents.
     */
    @JvmField
    var kind: Int = kind
    /**
     * Payload whose type depends on the constructor used, for example a KeyExtractor, a Bundle, a
     * GaloisField or an IntArray of slots.
     */
    @JvmField
    var first: Any? = first
    /**
     * Second payload, read by the same methods as first; for the slot array it is the list of
     * tracked entries.
     */
    @JvmField
    var second: Any? = second

    /**
     * Kind 6 gets two GenderSetupBinding objects, which removeItem, containsEither and hasEntries
     * use as primary and secondary sets. Kind 7 gets an AtomicReference and a ProgressHolder, and
     * any unlisted kind gets a DurationValue with a state object.
     */
    constructor(i: Int) : this(i, null, null) {
        when (i) {
            6 -> {
                this.first = GenderSetupBinding(6)
                this.second = GenderSetupBinding(6)
            }
            7 -> {
                this.first = AtomicReference<Any?>()
                this.second = ProgressHolder(0)
            }
            // The provider id is checked against both provider sets before it is stored, so an
            // unconfigured setup fails here rather than later in buildSignInOptions.
            23 -> {
                this.kind = 23
                val bundle = Bundle()
                this.first = bundle
                if (!AuthConfig.knownProviders.contains("google.com") && !AuthConfig.otherProviders.contains("google.com")) {
                    throw IllegalArgumentException("Unknown provider: " + "google.com")
                }
                this.second = "google.com"
            }

            else -> {
                this.first = DurationValue(0)
                this.second = ComposeUtils.stateOf(ThreadPolicy.DEFAULT)
            }
        }
    }

    /**
     * Parallel int and float arrays under kind 24, with the float positions spread evenly from 0
     * to 1: two values get positions 0 and 1.
     */
    constructor(i: Int, i1: Int) : this(
        24,
        intArrayOf(i, i1),
        floatArrayOf(0.0f, 1.0f)
    )

    /**
     * Same layout with three entries; for example, arguments (a, b, c) give positions 0, 0.5 and
     * 1.
     */
    constructor(i: Int, i1: Int, i2: Int) : this(
        24,
        intArrayOf(i, i1, i2),
        floatArrayOf(0.0f, 0.5f, 1.0f)
    )

    /**
     * The flag is not used; this behaves exactly like the primary constructor with both slots
     * null.
     */
    constructor(i: Int, flag: Boolean) : this(i, null, null)

    /**
     * Registers a Callback wrapping this instance on the observable right after construction, so
     * the holder receives updates from then on.
     */
    constructor(context: Observable) : this(10, context, AtomicReference<Any?>()) {
        context.observe(Callback(this, 3))
    }

    /**
     * The map starts empty, and filterByCount clears it again on every call, so counts never carry
     * over between lists.
     */
    constructor(keyExtractor: KeyExtractor) : this(5, keyExtractor, LinkedHashMap<Any?, Int>())

    constructor(holder: DelegateHolder, repository: Repository) : this(12, repository, holder)

    /**
     * Links the buffer back to this holder before any write, so writeUtf8 and submitRequest share
     * the same buffer and dispatcher.
     */
    constructor(dispatcher: Dispatcher, buffer: OutputBuffer) : this(11, buffer, dispatcher) {
        buffer.owner = this
    }

    constructor(registry: ServiceRegistry) : this(14, registry.eventTarget, registry.logger("EventRaiser"))

    constructor(layout: RelativeLayout, view: View, recyclerView: RecyclerView, i: Int) : this(i, view, recyclerView)

    /**
     * Passes the variant name to analytics at construction, and later events built by
     * buildOnboardingBundle repeat the same name.
     */
    constructor(analytics: FirebaseAnalytics, variant: OnboardingVariant) : this(8, analytics, variant) {
        val name = variant.name
        analytics.a.zzb("onboarding_variant", name)
    }

    /**
     * Copies two parallel lists into the kind-24 arrays. list1 must have at least list.size
     * elements, and every element must be an Int in list and a Float in list1, or the loop throws.
     */
    constructor(list: ArrayList<*>, list1: ArrayList<*>) : this(24, IntArray(list.size), FloatArray(list.size)) {
        val size = list.size
        for (i in 0 until size) {
            (first as IntArray)[i] = list[i] as Int
            (second as FloatArray)[i] = list1[i] as Float
        }
    }

    /**
     * Seeds the generator cache with the constant polynomial 1, so encodeErrorCorrection can grow
     * the list from this degree-0 entry.
     */
    constructor(field: GaloisField) : this(20, field, null) {
        val list = ArrayList<GaloisPolynomial>()
        this.second = list
        list.add(GaloisPolynomial(field, intArrayOf(1)))
    }

    /**
     * Only the insert adapter is kept, in second; the other adapters are constructed with the
     * database and not stored here.
     */
    constructor(database: UserDatabase_Impl) : this(0, database, RoomInsertAdapter(database, 8)) {
        RoomDeleteAdapter(database, 3)
        RoomDeleteAdapter(database, 4)
        RoomQueryCache(database, 21)
        RoomQueryCache(database, 22)
        RoomQueryCache(database, 23)
        RoomQueryCache(database, 24)
    }

    // Drops every item whose key has already been seen seven times.
    override fun filterByCount(itemList: ItemList) {
        // Clearing first makes each call count from zero. For keys A, A, B with the same limit, a
        // list holding eight A items keeps the first seven and removes the eighth.
        val hashMap = this.second as LinkedHashMap<Any?, Any?>
        hashMap.clear()
        val iterator = itemList.items.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            // Removal goes through the iterator so the list can shrink during the walk without a
            // ConcurrentModificationException.
            val key = (first as KeyExtractor).keyOf(next)
            var intValue = (hashMap[key] as Int?) ?: 0
            if (intValue == 7) {
                iterator.remove()
            } else {
                intValue++
                hashMap[key] = intValue
            }
        }
    }

    /**
     * A null str produces a null identity, which is still passed to eventsFor rather than skipped.
     */
    override fun emitEvent(str: String?, platform: String?) {
        val identity: Identity? = if (str == null) null else Identity.of(str, platform)
        val events = (first as Repository).eventsFor(identity)
        ((second as DelegateHolder).delegate as EventChannel).raise(events)
    }

    override fun areKeysEqual(o1: Any?, o2: Any?): Boolean {
        val extractor = first as KeyExtractor
        // Uses Kotlin equality, so two null keys count as equal and no call here dereferences a
        // null key.
        return extractor.keyOf(o1) == extractor.keyOf(o2)
    }

    override fun onComplete2(flag: Boolean, binding: GenderSetupBinding) {
        if ((second as AtomicReference<*>).get() != null) {
            throw ClassCastException()
        }
        binding.complete(null)
    }

    /**
     * With flag set, the token goes into both sets. Otherwise it goes into the secondary set only
     * when the primary set does not already hold it.
     */
    fun removeItem(token: Token, flag: Boolean) {
        val secondaryBinding = this.second as GenderSetupBinding
        val primaryBinding = this.first as GenderSetupBinding
        if (flag) {
            primaryBinding.add(token)
            secondaryBinding.add(token)
        } else if (!(primaryBinding.content as ItemSet).contains(token)) {
            secondaryBinding.add(token)
        }
    }

    override fun refreshCount() {
        // Locks on the counter itself so the limit and the buffer size are read and written under
        // the same monitor as other users of that counter.
        val number = (first as SynchronizedCounter)
        synchronized(number) {
            number.markLimit = number.buffer.size
        }
    }

    fun buildSignInOptions(): SignInResult {
        // The options are built only while the bundle lacks the key; the bundle is kept in first,
        // so later calls skip straight to the return with the stored options.
        val bundle = first as Bundle
        val str = "extra_google_sign_in_options"
        if (!bundle.containsKey(str)) {
            // Fails early when the web client id resource was never populated, before any options
            // are built.
            requireWebClientId()
            val emptyList: List<String> = Collections.emptyList()
            val defaults = GoogleSignInOptions.G
            HashSet<Scope>()
            HashMap<String, Any?>()
            H_2.h(defaults)
            // Builds a mutable copy of the default options' fields so the defaults object itself
            // is not changed.
            val scopes = HashSet(defaults.b)
            val idTokenRequested = defaults.d
            val defaultClientId = defaults.C
            val defaultAccount = defaults.c
            val defaultDomain = defaults.D
            val defaultExtensions = GoogleSignInOptions.v(defaults.E)
            val defaultSessionId = defaults.F
            scopes.add(GoogleSignInOptions.H)
            for (name in emptyList) {
                val scope = Scope(1, name)
                val moreScopes = arrayOf<Scope>()
                scopes.add(scope)
                scopes.addAll(Arrays.asList(*moreScopes))
            }
            // When scope K is present, scope J is dropped from the set.
            if (scopes.contains(GoogleSignInOptions.K)) {
                val scope = GoogleSignInOptions.J
                if (scopes.contains(scope)) {
                    scopes.remove(scope)
                }
            }
            if (idTokenRequested && (defaultAccount == null || !scopes.isEmpty())) {
                scopes.add(GoogleSignInOptions.I)
            }
            val options = GoogleSignInOptions(
                3, ArrayList(scopes), defaultAccount, idTokenRequested, defaults.e, defaults.f,
                defaultClientId, defaultDomain, defaultExtensions, defaultSessionId
            )
            // Guards the write below; the outer check already ensured the key is absent, so this
            // only trips if the bundle changed in between.
            if (bundle.containsKey(str)) {
                throw IllegalStateException("Cannot overwrite previously set sign-in options.")
            }
            HashSet<Scope>()
            HashMap<String, Any?>()
            val requestedScopes = options.b
            val scopes2 = HashSet(requestedScopes)
            val previousClientId = options.C
            val account = options.c
            val domain = options.D
            val extensions = GoogleSignInOptions.v(options.E)
            val sessionId = options.F
            // Without a server client id in the options, the id is read from the
            // default_web_client_id resource, after validating it again.
            var serverClientId = options.C
            if (serverClientId == null) {
                requireWebClientId()
                serverClientId = AuthConfig.context.getString(R.string.default_web_client_id)
            }
            // The loop ends with next true exactly when some scope's name equals "email". It stops
            // early once an email scope has been seen and a non-email scope follows.
            val it2: Iterator<*> = ArrayList(requestedScopes).iterator()
            var next = false
            while (true) {
                if (!it2.hasNext()) {
                    break
                }
                if (!"email".equals((it2.next() as Scope).b)) {
                    if (next) {
                        break
                    }
                } else {
                    next = true
                }
            }
            if (!next) {
                Log.w(
                    "AuthUI",
                    "The GoogleSignInOptions passed to setSignInOptions does not request the 'email' scope. In most cases this is a mistake! Call requestEmail() on the GoogleSignInOptions object."
                )
            }
            H_2.e(serverClientId)
            // True when the options had no client id or the same one as the resolved id; the
            // result goes to the check labelled with the two-ids message.
            val bool = previousClientId == null || previousClientId == serverClientId
            H_2.a("two different server client ids provided", bool)
            if (scopes2.contains(GoogleSignInOptions.K)) {
                val scope = GoogleSignInOptions.J
                if (scopes2.contains(scope)) {
                    scopes2.remove(scope)
                }
            }
            if (account == null || !scopes2.isEmpty()) {
                scopes2.add(GoogleSignInOptions.I)
            }
            bundle.putParcelable(
                str,
                GoogleSignInOptions(
                    3, ArrayList(scopes2), account, true, options.e, options.f,
                    serverClientId, domain, extensions, sessionId
                )
            )
        }
        // The provider id stored by the kind-23 constructor is paired with the bundle, whether it
        // was just filled or already held the options.
        return SignInResult(second as String, bundle)
    }

    override fun get(): Any {
        // Kind 13 builds a connection from the held context and supplied settings. Every other
        // kind builds a Retrier, pulling its config from the provider on each call, so each call
        // returns a new object.
        return when(kind) {
            13 -> {
                val context = (first as ContextHolder).value as Context
                val settings = (second as ConnectionSupplier).get()
                ConnectionImpl(context, settings as Settings)
            }
            else ->  Retrier(
                Parser(29),
                Mapper(29),
                RetryPolicy.DEFAULT,
                (first as Provider).get() as ConfigHolder,
                second as Sink
            )
        }
    }

    /**
     * The step count is stored as a long under visible_step_count, next to a fixed experiment id
     * and flow version.
     */
    fun buildOnboardingBundle(i: Int): Bundle {
        val d = "onboarding_variant"
        val bundle = BundleFactory.of("experiment_id", "onboarding_flow_v2")
        bundle.putString(d, (second as OnboardingVariant).name)
        bundle.putLong("flow_version", 2)
        bundle.putLong("visible_step_count", i.toLong())
        return bundle
    }

    // Hands a decoded bitmap back to the pool and rethrows when the source stream failed.
    @Throws(IOException::class)
    override fun onBitmapReady(
        bitmap: Bitmap?,
        callback: BitmapCallback
    ) {
        // Returns normally when no error was recorded. Otherwise the bitmap is returned to the
        // callback before the error is thrown, so it is not dropped along with the failed result.
        val error = (second as ErrorHolder).error
        if (error != null) {
            if (bitmap != null) {
                callback.put(bitmap)
            }
            throw error
        }
    }

    /**
     * With flag set, only the primary set is checked. Otherwise the token matches if either set
     * holds it, and the primary set is checked first.
     */
    fun containsEither(token: Token, flag: Boolean): Boolean {
        val contains = ((first as GenderSetupBinding).content as ItemSet).contains(token)
        return if (flag) {
            contains
        } else {
            if (contains) true else ((second as GenderSetupBinding).content as ItemSet).contains(token)
        }

    }

    // Reed-Solomon: appends ecBytes check symbols to the data at the start of toEncode.
    fun encodeErrorCorrection(ecBytes: Int, toEncode: IntArray) {
        // toEncode carries k data symbols followed by ecBytes slots that are overwritten with the
        // check symbols. For example, size 10 with ecBytes 4 gives k = 6, and the result lands in
        // indices 6 to 9.
        if (ecBytes == 0) {
            throw IllegalArgumentException("No error correction bytes")
        }
        val k = toEncode.size - ecBytes
        if (k <= 0) {
            throw IllegalArgumentException("No data bytes provided")
        }
        val generators = second as ArrayList<GaloisPolynomial>
        val size = generators.size
        val field = first as GaloisField
        // Extends the cached generators up to degree ecBytes. Each new one multiplies the previous
        // generator by (x + alpha^(degree - 1 + generatorBase)), because subtraction is xor in
        // this field. With the cache holding only [1] and ecBytes 2, degrees 1 and 2 are appended.
        if (ecBytes >= size) {
            var last = ListHelper.fromEnd(generators, 1) as GaloisPolynomial
            for (degree in generators.size..ecBytes) {
                var factor = IntArray(2)
                factor[0] = 1
                val index = degree - 1 + field.generatorBase
                factor[1] = field.expTable[index]
                if (factor[0] == 0) {
                    var firstNonZero = 1
                    while (firstNonZero < 2 && factor[firstNonZero] == 0) {
                        firstNonZero++
                    }
                    if (firstNonZero == 2) {
                        factor = intArrayOf(0)
                    } else {
                        val length = 2 - firstNonZero
                        val trimmed = IntArray(length)
                        System.arraycopy(factor, firstNonZero, trimmed, 0, length)
                        factor = trimmed
                    }
                }
                val lastField = last.field
                if (lastField != field) {
                    throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
                }
                // Coefficients are stored highest degree first, so a zero at index 0 can only mean
                // the zero polynomial; in that case the product is the field's zero.
                val coefficients = last.coefficients
                if (coefficients[0] == 0 || factor[0] == 0) {
                    last = lastField.zero
                } else {
                    val length = coefficients.size
                    val factorLength = factor.size
                    // Schoolbook multiplication: the product of lengths a and b has a + b - 1
                    // coefficients, and the partial terms are summed with xor.
                    val product = IntArray(length + factorLength - 1)
                    for (i in 0 until length) {
                        val coefficient = coefficients[i]
                        for (j in 0 until factorLength) {
                            product[i + j] = product[i + j] xor lastField.multiply(coefficient, factor[j])
                        }
                    }
                    last = GaloisPolynomial(lastField, product)
                }
                generators.add(last)
            }
        }
        // generators[d] has degree d because entry 0 is the constant 1 and each loop step adds one
        // degree.
        val generator = generators[ecBytes]

        var iArr = IntArray(k)
        System.arraycopy(toEncode, 0, iArr, 0, k)
        if (k == 0) {
            throw IllegalArgumentException()
        }
        // Leading zeros are stripped so the highest-degree-first layout holds and degree()
        // reflects the real leading term; all-zero data collapses to the single coefficient 0.
        if (k > 1 && iArr[0] == 0) {
            var firstNonZero = 1
            while (firstNonZero < k && iArr[firstNonZero] == 0) {
                firstNonZero++
            }
            if (firstNonZero == k) {
                iArr = intArrayOf(0)
            } else {
                val length = k - firstNonZero
                val trimmed = IntArray(length)
                System.arraycopy(iArr, firstNonZero, trimmed, 0, length)
                iArr = trimmed
            }
        }
        if (ecBytes < 0) {
            throw IllegalArgumentException()
        }
        val infoLength = iArr.size
        // Padding the array with ecBytes zeros at the end multiplies the data polynomial by
        // x^ecBytes, which makes room for the remainder.
        val shifted = IntArray(infoLength + ecBytes)
        for (i in 0 until infoLength) {
            shifted[i] = field.multiply(iArr[i], 1)
        }
        var remainder = GaloisPolynomial(field, shifted)
        if (field != generator.field) {
            throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
        }
        val generatorCoefficients = generator.coefficients
        if (generatorCoefficients[0] == 0) {
            throw IllegalArgumentException("Divide by 0")
        }
        val generatorDegree = generator.degree()
        val leadingTerm = generatorCoefficients[generatorCoefficients.size - 1 - generatorDegree]
        if (leadingTerm == 0) {
            throw ArithmeticException()
        }
        // Computes the inverse of the generator's leading coefficient as alpha^(size - 1 - log),
        // since alpha^(size - 1) is 1 in the field. This lets each step divide by multiplying.
        val log = field.logTable[leadingTerm]
        val inverseIndex = field.size - log - 1
        val inverseLeading = field.expTable[inverseIndex]
        val zero = field.zero
        var quotient = zero
        // Polynomial long division. Each step scales the generator so its leading term matches the
        // remainder's, shifts it by the degree gap and xors it away, which lowers the remainder's
        // degree. The loop stops below the generator's degree or at zero.
        while (remainder.degree() >= generator.degree()) {
            val remainderCoefficients = remainder.coefficients
            if (remainderCoefficients[0] == 0) {
                break
            }
            var degreeDifference = remainder.degree() - generator.degree()
            val remainderDegree = remainder.degree()
            val scale = field.multiply(remainderCoefficients[remainderCoefficients.size - 1 - remainderDegree], inverseLeading)
            if (degreeDifference < 0) {
                throw IllegalArgumentException()
            }
            val generatorField = generator.field
            val term: GaloisPolynomial
            if (scale == 0) {
                term = generatorField.zero
            } else {
                val length = generatorCoefficients.size
                // The extra degreeDifference zero slots at the end shift the scaled generator up
                // by that many degrees.
                val scaled = IntArray(length + degreeDifference)
                for (i in 0 until length) {
                    scaled[i] = generatorField.multiply(generatorCoefficients[i], scale)
                }
                term = GaloisPolynomial(generatorField, scaled)
            }
            if (degreeDifference < 0) {
                throw IllegalArgumentException()
            }
            val monomial: GaloisPolynomial
            if (scale == 0) {
                monomial = zero
            } else {
                degreeDifference++
                val monomialCoefficients = IntArray(degreeDifference)
                monomialCoefficients[0] = scale
                monomial = GaloisPolynomial(field, monomialCoefficients)
            }
            quotient = quotient.addOrSubtract(monomial)
            remainder = remainder.addOrSubtract(term)
        }
        // Only the remainder is used. If it has fewer than ecBytes coefficients, the gap is filled
        // with leading zeros: a 3-coefficient remainder with ecBytes 4 writes 0 at index k, then
        // the 3 coefficients at k+1 to k+3.
        val buffer = arrayOf(quotient, remainder)[1].coefficients
        val length4 = ecBytes - buffer.size
        for (d2 in 0 until length4) {
            toEncode[k + d2] = 0
        }
        System.arraycopy(buffer, 0, toEncode, k + length4, buffer.size)
    }

    fun ensureCapacity(i: Int) {
        // -1 marks an empty slot. The first allocation holds max(i, 10) + 1 slots, so i = 3 gives
        // 11 slots, all -1.
        val b2 = first as IntArray?
        if (b2 == null) {
            this.first = IntArray(Math.max(i, 10) + 1)
            Arrays.fill(first as IntArray, -1)
            return
        }
        if (i < b2.size) {
            return
        }
        // Growth doubles the length until index i fits. From 11 slots with i = 30, the length goes
        // to 22 and then 44, and the new tail slots are filled with -1.
        var length = b2.size
        while (length <= i) {
            length *= 2
        }
        val size = length
        var temp = IntArray(size)
        System.arraycopy(b2, 0, temp, 0, b2.size)
        this.first = temp
        Arrays.fill(first as IntArray, b2.size, size, -1)
    }

    fun logOnboardingStep(flag: Boolean, step: OnboardStep, i: Int) {
        // The event name depends on whether the step ended the flow, and the step id is capped
        // with StringUtils.truncate using a limit of 100.
        val it = if (flag) "onboarding_completed" else "onboarding_exited"
        val bundle = `buildOnboardingBundle`(i)
        bundle.putString("step_id", StringUtils.truncate(100, OnboardingComposables.idOf(step)))
        (first as FirebaseAnalytics).logEvent(it, bundle)
    }

    override  fun onComplete(task: Task<Any?>) {
        // Kind 2 opens the task's result Uri, and the task must have succeeded, since the result
        // is read directly. Any other kind treats the holder as a tracker entry and unregisters
        // the completion source once its task finishes.
        when(this.kind) {
            2 -> {
                val recaptchaLogger = RecaptchaActivity.X
                val intent = Intent("android.intent.action.VIEW")
                val activity: RecaptchaActivity = first as RecaptchaActivity
                // Prefers a Custom Tab when some service answers the Custom Tabs action. Otherwise
                // it starts a plain VIEW intent carrying the application id, and it only logs and
                // defers to zzadv.zzb when no activity can handle VIEW at all.
                val resolveActivity = activity.packageManager.resolveActivity(intent, 0)
                val applicationId = second as String
                if(resolveActivity != null) {
                    val services = activity.packageManager
                        .queryIntentServices(Intent("android.support.customtabs.action.CustomTabsService"), 0)
                    if (services != null && !services.isEmpty()) {
                        val builder =  CustomTabsBuilder().build()
                        val tabsIntent = builder.content as Intent
                        tabsIntent.addFlags(1073741824)
                        tabsIntent.addFlags(268435456)
                        builder.launchUrl(activity, task.result as Uri)
                    } else {
                        val intent3 = Intent("android.intent.action.VIEW", task.result as Uri)
                        intent3.putExtra("com.android.browser.application_id", applicationId)
                        intent3.addFlags(1073741824)
                        intent3.addFlags(268435456)

                        activity.startActivity(intent3)
                    }
                } else {
                    Log.e("RecaptchaActivity", "Device cannot resolve intent for: android.intent.action.VIEW")
                    zzadv.zzb(activity, applicationId)
                }
            }
            else -> {
                val taskTracker = first as TaskTracker
                val manager = second as TaskCompletionSource<out Any?>
                // Removes the source under the tracker's own lock so other code synchronising on
                // that lock sees a consistent pending set.
                synchronized(taskTracker.lock) {
                    taskTracker.pending.remove(manager)
                }
            }

        }
    }

    /**
     * Propagates the failure to the waiting task and then releases the held context, in that
     * order.
     */
    override  fun onFailure(exc: Exception) {
        (first as TaskCompletionSource<out Any?>).setException(exc)
        ContextCleanup.release(second as Context)
    }

    // Removes i2 slots starting at i, shifting later slots down and dropping entries inside the range.
    fun removeRange(i: Int, i2: Int) {
        // Does nothing when no slots exist or i is beyond the array, so a call on an empty holder
        // is a no-op.
        val b2 = first as IntArray?
        if (b2 == null || i >= b2.size) {
            return
        }
        // Example with i = 2 and i2 = 3: slots from index 5 move down to index 2, and the last 3
        // slots become -1. Tracked entries at positions 2 to 4 are removed, and those at 5 or
        // later drop by 3.
        val i3 = i + i2
        ensureCapacity(i3)
        val grown = first as IntArray
        System.arraycopy(grown, i3, grown, i, grown.size - i - i2)
        val resized = first as IntArray
        Arrays.fill(resized, resized.size - i2, resized.size, -1)
        val arrayList = second as ArrayList<TrackedEntry>?
        if (arrayList != null) {
            // Walking backwards keeps removeAt from shifting entries that have not been visited
            // yet.
            for (size in arrayList.size - 1 downTo 0) {
                val tracked:TrackedEntry = arrayList[size]
                if (tracked.position >= i) {
                    if (tracked.position < i3) {
                        arrayList.removeAt(size)
                    } else {
                        tracked.position -= i2
                    }
                }
            }
        }

    }

    // Inserts i2 empty slots at i and moves tracked entries at or after i along with them.
    fun shiftRight(i: Int, i2: Int) {
        // Example with i = 2 and i2 = 3: after growing to fit index 5, slots from index 2 move up
        // by 3, slots 2 to 4 become -1, and tracked entries at position 2 or later gain 3. Values
        // pushed past the end of the array are lost.
        val b2 = first as IntArray?
        if (b2 == null || i >= b2.size) {
            return
        }
        ensureCapacity(i + i2)
        val grown = first as IntArray
        System.arraycopy(grown, i, grown, i + i2, grown.size - i - i2)
        Arrays.fill(first as IntArray, i, i + i2, -1)
        val arrayList = second as ArrayList<TrackedEntry>?
        if (arrayList != null) {
            for (size in arrayList.size - 1 downTo 0) {
                val tracked:TrackedEntry = arrayList[size]
                if (tracked.position >= i) {
                    tracked.position += i2
                }
            }
        }

    }

    /**
     * The request runs on the dispatcher's executor, not the calling thread, wrapped with this
     * holder so the task can reach its buffer.
     */
    fun submitRequest(request: Request) {
        (second as Dispatcher).executor.execute(TaskRunnable(19, this, request, false))
    }

    /**
     * Writes a marker byte of 1 followed by the string encoded with OutputBuffer.CHARSET, holding
     * the buffer's lock so concurrent writes do not interleave.
     */
    fun writeUtf8(s: String) {
        val outputBuffer = first as OutputBuffer
        synchronized(outputBuffer) { outputBuffer.write(1.toByte(), s.toByteArray(OutputBuffer.CHARSET)) }
    }

    fun hasEntries(): Boolean {
        // True when either binding's set has at least one token; the secondary set is checked
        // first.
        return !((second as GenderSetupBinding).content as ItemSet).isEmpty(
        ) || !((first as GenderSetupBinding).content as ItemSet).isEmpty()
    }

    companion object {

        @JvmStatic
        fun requireWebClientId() {
            val clientId: String = AuthConfig.context.getString(R.string.default_web_client_id)
            if (clientId == "CHANGE-ME") {
                throw IllegalStateException("Check your google-services plugin configuration, the default_web_client_id string wasn't populated.")
            }
        }
    }
}
