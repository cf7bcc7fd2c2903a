/*
 * Bundles many screen click handlers and thread checks into one callable object, with the integer
 * actionId choosing the branch that runs. Each instance is built with a receiver, and invoke casts
 * that receiver to the type its branch expects: a fragment, an activity or a View. The branch then
 * starts activities, updates the screen's UI state, logs analytics events or starts billing flows
 * on that receiver. Most branches return Unit, but ids 2 to 4 return a Boolean and id 8 returns a
 * content-capture session or null, so callers must know which result type their id gives. Pairing
 * an id with a receiver of the wrong type fails with ClassCastException at the cast.
 */
package app.diet

import app.ads.AppOpenManager
import app.common.ValueMapper
import app.plan.PlanFinishCoroutine
import app.exercise.ExerciseItem
import app.premium.BillingOffers
import app.premium.DiscountDialog
import config.RemoteConfig
import android.preference.PreferenceManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.core.view.ViewCompat
import androidx.core.view.contentcapture.ContentCaptureSessionCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch
import mint.woman.female.workout.R
import mint.woman.female.workout.activity.ui.diet.DietFragment
import mint.woman.female.workout.activity.ui.diet.ShoppingListActivity
import mint.woman.female.workout.activity.ui.explore.ExploreFragment
import mint.woman.female.workout.activity.ui.explore.SearchActivity
import mint.woman.female.workout.activity.ui.history.HistoryActivity
import mint.woman.female.workout.activity.ui.home.HomeFragment
import mint.woman.female.workout.activity.ui.plan.PersonalPlanActivity
import mint.woman.female.workout.activity.ui.plan.PlanSettings
import mint.woman.female.workout.activity.ui.premium.LuckyDrawActivity
import mint.woman.female.workout.activity.ui.premium.PremiumActivity
import mint.woman.female.workout.activity.ui.brinerex.SetGoalActivity
import java.util.Calendar
import java.util.Collections

/**
 * The first six parameters pass straight to FunctionReferenceImpl, which keeps the receiver that
 * invoke later casts. actionId is fixed at construction and decides the branch for every call.
 */
class ScreenActionFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val actionId: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    /**
     * Dispatches on actionId with a when expression and returns whatever the branch yields. Ids
     * without their own branch, including any above 28, fall into the else branch, which treats
     * the receiver as a PremiumActivity.
     */
    override fun invoke(): Any? {
        val n = when (actionId) {
            0 -> {
                val v = this.receiver as DietFragment
                v.startActivity(Intent(v.requireContext(), ShoppingListActivity::class.java))
                Unit
            }
            1 -> {
                val v = this.receiver as ExploreFragment
                v.startActivity(Intent(v.requireContext(), SearchActivity::class.java))
                Unit
            }
            // Reports whether the calling thread's name carries the Firebase background-thread
            // prefix; id 3 does the same for the blocking-thread prefix.
            2 -> {
                val threadName = Thread.currentThread().name
                threadName.startsWith("Firebase Background Thread #")
            }
            3 -> {
                val threadName = Thread.currentThread().name
                threadName.startsWith("Firebase Blocking Thread #")
            }
            // True when the caller is off the main thread, for example on a coroutine dispatcher's
            // worker thread.
            4 -> {
                !Looper.getMainLooper().isCurrentThread
            }
            5 -> {
                val v = this.receiver as HistoryActivity
                // Steps the shown month back by one from uiState.currentMillis, writes the new
                // time back and reloads history. Calendar clamps the day, so March 31 becomes the
                // last day of February.
                val calendar = Calendar.getInstance()
                val monthState = v.uiState
                calendar.timeInMillis = monthState.currentMillis.longValue
                calendar.add(Calendar.MONTH, -1)
                val timeInMillis = calendar.timeInMillis
                monthState.currentMillis.longValue = timeInMillis
                v.observeHistory()
                Unit
            }
            6 -> {
                val v = this.receiver as HistoryActivity
                val calendar = Calendar.getInstance()
                val monthState = v.uiState
                calendar.timeInMillis = monthState.currentMillis.longValue
                // Works like id 5 but moves one month forward, so January 31 becomes February 28
                // or 29.
                calendar.add(Calendar.MONTH, 1)
                val timeInMillis = calendar.timeInMillis
                monthState.currentMillis.longValue = timeInMillis
                v.observeHistory()
                Unit
            }
            7 -> {
                (this.receiver as HistoryActivity).onBackPressedDispatcher.onBackPressed()
                Unit
            }
            8 -> {
                val view = this.receiver as View
                val sdk = Build.VERSION.SDK_INT
                var captureSession: Any? = null
                // The importance flag is set only from API 30 up, while the session is read from
                // API 29 up. So on API 29 a session can be returned without the flag being set,
                // and below 29 the result is null.
                if (sdk >= 30) {
                    ViewCompat.setImportantForContentCapture(view, 1)
                }
                if (sdk >= 29) {
                    val session = view.contentCaptureSession
                    // The result also stays null when the view has no session.
                    if (session != null) {
                        captureSession = ContentCaptureSessionCompat.toContentCaptureSessionCompat(session, view)
                    }
                }
                captureSession
            }
            9 -> {
                val view = this.receiver as View
                // Clears focus when the view itself or any descendant holds it; with no focus
                // anywhere, nothing changes.
                if (view.isFocused || view.hasFocus()) {
                    view.clearFocus()
                }
                Unit
            }
            // Kind 10 (a Compose UI view internal merged into the class) is left out: see README.
            11 -> {
                val h = this.receiver as HomeFragment
                // Ids 11 and 12 run the same code: they launch the suggested exercise when
                // uiState.suggestion holds one and do nothing when it is null.
                val nextItem = h.uiState.suggestion.value as ExerciseItem?
                if (nextItem != null) {
                    h.launchProgram(nextItem)
                }
                Unit
            }
            12 -> {
                val h = this.receiver as HomeFragment
                val nextItem = h.uiState.suggestion.value as ExerciseItem?
                if (nextItem != null) {
                    h.launchProgram(nextItem)
                }
                Unit
            }
            13 -> {
                val v = this.receiver as HomeFragment
                v.startActivity(Intent(v.requireActivity(), PremiumActivity::class.java))
                Unit
            }
            14 -> {
                (this.receiver as HomeFragment).uiState.promoEndTime.value = null
                Unit
            }
            15 -> {
                val v = this.receiver as HomeFragment
                v.logEvent("click_flash_sale_scr_home")
                val ctx = v.requireActivity()
                // The premium screen opens, with SOURCE set to flash_sale, only when
                // DiscountDialog.shouldShow returns false. When it returns true, this branch only
                // logs the click.
                if (!DiscountDialog.shouldShow(ctx)) {
                    val intent = Intent(ctx, PremiumActivity::class.java)
                    intent.putExtra("SOURCE", "flash_sale")
                    v.startActivity(intent)
                }
                Unit
            }
            16 -> {
                val v = this.receiver as HomeFragment
                v.logEvent("click_first_workout_close_scr_home")
                val ctx = v.requireContext()
                // The seen flag goes into the default shared preferences file, opened by name with
                // MODE_PRIVATE. showFirstWorkout is set false so the nudge disappears from the
                // current screen state.
                val prefs = ctx.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(ctx), Context.MODE_PRIVATE)
                prefs.edit().putBoolean("HOME_FIRST_WORKOUT_NUDGE_SEEN", true).apply()
                v.uiState.showFirstWorkout.value = false
                Unit
            }
            17 -> {
                val h = this.receiver as HomeFragment
                var fragment: Fragment? = h
                var navController: NavController
                // Walks up the fragment hierarchy looking for the hosting NavHostFragment
                while (true) {
                    // When the walk runs out of parents with no NavHostFragment, h.view is the
                    // fallback; without it navigation fails with IllegalStateException.
                    if (fragment == null) {
                        val v = h.view
                        if (v == null) {
                            throw IllegalStateException("Fragment $h does not have a NavController set")
                        }
                        navController = Navigation.findNavController(v)
                        break
                    }
                    if (fragment is NavHostFragment) {
                        navController = fragment.navController
                        break
                    }
                    // At each level the fragment itself is checked first, then its fragment
                    // manager's primary navigation fragment. Only after both checks fail does the
                    // walk move to the parent fragment.
                    val primaryNavigation = fragment.parentFragmentManager.primaryNavigationFragment
                    if (primaryNavigation is NavHostFragment) {
                        navController = primaryNavigation.navController
                        break
                    }
                    fragment = fragment.parentFragment
                }
                // Navigates, with no arguments bundle, along the home-to-my-workout action of
                // whichever NavController the walk found.
                navController.navigate(R.id.action_nav_home_to_nav_my_workout, null)
                Unit
            }
            18 -> {
                val h = this.receiver as HomeFragment
                // With no plan in uiState, a tap logs the create event and opens
                // PersonalPlanActivity to build one; with a plan, it launches that plan as a
                // program.
                val nextItem = h.uiState.plan.value as ExerciseItem?
                if (nextItem == null) {
                    h.logEvent("click_personal_plan_create_scr_home")
                    h.startActivity(Intent(h.requireActivity(), PersonalPlanActivity::class.java))
                } else {
                    h.launchProgram(nextItem)
                }
                Unit
            }
            19 -> {
                val h = this.receiver as HomeFragment
                h.logEvent("click_personal_plan_adjust_scr_home")
                h.startActivity(Intent(h.requireActivity(), PersonalPlanActivity::class.java))
                Unit
            }
            20 -> {
                val h = this.receiver as HomeFragment
                h.logEvent("click_layout_this_week_scr_home")
                h.startActivity(Intent(h.requireActivity(), HistoryActivity::class.java))
                Unit
            }
            21 -> {
                val v = this.receiver as HomeFragment
                v.logEvent("click_txt_set_goal_scr_home")
                val intent = Intent(v.requireActivity(), SetGoalActivity::class.java)
                // This goes through resultLauncher rather than startActivity so the goal screen's result
                // comes back to this fragment.
                v.resultLauncher.launch(intent, null)
                Unit
            }
            22 -> {
                (this.receiver as PersonalPlanActivity).finish()
                Unit
            }
            23 -> {
                val v = this.receiver as PersonalPlanActivity
                // busyState guards against a second tap. It is set true before the coroutine
                // starts, and this branch does not set it back, so later taps do nothing while it
                // stays true.
                if (!v.busyState.value) {
                    v.busyState.value = true
                    // Goal, level, rest pace, stretch and duration are logged by enum name; focus
                    // and injuries are joined with commas through the ValueMapper transforms.
                    val planSettings = v.settingsState.value as PlanSettings
                    val analytics = FirebaseAnalytics.getInstance(v)
                    val bundle = Bundle()
                    bundle.putString("goal", planSettings.goal.name)
                    bundle.putString("level", planSettings.level.name)
                    bundle.putString(
                        "focus",
                        planSettings.focus.joinToString(",", transform = ValueMapper(17))
                    )
                    bundle.putString(
                        "injuries",
                        planSettings.injuries.joinToString(",", transform = ValueMapper(18))
                    )
                    bundle.putBoolean("jump_free", planSettings.jumpFree)
                    bundle.putString("rest_pace", planSettings.restPace.name)
                    bundle.putString("stretch", planSettings.stretch.name)
                    bundle.putString("duration", planSettings.duration.name)
                    analytics.logEvent("personal_plan_created", bundle)

                    // The finishing work runs in lifecycleScope, so it is cancelled if the
                    // activity is destroyed before it completes.
                    v.lifecycleScope.launch { PlanFinishCoroutine(v, planSettings).finish() }
                }
                Unit
            }
            24 -> {
                (this.receiver as LuckyDrawActivity).doClose()
                Unit
            }
            25 -> {
                val v = this.receiver as PremiumActivity
                // stepCounter chooses the product. 0 buys premium_lifetime, 2 buys premium_monthly
                // and 3 buys premium_yearly with the special offer; any other value, such as 1,
                // buys premium_yearly with no offer.
                val plan = v.stepCounter.intValue
                val analytics = FirebaseAnalytics.getInstance(v)
                val bundle = Bundle()
                bundle.putString("source", v.source)
                bundle.putInt("plan", plan)
                bundle.putString("offer", v.offer)
                analytics.logEvent("paywall_purchase_click", bundle)
                // purchased is set true before any flow starts, whatever the outcome turns out to
                // be.
                v.purchased = true
                // Starting at 2 means that if the lifetime path cannot launch a flow, because the
                // client is not ready or details are missing, the code stays nonzero and the
                // unavailable toast shows.
                var responseCode = 2
                if (plan != 0) {
                    if (plan != 2) {
                        if (plan != 3) {
                            responseCode = v.vm.launchBillingFlow(v, "premium_yearly", null)
                        } else {
                            val vm = v.vm
                            var offerDetails: ProductDetails.SubscriptionOfferDetails? = null
                            // The offer is looked up in the premium_yearly details by the special
                            // offer's base plan id. With no special offer, offerDetails stays null
                            // and the flow runs without one.
                            val specialOffer = v.getState().specialOffer
                            if (specialOffer != null) {
                                offerDetails = BillingOffers.findOfferByBasePlan(
                                    v.vm.getProductDetailsById("premium_yearly"),
                                    specialOffer.basePlanId
                                )
                            }
                            responseCode = vm.launchBillingFlow(v, "premium_yearly", offerDetails)
                        }
                    } else {
                        responseCode = v.vm.launchBillingFlow(v, "premium_monthly", null)
                    }
                } else {
                    val vm = v.vm
                    var productDetails: ProductDetails? = null
                    // The lifetime product is read from the in-app products map; a missing map or
                    // key leaves productDetails null, and the flow is skipped.
                    val detailsMap = vm.inAppProductsLiveData.value as Map<*, *>?
                    if (detailsMap != null) {
                        productDetails = detailsMap["premium_lifetime"] as ProductDetails?
                    }
                    val billingClient = vm.billingClient
                    if (billingClient.isReady && productDetails != null) {
                        // Suppress the app-open ad while the billing flow is in front
                        AppOpenManager.getInstance().isShowingEnabled = false
                        val flowParamsBuilder = BillingFlowParams.newBuilder()
                        val productParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                        // Also takes the one-time offer's token when the details carry one.
                        productParamsBuilder.setProductDetails(productDetails)
                        java.util.Objects.requireNonNull(
                            productDetails,
                            "ProductDetails is required for constructing ProductDetailsParams."
                        )
                        val productParams = Collections.singletonList(productParamsBuilder.build())
                        flowParamsBuilder.setProductDetailsParamsList(ArrayList(productParams))
                        responseCode = billingClient.launchBillingFlow(v, flowParamsBuilder.build()).responseCode
                        // The app-open ad is switched back on only when the launch returned a
                        // nonzero code and the remote flag app_resume is true. After a launch that
                        // returns 0, it stays off.
                        if (responseCode != 0 && RemoteConfig.getInstance().getBoolean("app_resume")) {
                            AppOpenManager.getInstance().isShowingEnabled = true
                        }
                    }
                }
                // Any nonzero code from the chosen path shows the unavailable toast; a 0 from the
                // billing call shows nothing.
                if (responseCode != 0) {
                    Toast.makeText(v, R.string.pw_unavailable, Toast.LENGTH_SHORT).show()
                }
                Unit
            }
            26 -> {
                val v = this.receiver as PremiumActivity
                FirebaseAnalytics.getInstance(v).logEvent("paywall_restore", null)
                // Restore logs paywall_restore and then asks the view model to retry its billing
                // connection.
                v.vm.retryConnection()
                Unit
            }
            27 -> {
                (this.receiver as PremiumActivity).handleClose()
                Unit
            }
            28 -> {
                val v = this.receiver as PremiumActivity
                // Writing 0 as the promo end time before refreshOffers makes the refresh see the
                // promo as over.
                PreferenceManager.getDefaultSharedPreferences(v).edit().putLong("PROMO_END_TIME", 0L).apply()
                v.refreshOffers()
                Unit
            }
            else -> {
                val v = this.receiver as PremiumActivity
                // priceLoading is cleared before the products are queried again or the connection
                // is restarted.
                v.priceLoading.value = false
                val vm = v.vm
                val billingClient = vm.billingClient
                // Products are queried only when the client is ready; otherwise it connects again,
                // with vm as the listener.
                if (billingClient.isReady) {
                    vm.queryProductDetails()
                } else {
                    billingClient.startConnection(vm)
                }
                // Restart the loading timeout
                val handler = v.handler
                val timeoutRunnable = v.timeoutRunnable
                // Removing the pending runnable before posting it again keeps a single timeout
                // queued. Repeated taps therefore push the deadline to 8 seconds after the latest
                // tap.
                handler.removeCallbacks(timeoutRunnable)
                handler.postDelayed(timeoutRunnable, 8000L)
                Unit
            }
        }
        return n
    }
}
