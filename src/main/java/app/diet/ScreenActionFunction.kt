package app.diet

import app.ads.AppOpenManager
import app.common.ValueMapper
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
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    override fun invoke(): Any? {
        // The receiver's type depends on actionId; a receiver of the wrong type fails its cast
        // with a ClassCastException.
        val n = when (actionId) {
            2 -> {
                val threadName = Thread.currentThread().name
                threadName.startsWith("Firebase Background Thread #")
            }
            3 -> {
                val threadName = Thread.currentThread().name
                threadName.startsWith("Firebase Blocking Thread #")
            }
            4 -> {
                // True only off the main thread.
                !Looper.getMainLooper().isCurrentThread
            }
            8 -> {
                val view = this.receiver as View
                val sdk = Build.VERSION.SDK_INT
                var captureSession: Any? = null
                // The first call runs only on API 30 and above; below API 29 the result is always
                // null.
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
                // clearFocus is called only when this view or one of its children holds focus.
                if (view.isFocused || view.hasFocus()) {
                    view.clearFocus()
                }
                Unit
            }
            24 -> {
                (this.receiver as LuckyDrawActivity).doClose()
                Unit
            }
            25 -> {
                val v = this.receiver as PremiumActivity
                val plan = v.stepCounter.intValue
                val analytics = FirebaseAnalytics.getInstance(v)
                val bundle = Bundle()
                bundle.putString("source", v.source)
                bundle.putInt("plan", plan)
                bundle.putString("offer", v.offer)
                analytics.logEvent("paywall_purchase_click", bundle)
                v.purchased = true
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
                            responseCode = v.vm.launchBillingFlow(v, "premium_yearly", null)
                        } else {
                            val vm = v.vm
                            var offerDetails: ProductDetails.SubscriptionOfferDetails? = null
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
                        // Fails with the given message if the product details were not set on the
                        // builder.
                        java.util.Objects.requireNonNull(
                            productDetails,
                            "ProductDetails is required for constructing ProductDetailsParams."
                        )
                        val productParams = Collections.singletonList(productParamsBuilder.build())
                        flowParamsBuilder.setProductDetailsParamsList(ArrayList(productParams))
                        responseCode = billingClient.launchBillingFlow(v, flowParamsBuilder.build()).responseCode
                        // The app-open ad is re-enabled only when the flow failed to launch and
                        // the "app_resume" check passes; on success it stays off.
                        if (responseCode != 0 && RemoteConfig.getInstance().getBoolean("app_resume")) {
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
                FirebaseAnalytics.getInstance(v).logEvent("paywall_restore", null)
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
                // The error flag is cleared before the retry so the loading state shows while
                // products are fetched again.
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
