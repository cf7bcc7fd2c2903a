/*
 * Runs a subscription paywall screen with three plan cards (special yearly, yearly trial and
 * monthly), a continue button, a billing disclosure and an optional trial timeline. onCreate reads
 * the launch extras, restores or picks the selected plan, hides every plan card and disables the
 * button, then wires click listeners and view-model observers. The offer, price and availability
 * fields are shared state read by updatePlanUi, which redraws everything for selectedPlan and ends
 * by calling updatePurchaseButton. Closing goes through onCloseClicked, which may open an exit
 * offer, show an interstitial or finish with a premium result.
 */
package mint.woman.female.workout.activity.ui.premium

import app.ads.AdManager
import base.ExerciseReplaceListener
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails as OfferDetails
import com.android.billingclient.api.ProductDetails.PricingPhase as PriceInfo
import config.RemoteConfig
import app.session.PaywallBinding
import insets.PaywallInsetsListener
import itembinding.PlanItemBinding
import prefs.PreferenceStore as AppPreferences
import app.premium.ActionDispatcher
import app.premium.ActivityFinisher
import app.premium.BillingOffers
import app.premium.PaywallButtonListener
import app.premium.PaywallObserver
import premium.PaywallResultCallback
import app.premium.PremiumViewModel
import prefs.PreferenceStore
import tasks.IndexedRunnable
import app.signin.MealChangeListener
import app.signin.WorkoutUtils
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import mint.woman.female.workout.R
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Premium paywall screen.
 */
open class PaywallActivity : ExerciseReplaceListener(), MealChangeListener {

    /**
     * Cleared in onDestroy. updatePurchaseButton returns early when it is null, but updatePlanUi
     * and onRestoreResult use it with !! and must only run while the activity is alive.
     */
    @JvmField
    var viewBinding: PaywallBinding? = null
    lateinit var viewModel: PremiumViewModel
    lateinit var premiumStatus: PreferenceStore
    lateinit var remoteConfig: RemoteConfig

    /**
     * Holds one of PLAN_SPECIAL, PLAN_TRIAL or PLAN_MONTHLY and survives recreation through
     * onSaveInstanceState; any other value falls into the yearly else branches of every when
     * below.
     */
    @JvmField
    var selectedPlan = PLAN_TRIAL
    @JvmField
    var isFirstOpen = false
    /**
     * onRestoreResult ignores results unless this is true, then clears it, so a result is handled
     * once per pending restore.
     */
    @JvmField
    var isRestoring = false
    @JvmField
    var isPurchasing = false
    /**
     * Set before the screen starts leaving, so repeated close taps return early in onCloseClicked.
     */
    @JvmField
    var isClosing = false
    @JvmField
    var source = "unknown"

    /**
     * Read only through isPlanAvailable; selectPlan refuses a plan whose flag is false, and the
     * continue button stays disabled for it.
     */
    @JvmField
    var isSpecialAvailable = false
    @JvmField
    var isYearlyAvailable = false
    @JvmField
    var isMonthlyAvailable = false
    /**
     * The offer matching selectedPlan supplies the trial length for the CTA and timeline, and the
     * plan and offer ids for analytics; null gives zero trial days and no ids.
     */
    @JvmField
    var specialOffer: OfferDetails? = null
    @JvmField
    var yearlyOffer: OfferDetails? = null
    @JvmField
    var monthlyOffer: OfferDetails? = null
    @JvmField
    var specialProduct: PriceInfo? = null
    @JvmField
    var monthlyProduct: PriceInfo? = null
    @JvmField
    var yearlyProduct: PriceInfo? = null

    /**
     * An empty string means no price is known. updatePlanUi then falls back to the cancel-anytime
     * note, and getPerPeriodLabel returns empty, which hides the timeline. The special plan reads
     * yearlyPrice while the trial plan reads yearlyPerYearPrice.
     */
    @JvmField
    var yearlyPrice = ""
    @JvmField
    var yearlyPerYearPrice = ""
    @JvmField
    var monthlyPerMonthPrice = ""

