/*
 * Shows the premium paywall. It counts paywall opens in shared preferences, and may rotate between
 * a lifetime offer and a special yearly offer. It can hold back the close button for a remote
 * delay, and it watches the view model's LiveData for products, the selected plan, premium status
 * and purchase results. Each product update runs refreshOffers, which rebuilds the Compose state
 * snapshot, picks which plan is preselected and logs the offer once. The fields openCount,
 * rotatePick and userPicked are kept across recreation through the saved bundle. myPreference and
 * vm are set in onCreate before any observer or close path uses them.
 */
package mint.woman.female.workout.activity.ui.premium

import prefs.PreferenceStore
import config.RemoteConfig
import prefs.PreferenceStore as AppPreferences
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.ads.AdManager
import app.premium.ActionDispatcher
import app.premium.ActivityFinisher
import app.premium.BillingOffers
import app.premium.DiscountDialog
import app.premium.PremiumFlagSetter
import app.premium.PremiumScreenComposable
import app.premium.ContextEffectLambda as PremiumState
import app.premium.PremiumViewModel
import app.premium.PromoConstants
import app.premium.SpecialOffer
import app.signin.MealChangeListener
import app.signin.WorkoutUtils
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.analytics.FirebaseAnalytics
import base.ExerciseReplaceListener
import mint.woman.female.workout.R
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.random.Random

class PremiumActivity : ExerciseReplaceListener(), MealChangeListener {
    lateinit var myPreference: PreferenceStore
    /**
     * Comes from the IS_FIRST extra. A first-run paywall skips open counting and hides the special
     * offer unless a promo is running.
     */
    var isFirst = false
    /**
     * Guards handleClose and onPurchaseSuccess, so only the first of the two finish paths acts.
     */
    var finishing = false
    /**
     * Only when true does a premium result log the success event and show a toast; otherwise the
     * activity finishes silently.
     */
    var purchased = false
    var source = "unknown"
    /**
     * The offer label chosen in refreshOffers and attached to the offer and purchase analytics
     * events.
     */
    var offer = "default"
    var openCount = 0
    /**
     * Set only on a fresh, non-first, non-premium open. It is cleared by the first refreshOffers
     * that has the yearly product, so the promo start is tried at most once per open.
     */
    var promoPending = false
    /**
     * Stays null when rotation is inactive, and is written to the bundle as -1 in that case.
     */
    var rotatePick: Int? = null
    var offerLogged = false
    /**
     * Once true, refreshOffers stops overriding the selected plan. It is restored on recreation.
     */
    var userPicked = false
    val lifetimeRotated = mutableStateOf(false)
    val handler = Handler(Looper.getMainLooper())
    /**
     * Posted 8 seconds after onCreate and removed as soon as any price loads.
     */
    val timeoutRunnable = PremiumFlagSetter(this, 0)

    @get:JvmName("stateHolder")
    val state = mutableStateOf(PremiumState(null, null, null, null, false, 7, null, null, null))
    /**
     * Mirrors billingStatusLiveData; hasOffer reads 0, 2 and 3 as lifetime, monthly and special,
     * and any other code as yearly.
     */
    val stepCounter = mutableIntStateOf(1)
    val closeEnabled = mutableStateOf(true)
    /**
     * Cleared when any price arrives or when the purchase result code is above 2.
     */
    val priceLoading = mutableStateOf(false)

    lateinit var vm: PremiumViewModel

    public override fun attachBaseContext(newBase: Context) {
        // The locale has to be applied here, before resources are loaded. A stored value such as
        // "pt-BR" is cut to "pt"; an empty value falls back to the device language.
        val storedLanguage = newBase.getSharedPreferences(AppPreferences.prefsName(newBase), MODE_PRIVATE)
            .getString("ST_LANGUAGE", "").orEmpty()
        val baseLang = if (storedLanguage.isNotEmpty()) storedLanguage.substring(0, 2) else Locale.getDefault().language
        super.attachBaseContext(WorkoutUtils.setLocale(newBase, baseLang))
    }

    override fun finish() {
        // The isInitialized check reports false if finish runs before onCreate has set
        // myPreference.
        setResult(RESULT_OK, Intent().putExtra("PREMIUM_MEMBER", this::myPreference.isInitialized && myPreference.isPremium))
        super.finish()
    }

