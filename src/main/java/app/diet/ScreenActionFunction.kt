package app.diet

import app.ads.AppOpenManager
import app.common.ValueMapper
import app.exercise.ExerciseItem
import app.plan.PlanFinishCoroutine
import app.premium.BillingOffers
import app.premium.DiscountDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.lifecycle.V_2
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.internal.play_billing.zzbl
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.j_2
import suspension.G_2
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
 * Each instance runs one fixed screen action chosen by actionId, using the bound receiver.
 */
class ScreenActionFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val actionId: Int
) : j_2(arity, flags, owner, receiver, name, signature), cb.a_2 {
    override fun invoke(): Any? {
        // The receiver's type depends on actionId; a receiver of the wrong type fails its cast
        // with a ClassCastException.
        val n = when (actionId) {
            0 -> {
                val v = this.receiver as DietFragment
                v.k0(Intent(v.c0(), ShoppingListActivity::class.java))
                Unit
            }
            1 -> {
                val v = this.receiver as ExploreFragment
                v.k0(Intent(v.c0(), SearchActivity::class.java))
                Unit
            }
            2 -> {
                val threadName = Thread.currentThread().name
                kb.i_2.d0(threadName, "Firebase Background Thread #")
            }
            3 -> {
                val threadName = Thread.currentThread().name
                kb.i_2.d0(threadName, "Firebase Blocking Thread #")
            }
            4 -> {
                // True only off the main thread.
                !Looper.getMainLooper().isCurrentThread
            }
            5 -> {
                val v = this.receiver as HistoryActivity
                val calendar = Calendar.getInstance()
                val monthState = v.monthState
                // Calendar.add clamps the day to the target month's length: from 31 March, -1
                // month gives 28 or 29 February. Going back from January also moves to December of
                // the previous year.
                calendar.timeInMillis = monthState.timeMillis.f()
                calendar.add(Calendar.MONTH, -1)
                val timeInMillis = calendar.timeInMillis
                monthState.timeMillis.g(timeInMillis)
                v.refresh()
                Unit
            }
            6 -> {
                val v = this.receiver as HistoryActivity
                val calendar = Calendar.getInstance()
                val monthState = v.monthState
                calendar.timeInMillis = monthState.timeMillis.f()
                // Same clamping going forward: from 31 January, +1 month lands on the last day of
                // February.
                calendar.add(Calendar.MONTH, 1)
                val timeInMillis = calendar.timeInMillis
                monthState.timeMillis.g(timeInMillis)
                v.refresh()
                Unit
            }
            7 -> {
                (this.receiver as HistoryActivity).a().c()
                Unit
            }
            8 -> {
                val view = this.receiver as View
                val sdk = Build.VERSION.SDK_INT
                var captureSession: Any? = null
                // The first call runs only on API 30 and above; below API 29 the result is always
                // null.
                if (sdk >= 30) {
                    O0.g_2.a(view, 1)
                }
                if (sdk >= 29) {
                    val session = O0.f_2.a(view)
                    // The result also stays null when O0.f_2.a returns null.
                    if (session != null) {
                        captureSession = O0.d_2(session, view)
                    }
                }
                captureSession
            }
            9 -> {
                val view = this.receiver as L0.y_2
                // clearFocus is called only when this view or one of its children holds focus.
                if (view.isFocused || view.hasFocus()) {
                    view.clearFocus()
                }
                Unit
            }
            10 -> {
                (this.receiver as L0.y_2).v()
            }
            11 -> {
                val h = this.receiver as HomeFragment
                val nextItem = h.uiState.currentProgram.value as ExerciseItem?
                if (nextItem != null) {
                    h.launchProgram(nextItem)
                }
                Unit
            }
            12 -> {
                val h = this.receiver as HomeFragment
                val nextItem = h.uiState.currentProgram.value as ExerciseItem?
                if (nextItem != null) {
                    h.launchProgram(nextItem)
                }
                Unit
            }
            13 -> {
                val v = this.receiver as HomeFragment
                v.k0(Intent(v.a0(), PremiumActivity::class.java))
                Unit
            }
            14 -> {
                (this.receiver as HomeFragment).uiState.activePopup.value = null
                Unit
            }
            15 -> {
                val v = this.receiver as HomeFragment
                v.logEvent("click_flash_sale_scr_home")
                val ctx = v.a0()
                // The premium screen opens only when the discount dialog is not to be shown; it is
                // tagged with source "flash_sale".
                if (!DiscountDialog.shouldShow(ctx)) {
                    val intent = Intent(ctx, PremiumActivity::class.java)
                    intent.putExtra("SOURCE", "flash_sale")
                    v.k0(intent)
                }
                Unit
            }
            16 -> {
                val v = this.receiver as HomeFragment
                v.logEvent("click_first_workout_close_scr_home")
                val ctx = v.c0()
                val prefs = ctx.getSharedPreferences(Y2.w_2.d(ctx), Context.MODE_PRIVATE)
                // The stored flag keeps the nudge dismissed after a restart; the state update
                // hides it on the current screen.
                prefs.edit().putBoolean("HOME_FIRST_WORKOUT_NUDGE_SEEN", true).apply()
                v.uiState.showFirstWorkoutNudge.value = false
                Unit
            }
            17 -> {
                val h = this.receiver as HomeFragment
                var fragment: k2.t_2? = h
                var navController: U2.z_2
                // Walks up the fragment hierarchy looking for the hosting NavHostFragment
                while (true) {
                    // When the walk runs out of parents with no NavHostFragment, h.d0 is the
                    // fallback; without it navigation fails with IllegalStateException.
                    if (fragment == null) {
                        val v = h.d0
                        if (v == null) {
                            throw IllegalStateException("Fragment $h does not have a NavController set")
                        }
                        navController = V4.d_2.k(v)
                        break
                    }
                    if (fragment is NavHostFragment) {
                        navController = fragment.m0()
                        break
                    }
                    val primaryNavigation = fragment.v().x
                    if (primaryNavigation is NavHostFragment) {
                        navController = primaryNavigation.m0()
                        break
                    }
                    fragment = fragment.S_2
                }
                navController.k(R.id.action_nav_home_to_nav_my_workout, null)
                Unit
            }
            18 -> {
                val h = this.receiver as HomeFragment
                val nextItem = h.uiState.personalPlan.value as ExerciseItem?
                if (nextItem == null) {
                    h.logEvent("click_personal_plan_create_scr_home")
                    h.k0(Intent(h.a0(), PersonalPlanActivity::class.java))
                } else {
                    h.launchProgram(nextItem)
                }
                Unit
            }
            19 -> {
                val h = this.receiver as HomeFragment
                h.logEvent("click_personal_plan_adjust_scr_home")
                h.k0(Intent(h.a0(), PersonalPlanActivity::class.java))
                Unit
            }
            20 -> {
                val h = this.receiver as HomeFragment
                h.logEvent("click_layout_this_week_scr_home")
                h.k0(Intent(h.a0(), HistoryActivity::class.java))
                Unit
            }
            21 -> {
                val v = this.receiver as HomeFragment
                v.logEvent("click_txt_set_goal_scr_home")
                val intent = Intent(v.a0(), SetGoalActivity::class.java)
                // This goes through resultLauncher rather than k0 so the goal screen's result
                // comes back to this fragment.
                v.resultLauncher.a(intent, null)
                Unit
            }
            22 -> {
                (this.receiver as PersonalPlanActivity).finish()
                Unit
            }
            23 -> {
                val v = this.receiver as PersonalPlanActivity
                // busyState is set before the coroutine starts, so repeat taps skip the analytics
                // event and a second plan build; it is not cleared here.
                if (!v.busyState.value) {
                    v.busyState.value = true
                    val planSettings = v.settingsState.value as PlanSettings
                    val analytics = FirebaseAnalytics.getInstance(v)
                    val bundle = Bundle()
                    bundle.putString("goal", planSettings.goal.name)
                    bundle.putString("level", planSettings.level.name)
                    bundle.putString(
                        "focus",
                        Qa.m_2.h0(planSettings.focus, ",", null, null, ValueMapper(17), 30)
                    )
                    bundle.putString(
                        "injuries",
                        Qa.m_2.h0(planSettings.injuries, ",", null, null, ValueMapper(18), 30)
                    )
                    bundle.putBoolean("jump_free", planSettings.jumpFree)
                    bundle.putString("rest_pace", planSettings.restPace.name)
                    bundle.putString("stretch", planSettings.stretch.name)
                    bundle.putString("duration", planSettings.duration.name)
                    analytics.a(bundle, "personal_plan_created")

                    G_2.x(V_2.h(v), null, null, PlanFinishCoroutine(v, planSettings, null), 3)
                }
                Unit
            }
            24 -> {
                (this.receiver as LuckyDrawActivity).handleAction()
                Unit
            }
            25 -> {
                val v = this.receiver as PremiumActivity
                val plan = v.selectedPlan.f()
                val analytics = FirebaseAnalytics.getInstance(v)
                val bundle = Bundle()
                bundle.putString("source", v.source)
                bundle.putInt("plan", plan)
                bundle.putString("offer", v.offer)
                analytics.a(bundle, "paywall_purchase_click")
                v.purchaseClicked = true
                // Stays 2 when the lifetime path below never launches a flow (client check fails
                // or no "premium_lifetime" details), so the toast at the end still shows; 0 from
                // any launch means no toast.
                var responseCode = 2
                // Plan 0 buys "premium_lifetime" through billingClient here, 2 buys
                // "premium_monthly", 3 buys "premium_yearly" with the special offer if one is
                // found, and every other value buys plain "premium_yearly".
                if (plan != 0) {
                    if (plan != 2) {
                        if (plan != 3) {
                            responseCode = v.vm.launchPurchase(v, "premium_yearly", null)
                        } else {
                            val vm = v.vm
                            var offerDetails: p4.i_2? = null
                            val specialOffer = v.paywallState().specialOffer
                            if (specialOffer != null) {
                                offerDetails = BillingOffers.findOffer(
                                    v.vm.getProductDetails("premium_yearly"),
                                    specialOffer.offerId
                                )
                            }
                            responseCode = vm.launchPurchase(v, "premium_yearly", offerDetails)
                        }
                    } else {
                        responseCode = v.vm.launchPurchase(v, "premium_monthly", null)
                    }
                } else {
                    val vm = v.vm
                    var productDetails: p4.j_2? = null
                    val detailsMap = vm.productDetailsMap.d() as Map<*, *>?
                    if (detailsMap != null) {
                        productDetails = detailsMap["premium_lifetime"] as p4.j_2?
                    }
                    val billingClient = vm.billingClient
                    if (billingClient.c() && productDetails != null) {
                        // Suppress the app-open ad while the billing flow is in front
                        AppOpenManager.getInstance().isShowingEnabled = false
                        val flowParamsBuilder = O.u_2(21, false)
                        flowParamsBuilder.c = oa.a_2(1)
                        val productParamsBuilder = nc.w_2(21, false)
                        productParamsBuilder.b = productDetails
                        // The offer token is set only when both a() and its b are non-null;
                        // otherwise the product is bought without one.
                        if (productDetails.a() != null) {
                            val offerToken = productDetails.a().b
                            if (offerToken != null) {
                                productParamsBuilder.c = offerToken
                            }
                        }
                        // Fails with the given message if the product details were not set on the
                        // builder.
                        zzbl.zzc(
                            productParamsBuilder.b as p4.j_2,
                            "ProductDetails is required for constructing ProductDetailsParams."
                        )
                        val productParams = Collections.singletonList(p4.d_2(productParamsBuilder))
                        flowParamsBuilder.b = ArrayList(productParams)
                        responseCode = billingClient.d(v, flowParamsBuilder.h()).a
                        // The app-open ad is re-enabled only when the flow failed to launch and
                        // the "app_resume" check passes; on success it stays off.
                        if (responseCode != 0 && R9.b_2.e().c("app_resume")) {
                            AppOpenManager.getInstance().isShowingEnabled = true
                        }
                    }
                }
                if (responseCode != 0) {
                    Toast.makeText(v, R.string.pw_unavailable, Toast.LENGTH_SHORT).show()
                }
                Unit
            }
            26 -> {
                val v = this.receiver as PremiumActivity
                FirebaseAnalytics.getInstance(v).a(null, "paywall_restore")
                v.vm.restorePurchases()
                Unit
            }
            27 -> {
                PremiumActivity.handleDismiss(this.receiver as PremiumActivity)
                Unit
            }
            28 -> {
                val v = this.receiver as PremiumActivity
                // Writing 0 as the promo end time before updatePromo makes the refresh see the
                // promo as over.
                Y2.w_2.c(v).edit().putLong("PROMO_END_TIME", 0L).apply()
                v.updatePromo()
                Unit
            }
            else -> {
                val v = this.receiver as PremiumActivity
                // The error flag is cleared before the retry so the loading state shows while
                // products are fetched again.
                v.showError.value = false
                val vm = v.vm
                val billingClient = vm.billingClient
                // Products are queried only when c() is true; otherwise billingClient.f is called
                // with vm.
                if (billingClient.c()) {
                    vm.queryProducts()
                } else {
                    billingClient.f(vm)
                }
                // Restart the loading timeout
                val handler = v.handler
                val timeoutRunnable = v.timeoutRunnable
                // Removing first leaves at most one pending timeout; each retry gets a fresh 8000
                // ms (8 s) window.
                handler.removeCallbacks(timeoutRunnable)
                handler.postDelayed(timeoutRunnable, 8000L)
                Unit
            }
        }
        return n
    }
}