    /**
     * Registered as a field initializer, so registration happens during construction, before the
     * activity is started, as the activity result API requires; onCloseClicked launches the exit
     * offer through it.
     */
    @JvmField
    val purchaseLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PaywallResultCallback(this, 0))
    /**
     * Main-looper handler for the delayed close-button task; onDestroy removes every callback it
     * holds.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /**
     * Picks the UI language before any resources load. A stored tag of two or more characters is
     * used, with "nlL" mapped to "nl". A null or shorter value falls back to the device default,
     * so "" becomes something like "en-US".
     */
    final override fun attachBaseContext(newBase: Context) {
        val prefs = AppPreferences.getPreferences(newBase)
        val lang = prefs.getString("ST_LANGUAGE", "")
        val langTag =
            if (lang != null && lang.length >= 2) {
                if ("nlL" == lang) "nl" else lang
            }
            else {
                Locale.getDefault().toLanguageTag()
            }
        super.attachBaseContext(WorkoutUtils.setLocale(newBase, langTag))
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        val binding = PaywallBinding.inflate(layoutInflater)
        viewBinding = binding
        setContentView(binding.root)

        Glide.with(this)
            .load(Uri.parse(ASSET_IMAGE_PREMIUM))
            .into(binding.ivHero)

        remoteConfig = RemoteConfig.getInstance()
        premiumStatus = PreferenceStore(this)
        viewModel = ViewModelProvider(this)[PremiumViewModel::class.java]

        // Source resolution: a missing or empty SOURCE extra becomes "onboarding" when IS_FIRST is
        // true and "unknown" otherwise; a non-empty extra is used as given.
        isFirstOpen = intent.getBooleanExtra("IS_FIRST", false)
        val srcValue = intent.getStringExtra("SOURCE")
        source = if (srcValue.isNullOrEmpty()) {
            if (isFirstOpen) "onboarding" else "unknown"
        } else {
            srcValue
        }
        // A saved plan wins after recreation. On a fresh start monthly is chosen only when
        // paywall_default_plan is exactly "monthly" and paywall_show_monthly is true; every other
        // combination gives the trial plan.
        selectedPlan = savedInstanceState?.getInt(KEY_SELECTED_PLAN, PLAN_TRIAL)
            ?: run {
                val defPlan = remoteConfig.getString("paywall_default_plan")
                val usePlan = "monthly"
                if (usePlan == defPlan && remoteConfig.getBoolean("paywall_show_monthly")) {
                    PLAN_MONTHLY
                } else {
                    PLAN_TRIAL
                }
            }
        // View events are logged only on a fresh creation, so rotation does not count a second
        // view.
        if (savedInstanceState == null) {
            logEvent(null, "paywall_view")
            logEvent(null, "premium_page_view")
        }

        // The layout's own close-button top margin and bottom-bar padding are read before any
        // insets arrive and handed to the insets listener as base values.
        val lpClose = binding.ivClose.layoutParams as ViewGroup.MarginLayoutParams
        val closeMarginTop = lpClose.topMargin
        val barPadB = binding.bottomBar.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, PaywallInsetsListener(this, closeMarginTop, barPadB))

        binding.planSpecial.band.setText(R.string.paywall_band_special)
        binding.planSpecial.band.visibility = View.VISIBLE
        binding.planTrial.title.setText(R.string.pw_plan_yearly)
        binding.planMonthly.title.setText(R.string.pw_plan_monthly)
        // Every card starts hidden, the button disabled and the store text on loading; nothing in
        // this method shows the cards again.
        setPlanVisible(binding.planSpecial, false)
        setPlanVisible(binding.planTrial, false)
        setPlanVisible(binding.planMonthly, false)
        binding.btnContinue.setEnabled(false)
        binding.tvStoreState.setText(R.string.pw_loading)
        binding.tvStoreState.setVisibility(View.VISIBLE)

        binding.ivClose.setOnClickListener(
            PaywallButtonListener(this, 5))
        binding.tvRestore.setOnClickListener(
            PaywallButtonListener(this, 6))
        binding.tvManage.setOnClickListener(
            PaywallButtonListener(this, 7))
        binding.tvPrivacy.setOnClickListener(
            PaywallButtonListener(this, 0))
        binding.planSpecial.root.setOnClickListener(
            PaywallButtonListener(this, 1))
        binding.planTrial.root.setOnClickListener(
            PaywallButtonListener(this, 2))
        binding.planMonthly.root.setOnClickListener(
            PaywallButtonListener(this, 3))
        binding.btnContinue.setOnClickListener(
            PaywallButtonListener(this, 4))
        onBackPressedDispatcher.addCallback(this, ActionDispatcher(this, 1))

        viewModel.premiumStatusLiveData.observe(this, PaywallObserver(this, 0))
        viewModel.productsLiveData.observe(this, PaywallObserver(this, 1))
        viewModel.setupStatusLiveData.observe(this, PaywallObserver(this, 2))
        viewModel.purchaseResultLiveData.observe(this, PaywallObserver(this, 3))

        // The first render runs with null offers and empty prices, so the CTA shows the plain
        // continue text and the billing note shows only cancel-anytime plus the terms row.
        updatePlanUi()

        // Dim the close button while the remote-configured delay (at most 10 s) runs.
        val closeDelaySec = if (isFirstOpen) remoteConfig.getLong("paywall_close_delay_sec") else 0L
        // The remote value is clamped to 0..10 seconds; for example 25 posts the task after 10000
        // ms, and a negative value or a non-first open gives 0, so nothing is posted. During the
        // delay the button stays clickable and is only dimmed to 0.7.
        val delay = closeDelaySec.coerceIn(0L, 10L).coerceAtLeast(0L)
        binding.ivClose.visibility = View.VISIBLE
        binding.ivClose.isClickable = true
        binding.ivClose.alpha = if (delay > 0) 0.7f else 1.0f
        if (delay > 0) {
            handler.postDelayed(IndexedRunnable(this, 10), delay * 1000)
        }
    }

    final override fun onDestroy() {
        // Removing all pending callbacks before dropping the binding keeps the delayed task from
        // running against a destroyed screen.
        handler.removeCallbacksAndMessages(null)
        viewBinding = null
        super.onDestroy()
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_SELECTED_PLAN, selectedPlan)
    }

    // ============================================================
    // UI
    // ============================================================
    fun updatePlanUi() {
        val binding = viewBinding!!
        setPlanSelected(binding.planSpecial, selectedPlan == PLAN_SPECIAL)
        setPlanSelected(binding.planTrial, selectedPlan == PLAN_TRIAL)
        setPlanSelected(binding.planMonthly, selectedPlan == PLAN_MONTHLY)

        // Special plan's band: bright when selected, muted otherwise.
        val specialSelected = selectedPlan == PLAN_SPECIAL
        binding.planSpecial.root.setBackgroundResource(
            if (specialSelected) R.drawable.bg_paywall_special_band else R.drawable.bg_paywall_special_band_dim)
        binding.planSpecial.band.setTextColor(ContextCompat.getColor(this,
            if (specialSelected) R.color.White else R.color.offer_ink_muted))

        // The trial plan shares the else branch, so it reads yearlyOffer.
        val offerDetails = when (selectedPlan) {
            PLAN_SPECIAL -> specialOffer
            PLAN_MONTHLY -> monthlyOffer
            else -> yearlyOffer
        }
        // For a 7-day trial the CTA shows the trial string with 7 and the no-payment-today
        // subtitle; with 0 days the subtitle is removed from layout.
        val trialDays = BillingOffers.getTrialDays(offerDetails)
        binding.tvCtaTitle.setText(if (trialDays > 0) getString(R.string.pw_cta_trial, trialDays) else getString(R.string.pw_cta_continue))
        binding.tvCtaSubtitle.setText(R.string.pw_no_payment_today)
        binding.tvCtaSubtitle.visibility = if (trialDays > 0) View.VISIBLE else View.GONE

        val linkRow = "\n" + getString(R.string.sub_terms_optional)
        val priceText = when (selectedPlan) {
            PLAN_SPECIAL -> yearlyPrice
            PLAN_MONTHLY -> monthlyPerMonthPrice
            else -> yearlyPerYearPrice
        }
        // Without a price only cancel-anytime is shown. Otherwise monthly uses the per-period
        // label when trialing, or the raw price when not, and both yearly plans pick the trial or
        // yearly terms string; the terms row is appended in every case.
        val billingNote = if (priceText.isEmpty()) {
            getString(R.string.pw_cancel_anytime) + linkRow
        } else {
            val base = if (selectedPlan == PLAN_MONTHLY) {
                if (trialDays > 0) {
                    getString(R.string.pw_disclosure_trial, trialDays, getPerPeriodLabel()) + " " + getString(R.string.pw_cancel_anytime) + "."
                } else {
                    getString(R.string.sub_terms_monthly, priceText)
                }
            } else {
                if (trialDays > 0) {
                    getString(R.string.sub_terms_trial, trialDays, priceText)
                } else {
                    getString(R.string.sub_terms_yearly, priceText)
                }
            }
            base + linkRow
        }
        binding.tvBillingNote.setText(billingNote)

        val perPeriod = getPerPeriodLabel()
        // The timeline needs a trial, a known price label and the paywall_show_timeline flag
        // together; failing any one hides the whole card.
        val showTimeline = trialDays > 0 && perPeriod.isNotEmpty() && remoteConfig.getBoolean("paywall_show_timeline")
        binding.timelineCard.visibility = if (showTimeline) View.VISIBLE else View.GONE
        if (showTimeline) {
            binding.tvTimelineToday.setText(
                getString(R.string.pw_timeline_row, getString(R.string.pw_timeline_today), getString(R.string.pw_timeline_today_desc)))
            // With trialDays 7 the reminder row gets day 6 and the charge row day 8. With
            // trialDays 2 the reminder row is hidden and the charge row shows day 3.
            val showReminder = trialDays >= 3
            binding.tvTimelineReminder.visibility = if (showReminder) View.VISIBLE else View.GONE
            if (showReminder) {
                binding.tvTimelineReminder.setText(
                    getString(R.string.pw_timeline_row, getString(R.string.pw_timeline_reminder, trialDays - 1), getString(R.string.pw_timeline_reminder_desc)))
            }
            binding.tvTimelineCharge.setText(
                getString(R.string.pw_timeline_row,
                    getString(R.string.pw_timeline_charge, trialDays + 1), getString(R.string.pw_timeline_charge_desc, perPeriod)))
        }
        updatePurchaseButton()
    }

    fun updatePurchaseButton() {
        // Returns quietly when the binding is gone, so it is safe to reach after onDestroy.
        val binding = viewBinding ?: return
        val status = viewModel.setupStatusLiveData.value
        val hasProducts = viewModel.productsLiveData.value != null
        val pwAvailable = isPlanAvailable(selectedPlan)
        // The store text is chosen in order: setup status 2 shows unavailable, missing products
        // shows loading, an unavailable selected plan shows unavailable, and otherwise the text is
        // hidden.
        if (status != null && status == 2) {
            binding.tvStoreState.setText(R.string.pw_unavailable)
            binding.tvStoreState.setVisibility(View.VISIBLE)
        } else if (!hasProducts) {
            binding.tvStoreState.setText(R.string.pw_loading)
            binding.tvStoreState.setVisibility(View.VISIBLE)
        } else if (!pwAvailable) {
            binding.tvStoreState.setText(R.string.pw_unavailable)
            binding.tvStoreState.setVisibility(View.VISIBLE)
        } else {
            binding.tvStoreState.setVisibility(View.GONE)
        }
        // The button is enabled only when the selected plan is available and the setup status
        // equals 1; a null status keeps it disabled.
        binding.btnContinue.setEnabled(
            pwAvailable && status != null && status == 1)
    }

    fun setPlanSelected(item: PlanItemBinding, selected: Boolean) {
        item.root.setSelected(selected)
        // The selection state is also exposed as a spoken state description, so screen readers
        // announce selected or not selected.
        ViewCompat.setStateDescription(item.root, if (selected) getString(R.string.pw_selected) else getString(R.string.pw_not_selected))
        item.background.setBackgroundResource(
            if (selected) R.drawable.bg_paywall_plan_selected else R.drawable.bg_paywall_plan_unselected)
        val badge = item.badge
        badge.setBackgroundResource(
            if (selected) R.drawable.bg_paywall_corner_badge else R.drawable.bg_paywall_corner_badge_dim)
        badge.setTextColor(ContextCompat.getColor(this,
            if (selected) R.color.White else R.color.offer_ink_muted))
    }

    /**
     * Each branch returns "" when its price is empty, which callers use to skip the timeline.
     */
    fun getPerPeriodLabel(): String =
        when (selectedPlan) {
            PLAN_SPECIAL -> if (yearlyPrice.isEmpty()) "" else getString(R.string.pw_per_year, yearlyPrice)
            PLAN_MONTHLY -> if (monthlyPerMonthPrice.isEmpty()) "" else getString(R.string.pw_per_month, monthlyPerMonthPrice)
            else -> if (yearlyPerYearPrice.isEmpty()) "" else getString(R.string.pw_per_year, yearlyPerYearPrice)
        }

    fun isPlanAvailable(plan: Int): Boolean =
        when (plan) {
            PLAN_SPECIAL -> isSpecialAvailable
            PLAN_MONTHLY -> isMonthlyAvailable
            else -> isYearlyAvailable
        }

    fun selectPlan(plan: Int) {
        // Choosing an unavailable plan or the current plan does nothing, so there is no redundant
        // redraw or duplicate select event.
        if (isPlanAvailable(plan) && selectedPlan != plan) {
            selectedPlan = plan
            updatePlanUi()
            logEvent(buildAnalyticsBundle(), "paywall_plan_select")
        }
    }

    fun buildAnalyticsBundle(): Bundle {
        // plan_name maps 0 to special_yearly, 2 to monthly and anything else to yearly.
        val bundle = Bundle().apply {
            putString("source", source)
            putInt("plan", selectedPlan)
            putString("plan_name",
                when (selectedPlan) {
                    PLAN_SPECIAL -> "special_yearly"
                    PLAN_MONTHLY -> "monthly"
                    else -> "yearly"
                })
        }
        val offerDetails = when (selectedPlan) {
            PLAN_SPECIAL -> specialOffer
            PLAN_MONTHLY -> monthlyOffer
            else -> yearlyOffer
        }
        // Base plan id and trial days are added only when an offer is known; offer_id also needs
        // the offer to carry one.
        if (offerDetails != null) {
            bundle.putString("base_plan_id", offerDetails.basePlanId)
            val offerId = offerDetails.offerId
            if (offerId != null) {
                bundle.putString("offer_id", offerId)
            }
            bundle.putInt("trial_days", BillingOffers.getTrialDays(offerDetails))
        }
        return bundle
    }

    fun logEvent(bundle: Bundle?, name: String) {
        // Copies the caller's bundle before adding keys, so the bundle passed in is left
        // unchanged; source and variant overwrite any same-named keys.
        val params = if (bundle == null) Bundle() else Bundle(bundle)
        params.putString("source", source)
        params.putString("variant", "paywall_new")
        FirebaseAnalytics.getInstance(this).logEvent(name, params)
    }

    fun formatPerWeekPrice(offer: PriceInfo, weeks: Double): String {
        // The price is converted from micros to whole units and divided by weeks. For example,
        // 29990000 micros over 52 weeks gives about 0.5767, which a two-decimal currency renders
        // as 0.58.
        val perWeek = (offer.priceAmountMicros / 1000000.0) / weeks
        val formatted: String =
            try {
                val format = NumberFormat.getCurrencyInstance()
                try {
                    val currencyCode = offer.priceCurrencyCode
                    if (currencyCode != null) {
                        val cur = Currency.getInstance(currencyCode)
                        format.currency = cur
                        // Fixing both fraction-digit limits to the currency's default keeps, for
                        // example, yen at zero decimals and euros at two.
                        format.maximumFractionDigits = cur.defaultFractionDigits
                        format.minimumFractionDigits = cur.defaultFractionDigits
                    }
                    format.format(perWeek)
                } catch (e: Exception) {
                    // Any failure, such as an unknown currency code, falls back to a plain
                    // two-decimal number without a currency symbol.
                    String.format(java.util.Locale.getDefault(), "%.2f", perWeek)
                }
            } catch (ex: Exception) {
                String.format(java.util.Locale.getDefault(), "%.2f", perWeek)
            }
        return getString(R.string.paywall_per_week, formatted)
    }

    // ============================================================
    // Actions
    // ============================================================
    fun onRestoreResult(result: String) {
        // Late or duplicate restore results are dropped when no restore is pending; otherwise the
        // restore link is re-enabled and the outcome is logged.
        if (!isRestoring) return
        isRestoring = false
        viewBinding!!.tvRestore.isEnabled = true
        viewBinding!!.tvRestore.alpha = 1.0f
        val bundle = Bundle().apply { putString("result", result) }
        logEvent(bundle, "paywall_restore_result")
    }

    fun onCloseClicked() {
        if (isClosing) {
            return
        }
        logEvent(null, "paywall_close")
        // The exit offer is shown only on a first open, for a non-premium user, with the remote
        // flag on; isClosing is set first so further taps are ignored while it is open.
        if (isFirstOpen && !premiumStatus.isPremium() && remoteConfig.getBoolean("paywall_exit_offer_enabled")) {
            isClosing = true
            logEvent(null, "paywall_exit_offer_view")
            purchaseLauncher.launch(Intent(this, LuckyDrawActivity::class.java), null)
            return
        }
        isClosing = true
        // Same first-open and non-premium conditions, plus inter_first_open and a ready
        // interstitial; the activity is not finished here but handed to the callback given to
        // showInterstitial.
        if (isFirstOpen && !premiumStatus.isPremium() && remoteConfig.getBoolean("inter_first_open")
            && AdManager.getInstance().isInterstitialReady()) {
            AdManager.getInstance().showInterstitial(this, ActivityFinisher(this, 1))
            return
        }
        // With no exit offer or ad, the screen closes at once.
        finishWithPremium()
    }

    fun finishWithPremium() {
        val resultIntent = Intent()
        // Reports the premium status at the moment of closing, always with RESULT_OK, so callers
        // must read PREMIUM_MEMBER rather than the result code.
        resultIntent.putExtra("PREMIUM_MEMBER", premiumStatus.isPremium())
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    companion object {
        @JvmStatic
        fun setPlanVisible(item: PlanItemBinding, visible: Boolean) {
            // GONE rather than INVISIBLE, so hidden cards take no layout space.
            item.root.setVisibility(if (visible) View.VISIBLE else View.GONE)
        }

        /**
         * These indices are what gets saved under KEY_SELECTED_PLAN and logged as plan, so
         * changing them alters restored state and analytics values.
         */
        private const val PLAN_SPECIAL = 0
        private const val PLAN_TRIAL = 1
        private const val PLAN_MONTHLY = 2
        private const val KEY_SELECTED_PLAN = "selected_plan"
        private const val ASSET_IMAGE_PREMIUM = "file:///android_asset/images/img_premium.webp"
        const val NO_RESULT_CODE = 0
    }
}