    fun handleClose() {
        if (finishing) return
        finishing = true
        FirebaseAnalytics.getInstance(this).logEvent("paywall_close", null)
        // The interstitial is tried only on a first-run, non-premium paywall with the remote flag
        // on and an ad ready; in every other case the activity finishes at once.
        if (isFirst && !myPreference.isPremium && RemoteConfig.getInstance().isEnabled("inter_first_open") && AdManager.getInstance().isInterstitialReady()) {
            AdManager.getInstance().showInterstitial(this, ActivityFinisher(this, 2))
        } else {
            finish()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        myPreference = PreferenceStore(this)
        isFirst = intent.getBooleanExtra("IS_FIRST", false)
        intent.getStringExtra("SOURCE")?.let { source = it }
        vm = ViewModelProvider(this).get(PremiumViewModel::class.java)

        // Only a fresh launch counts the open, rotates offers, delays the close button and logs
        // the view; recreation restores its fields from the bundle.
        if (savedInstanceState == null) {
            if (!isFirst && !myPreference.isPremium) {
                val openPrefs = getSharedPreferences(AppPreferences.prefsName(this), MODE_PRIVATE)
                // A stored count of 4 becomes 5, and that value is written back.
                openCount = openPrefs.getInt("PAYWALL_OPEN_COUNT", 0) + 1
                openPrefs.edit().putInt("PAYWALL_OPEN_COUNT", openCount).apply()
                promoPending = true
                val threshold = PromoConstants.getLong("paywall_offer_rotate_open_count")
                // A threshold of 0 or less turns rotation off. With a threshold of 3, the third
                // and later opens rotate.
                if (threshold > 0 && openCount >= threshold) {
                    val now = System.currentTimeMillis()
                    val p = getSharedPreferences(AppPreferences.prefsName(this), MODE_PRIVATE)
                    var pick = p.getInt("PAYWALL_ROTATE_PICK", -1)
                    // Keep the rotated offer (0 = lifetime, 3 = special) until its window runs out
                    if (pick != 0 && pick != 3 ||
                        now - p.getLong("PAYWALL_ROTATE_PICK_AT", 0L) >= PromoConstants.ROTATE_WINDOW_MS
                    ) {
                        // A stored value of -1 (nothing picked yet) fails the 0/3 test, so a fresh
                        // coin flip is made and its timestamp restarts the window.
                        pick = if (Random.nextBoolean()) 0 else 3
                        p.edit()
                            .putInt("PAYWALL_ROTATE_PICK", pick)
                            .putLong("PAYWALL_ROTATE_PICK_AT", now)
                            .apply()
                    }
                    rotatePick = pick
                }
            }
            val prefs = getSharedPreferences(AppPreferences.prefsName(this), MODE_PRIVATE)
            // The close delay applies to every first-run paywall and to the first non-first
            // paywall ever seen; the flag keeps it from applying again to later non-first opens.
            if (isFirst || !prefs.getBoolean("PAYWALL_B_SEEN", false)) {
                prefs.edit().putBoolean("PAYWALL_B_SEEN", true).apply()
                val delaySeconds = RemoteConfig.getInstance().getLong("paywall_close_delay_sec")
                // A remote value of 5 keeps close disabled for 5000 ms; 0 or less leaves it
                // enabled.
                if (delaySeconds > 0) {
                    closeEnabled.value = false
                    handler.postDelayed(
                        PremiumFlagSetter(this, 1),
                        delaySeconds * 1000L
                    )
                }
            }
            FirebaseAnalytics.getInstance(this).logEvent("paywall_view", Bundle().apply { putString("source", source) })
        } else {
            openCount = savedInstanceState.getInt("open_count", 0)
            // A saved -1 maps back to null.
            rotatePick = savedInstanceState.getInt("rotate_pick", -1).takeIf { it >= 0 }
            userPicked = savedInstanceState.getBoolean("user_picked", false)
        }

        vm.billingStatusLiveData.observe(this) { plan ->
            stepCounter.intValue = plan
        }
        vm.productsLiveData.observe(this) {
            // Every subscription product update rebuilds the state.
            refreshOffers()
        }
        vm.inAppProductsLiveData.observe(this) {
            // Lifetime product updates trigger a refresh while the lifetime price is still missing
            // from the state.
            if (getState().let { s -> s.lifetimePrice == null }) refreshOffers()
        }
        vm.premiumStatusLiveData.observe(this) { isPremium ->
            if (isPremium == true) onPurchaseSuccess()
        }
        vm.purchaseResultLiveData.observe(this) { success ->
            // Codes above 2 are the unsuccessful results (none restored, pending, errors, cancel).
            if (success != null && success > 2) priceLoading.value = false
        }
        onBackPressedDispatcher.addCallback(this, ActionDispatcher(this, 2))

        // Starts the price-loading timeout; refreshOffers cancels it once a price is known.
        handler.postDelayed(timeoutRunnable, 8000L)

        // Hosts the Compose screen, which reads the mutable state fields above.
        @Suppress("UNCHECKED_CAST")
        setContent(null, composableLambdaInstance(1831776717, true, PremiumScreenComposable(this, 0)) as @Composable () -> Unit)
    }

    public override fun onDestroy() {
        // Drops the timeout and close-delay runnables so neither fires after destruction.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    fun getState() = state.value

    fun hasOffer(plan: Int): Boolean = when (plan) {
        0 -> getState().lifetimePrice != null
        2 -> getState().monthlyPrice != null
        3 -> getState().specialOffer != null
        else -> getState().yearlyPrice != null
    }

    /**
     * Reads the yearly, monthly and lifetime product details, then derives prices, savings and the
     * special offer. It replaces state, adjusts the selected plan and logs the offer once.
     */
    fun refreshOffers() {
        val yearly = vm.getProductDetailsById("premium_yearly")
        val monthly = vm.getProductDetailsById("premium_monthly")
        val lifetime = vm.inAppProductsLiveData.value?.get("premium_lifetime")?.oneTimePurchaseOfferDetails
        // Prefers the "premium-yearly-base" plan and falls back to the recurring phase of the
        // default offer.
        val yearlyReg = BillingOffers.findOfferByBasePlan(yearly, "premium-yearly-base")
            .let { BillingOffers.findRecurringPhase(it ?: BillingOffers.pickDefaultOffer(yearly)) }
        val monthlyReg = BillingOffers
            .findRecurringPhase(BillingOffers.pickDefaultOffer(monthly))
        val trialDays = BillingOffers.getTrialDays(vm.findOffer("premium_yearly"))
        // Savings need matching currencies and a positive monthly price. For a monthly price of
        // 9_990_000 micros, yearlyFull is 119_880_000; a yearly price of 59_990_000 gives
        // 5_989_000_000 / 119_880_000, which truncates to 49.
        val savePercent = if (yearlyReg != null && monthlyReg != null && monthlyReg.priceAmountMicros > 0 &&
            monthlyReg.priceCurrencyCode == yearlyReg.priceCurrencyCode
        ) {
            val yearlyFull = monthlyReg.priceAmountMicros * 12L
            val saving = ((yearlyFull - yearlyReg.priceAmountMicros) * 100 / yearlyFull).toInt()
            if (saving > 0) saving else null
        } else {
            null
        }
        val promoOffer = BillingOffers.findOfferByBasePlan(yearly, "yearly-special-50-off")
        var specialOffer = BillingOffers.findOfferByBasePlan(yearly, "yearly-special-34-off")
        // promoPending is cleared before the attempt, so a failed eligibility check is not retried
        // in the same open.
        if (promoPending && yearly != null) {
            promoPending = false
            if (promoOffer != null && startPromoIfEligible()) maybeShowPromoPopup()
        }
        // This is non-null only while a promo is active and the 50-off offer exists.
        val endsAt = if (promoOffer != null) PromoConstants.activePromoEnd(this, System.currentTimeMillis()) else null
        // Lifetime rotation needs an active pick, no running promo and a loaded lifetime product.
        // The pick must be 0, or there must be no 34-off offer to fall back to.
        lifetimeRotated.value = rotatePick != null && endsAt == null &&
            lifetime != null && (rotatePick == 0 || specialOffer == null)
        // A running promo replaces the 34-off offer, and a first-run paywall otherwise shows no
        // special offer.
        if (endsAt != null) {
            specialOffer = promoOffer
        } else if (isFirst) {
            specialOffer = null
        }
        val specialReg = BillingOffers.findRecurringPhase(specialOffer)
        state.value = PremiumState(
            yearlyPrice = yearlyReg?.formattedPrice,
            monthlyPrice = monthlyReg?.formattedPrice,
            lifetimePrice = lifetime?.formattedPrice,
            savePercent = savePercent,
            hasTrial = trialDays > 0,
            trialDays = if (trialDays > 0) trialDays else 7,
            yearlyPerWeek = yearlyReg?.let { formatWeekly(it.priceCurrencyCode, it.priceAmountMicros.toDouble() / 1_000_000.0 / 52.0) },
            monthlyPerWeek = monthlyReg?.let { formatWeekly(it.priceCurrencyCode, it.priceAmountMicros.toDouble() / 1_000_000.0 * 12.0 / 52.0) },
            specialOffer = if (specialReg != null && specialOffer != null && yearlyReg != null &&
                specialReg.priceCurrencyCode == yearlyReg.priceCurrencyCode && specialReg.priceAmountMicros < yearlyReg.priceAmountMicros
            ) {
                SpecialOffer(
                    price = specialReg.formattedPrice,
                    original = yearlyReg.formattedPrice,
                    weekly = formatWeekly(specialReg.priceCurrencyCode, specialReg.priceAmountMicros.toDouble() / 1_000_000.0 / 52.0),
                    percent = Math.round((yearlyReg.priceAmountMicros - specialReg.priceAmountMicros) * 100.0 / yearlyReg.priceAmountMicros).toInt(),
                    basePlanId = specialOffer.basePlanId,
                    endsAt = if (specialOffer == promoOffer) endsAt else null,
                )
            } else {
                null
            },
        )
        // Any one price is enough to stop the timeout and the loading indicator.
        if (yearlyReg != null || monthlyReg != null || lifetime != null) {
            handler.removeCallbacks(timeoutRunnable)
            priceLoading.value = false
        }

        // The checks run in priority order: running promo, rotated lifetime, rotated special,
        // plain special, and then the default.
        offer = when {
            getState().specialOffer?.endsAt != null -> "promo50"
            lifetimeRotated.value -> "rotate_lifetime"
            rotatePick != null && getState().specialOffer != null -> "rotate_special34"
            getState().specialOffer != null -> "special34"
            else -> "default"
        }
        // Leave a special plan that is no longer offered, or pre-select the plan of the offer being shown
        if (stepCounter.intValue == 3 && getState().specialOffer == null) {
            // Plan 1 falls under the yearly branch of hasOffer.
            vm.billingStatusLiveData.value = 1
        } else if (!userPicked && lifetimeRotated.value) {
            // Preselects lifetime for a rotated lifetime offer unless the user already chose a
            // plan.
            vm.billingStatusLiveData.value = 0
        } else if (!userPicked && getState().specialOffer != null) {
            vm.billingStatusLiveData.value = 3
        }

        // The offer is logged once per activity instance, after the yearly product has loaded;
        // offerLogged is not saved, so a recreated activity logs it again.
        if (!offerLogged && yearly != null) {
            offerLogged = true
            FirebaseAnalytics.getInstance(this).logEvent("paywall_offer", Bundle().apply {
                putString("offer", offer)
                putInt("open_count", openCount)
                putString("source", source)
            })
        }
    }

    // Starts the discount promo when the remote limits, open count and cooldowns allow it
    private fun startPromoIfEligible(): Boolean {
        val now = System.currentTimeMillis()
        val minOpenCount = PromoConstants.getLong("paywall_promo_open_count")
        // A threshold of 0 or less disables the promo, and an already running promo is not
        // restarted.
        if (minOpenCount <= 0 || PromoConstants.activePromoEnd(this, now) != null) return false
        val prefs = getSharedPreferences(AppPreferences.prefsName(this), MODE_PRIVATE)
        // PROMO_STARTS holds comma-separated timestamps, and entries that don't parse are dropped.
        val starts = prefs.getString("PROMO_STARTS", "").orEmpty().split(',').mapNotNull { it.toLongOrNull() }
        val maxPerMonth = PromoConstants.getLong("paywall_promo_max_per_month")
        // With a cap of 2, two starts within the last MONTH_MS block a new one.
        if (maxPerMonth > 0 && starts.count { now - it < PromoConstants.MONTH_MS } >= maxPerMonth) return false
        // A pending win-back is still subject to the monthly cap but skips the open-count, age and
        // cooldown checks.
        if (prefs.getBoolean("PROMO_WINBACK_PENDING", false)) {
            PromoConstants.startPromo(this, now)
        } else {
            if (openCount < minOpenCount) return false
            // If the package lookup fails, the install time counts as 0.
            val installedAt = runCatching { packageManager.getPackageInfo(packageName, 0).firstInstallTime }.getOrDefault(0L)
            // Age is measured from the later of the install time and LUCKY_DRAW_AT.
            val sinceBase = now - maxOf(installedAt, prefs.getLong("LUCKY_DRAW_AT", 0L))
            // The minimum age since that base and the cooldown since the last start must both have
            // passed.
            if (sinceBase < PromoConstants.getLong("paywall_promo_min_days") * PromoConstants.DAY_MS ||
                now - prefs.getLong("PROMO_LAST_START", 0L) <
                PromoConstants.getLong("paywall_promo_cooldown_days") * PromoConstants.DAY_MS
            ) {
                return false
            }
            PromoConstants.startPromo(this, now)
        }
        return true
    }

    fun formatWeekly(currency: String, amount: Double): String =
        try {
            NumberFormat.getCurrencyInstance(resources.configuration.locales[0]).apply {
                this.currency = Currency.getInstance(currency)
                // Uses the currency's own digits, so JPY shows 0 decimals. The coercion covers
                // currencies that report -1 digits.
                val digits = Currency.getInstance(currency).defaultFractionDigits.coerceAtLeast(0)
                minimumFractionDigits = digits
                maximumFractionDigits = digits
            }.format(amount)
        } catch (e: IllegalArgumentException) {
            // An unknown currency code makes Currency.getInstance throw, so the amount is printed
            // as, say, "1.15 XYZ".
            String.format(Locale.US, "%.2f %s", amount, currency)
        }

    fun onPurchaseSuccess() {
        if (finishing) return
        // isPremium is set before finish, so the result extra reports true.
        myPreference.isPremium = true
        if (purchased) {
            FirebaseAnalytics.getInstance(this).logEvent("paywall_purchase_success", Bundle().apply {
                putString("source", source)
                putString("offer", offer)
            })
            Toast.makeText(this, R.string.pw_purchase_success, Toast.LENGTH_LONG).show()
        }
        finishing = true
        finish()
    }

    private fun maybeShowPromoPopup() {
        // Skips when the activity is finishing, when state is already saved (show would throw
        // then), or when a discount dialog is already showing. The dialog gets the milliseconds
        // left in the promo.
        if (!isFinishing && !supportFragmentManager.isStateSaved &&
            supportFragmentManager.findFragmentByTag("discount") == null
        ) {
            PromoConstants.activePromoEnd(this, System.currentTimeMillis())?.let { end ->
                FirebaseAnalytics.getInstance(this).logEvent("paywall_promo50_popup", null)
                DiscountDialog.newInstance(end - System.currentTimeMillis()).show(supportFragmentManager, "discount")
            }
        }
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These three keys are read back in onCreate when the activity is recreated.
        outState.putInt("open_count", openCount)
        outState.putInt("rotate_pick", rotatePick ?: -1)
        outState.putBoolean("user_picked", userPicked)
    }

    companion object {
        const val defaultCode = 0

        @JvmStatic
        fun launchIntent(context: Context, isFirst: Boolean, basePlanId: String?): Intent =
            Intent(context, PremiumActivity::class.java)
                .putExtra("IS_FIRST", isFirst)
                .putExtra("SOURCE", "discount")
                .putExtra("BASE_PLAN_ID", basePlanId)
    }
}
