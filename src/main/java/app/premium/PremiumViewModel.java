package app.premium;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import app.ads.AppOpenManager;
import app.billing.BillingClientBuilder;
import app.billing.BillingClientWrapper;
import app.billing.BillingListener;
import app.billing.BillingResult;
import app.billing.OfferDetails;
import app.billing.ProductDetails;
import app.billing.ProductDetailsParams;
import app.billing.Purchase;
import app.billing.SubscriptionBillingClientWrapper;
import app.control.RemoteConfig;
import app.home.QueryPurchasesTask;
import app.listeners.AcknowledgeListener;
import app.offers.OfferListener;
import app.params.PendingPurchasesParams;
import prefs.PreferenceStore;
import app.session.ProductListBuilder;
import app.signin.MultiTargetAdapter;
import app.tasks.BillingTimeoutRunnable;

import com.google.android.gms.internal.play_billing.zzbl;
import com.google.android.gms.internal.play_billing.zzca;
import com.google.android.gms.internal.play_billing.zzjs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PremiumViewModel extends androidx.lifecycle.AndroidViewModel implements BillingListener {
    public final BillingClientWrapper billingClient;
    public final androidx.lifecycle.I_2 premiumStatusLiveData;
    public final PreferenceStore preferences;
    public final androidx.lifecycle.I_2 billingStatusLiveData = new androidx.lifecycle.I_2();
    public final androidx.lifecycle.I_2 setupStatusLiveData = new androidx.lifecycle.I_2(0);
    public final androidx.lifecycle.I_2 productsLiveData = new androidx.lifecycle.I_2();
    public final androidx.lifecycle.I_2 inAppProductsLiveData = new androidx.lifecycle.I_2();
    public final androidx.lifecycle.I_2 purchaseResultLiveData = new androidx.lifecycle.I_2(0);
    public final androidx.lifecycle.I_2 removeAdStatusLiveData = new androidx.lifecycle.I_2();
    public final Object queryLock = new Object();
    public int pendingQueryCount = 0;
    public boolean queryFailed = false;
    public boolean hasPremium = false;
    public boolean hasRemoveAd = false;
    public boolean isPurchasePending = false;

    public PremiumViewModel(Application application) {
        super(application);
        this.preferences = new PreferenceStore(application);
        billingStatusLiveData.k(1);
        Context context = application;
        premiumStatusLiveData = new androidx.lifecycle.I_2();
        premiumStatusLiveData.k(preferences.isPremium());

        BillingClientBuilder builder = new BillingClientBuilder(context);
        builder.listener = this;
        builder.pendingPurchasesParams = new PendingPurchasesParams(2);
        builder.subscriptionsEnabled = true;

        if (builder.listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        if (builder.pendingPurchasesParams == null) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
        builder.pendingPurchasesParams.getClass();

        BillingClientWrapper wraper;
        if (builder.listener != null) {
            PendingPurchasesParams pendingPurchasesParams = builder.pendingPurchasesParams;
            PremiumViewModel viewModel = builder.listener;
            if (builder.isSubscriptionSupported()) {
                wraper = new SubscriptionBillingClientWrapper(pendingPurchasesParams, context, viewModel, builder);
            } else {
                wraper = new BillingClientWrapper(pendingPurchasesParams, context, viewModel, builder);
            }
        } else {
            PendingPurchasesParams pendingPurchasesParams = builder.pendingPurchasesParams;
            if (builder.isSubscriptionSupported()) {
                wraper = new SubscriptionBillingClientWrapper(pendingPurchasesParams, context, builder);
            } else {
                wraper = new BillingClientWrapper(pendingPurchasesParams, context, builder);
            }
        }
        billingClient = wraper;
        billingClient.startConnection(this);
    }

    public final void onPurchasesUpdated(BillingResult result, List purchases) {
        switch (result.responseCode) {
            case 0:
                if (purchases != null) {
                    Iterator it = ((List<Purchase>) purchases).iterator();
                    while (it.hasNext()) {
                        Purchase purchase = (Purchase)it.next();
                        if (purchase.json.optInt("purchaseState", 1) == 4) {
                            purchaseResultLiveData.i(4);
                        } else if (purchase.json.optInt("purchaseState", 1) != 4) {
                            if (PremiumViewModel.containsPremiumProduct(purchase)) {
                                premiumStatusLiveData.i(Boolean.TRUE);
                                preferences.setPremium(true);
                                purchaseResultLiveData.i(1);
                            }
                            if (purchase.getProducts().contains("remove_ad")) {
                                removeAdStatusLiveData.i(Boolean.TRUE);
                            }
                            if (!purchase.json.optBoolean("acknowledged", true)) {
                                acknowledgePurchase(purchase);
                            }
                        }
                    }
                }
                break;
            case 1:
                Log.d("PremiumViewModel", "purchase canceled");
                purchaseResultLiveData.i(6);
                break;
            case 7: {
                String codeName = "FEATURE_NOT_SUPPORTED";
                switch (result.responseCode) {
                    case -2:
                        break;
                    case -1:
                        codeName = "SERVICE_DISCONNECTED";
                        break;
                    case 0:
                        codeName = "OK";
                        break;
                    case 1:
                        codeName = "USER_CANCELED";
                        break;
                    case 2:
                        codeName = "SERVICE_UNAVAILABLE";
                        break;
                    case 3:
                        codeName = "BILLING_UNAVAILABLE";
                        break;
                    case 4:
                        codeName = "ITEM_UNAVAILABLE";
                        break;
                    case 5:
                        codeName = "DEVELOPER_ERROR";
                        break;
                    case 6:
                        codeName = "ERROR";
                        break;
                    case 7:
                        codeName = "ITEM_ALREADY_OWNED";
                        break;
                    case 8:
                        codeName = "ITEM_NOT_OWNED";
                        break;
                    default:
                        codeName = "Not Know??";
                        break;
                }
                Toast.makeText(getApplication(), "unsuccessful-" + codeName, Toast.LENGTH_SHORT).show();
                this.queryPurchases();
                break;
            }
            default: {
                String codeName = "FEATURE_NOT_SUPPORTED";
                switch (result.responseCode) {
                    case -2:
                        break;
                    case -1:
                        codeName = "SERVICE_DISCONNECTED";
                        break;
                    case 0:
                        codeName = "OK";
                        break;
                    case 1:
                        codeName = "USER_CANCELED";
                        break;
                    case 2:
                        codeName = "SERVICE_UNAVAILABLE";
                        break;
                    case 3:
                        codeName = "BILLING_UNAVAILABLE";
                        break;
                    case 4:
                        codeName = "ITEM_UNAVAILABLE";
                        break;
                    case 5:
                        codeName = "DEVELOPER_ERROR";
                        break;
                    case 6:
                        codeName = "ERROR";
                        break;
                    case 7:
                        codeName = "ITEM_ALREADY_OWNED";
                        break;
                    case 8:
                        codeName = "ITEM_NOT_OWNED";
                        break;
                    default:
                        codeName = "Not Know??";
                        break;
                }
                Toast.makeText(getApplication(), "unsuccessful-" + codeName, Toast.LENGTH_SHORT).show();
                purchaseResultLiveData.i(7);
            }
        }
        if (RemoteConfig.getInstance().getBoolean("app_resume")) {
            AppOpenManager.getInstance().isAppResumeEnabled = true;
        }
    }

    public static boolean containsPremiumProduct(Purchase purchase) {
        if (purchase.json.optBoolean("suspended")) return false;
        Iterator it = purchase.getProducts().iterator();
        while (it.hasNext()) {
            if (((String)it.next()).contains("premium")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onBillingServiceDisconnected() {
        Log.d("PremiumViewModel", "onBillingServiceDisconnected");
    }

    @Override
    public final void onBillingSetupFinished(BillingResult result) {
        Log.d("PremiumViewModel", "onBillingSetupFinished: " + result.responseCode + " " + result.debugMessage);
        if (result.responseCode != 0) {
            setupStatusLiveData.i(2);
            if (isPurchasePending) {
                isPurchasePending = false;
                purchaseResultLiveData.i(5);
            }
            return;
        }
        setupStatusLiveData.i(1);
        queryPurchases();
        queryProductDetails();
    }

    public final ProductDetails getProductDetailsById(String productId) {
        Map map = (Map)this.productsLiveData.d();
        if (map == null) {
            return null;
        }
        Object details = map.get(productId);
        return (ProductDetails)details;
    }

    public final int launchBillingFlow(Activity activity, String productId, OfferDetails offerDetails) {
        ProductDetails productDetails = getProductDetailsById(productId);
        if (!this.billingClient.isReady() || productDetails == null) {
            return 2;
        }
        OfferDetails selectedOffer = offerDetails != null ? offerDetails : this.findOffer(productId);
        if (selectedOffer == null) {
            return 4;
        }
        app.ads.AppOpenManager.getInstance().isAppResumeEnabled = false;
        app.text.GenderSetupBinding genderSetupBinding = new app.text.GenderSetupBinding(21, false);
        OfferListener listener = new OfferListener(1);
        genderSetupBinding.offerListener = listener;
        app.signin.TaggedHolder builder = new app.signin.TaggedHolder(21, false);
        builder.primary = productDetails;
        if (productDetails.getOneTimePurchaseOfferDetails() != null) {
            productDetails.getOneTimePurchaseOfferDetails().getClass();
            if (productDetails.getOneTimePurchaseOfferDetails().offerToken != null) {
                builder.secondary = productDetails.getOneTimePurchaseOfferDetails().offerToken;
            }
        }
        String offerToken = selectedOffer.offerToken;
        if (TextUtils.isEmpty((CharSequence)offerToken)) {
            throw new IllegalArgumentException("offerToken can not be empty");
        }
        builder.secondary = offerToken;
        zzbl.zzc((ProductDetails)builder.primary, "ProductDetails is required for constructing ProductDetailsParams.");
        List list = Collections.singletonList(new ProductDetailsParams(builder));
        genderSetupBinding.productDetailsParamsList = new ArrayList(list);
        BillingResult billingResult = this.billingClient.launchBillingFlow(activity, genderSetupBinding.build());
        if (billingResult.responseCode != 0 && app.control.RemoteConfig.getInstance().getBoolean("app_resume")) {
            app.ads.AppOpenManager.getInstance().isAppResumeEnabled = true;
        }
        return billingResult.responseCode;
    }

    public final OfferDetails findOffer(String productId) {
        ProductDetails productDetails = this.getProductDetailsById(productId);
        boolean isYearly = "premium_yearly".equals((Object)productId);
        if (app.control.RemoteConfig.getInstance().getBoolean("enable_trial")) {
            OfferDetails offerDetails;
            if (isYearly) {
                offerDetails = BillingOffers.findYearlyTrialOffer(productDetails);
            } else {
                ArrayList offerList = BillingOffers.getOfferList(productDetails);
                if (offerList == null) {
                    offerDetails = null;
                } else {
                    java.util.Iterator iterator = ((List)offerList).iterator();
                    do {
                        if (!iterator.hasNext()) {
                            offerDetails = null;
                            break;
                        }
                        OfferDetails offer = (OfferDetails)iterator.next();
                        if (BillingOffers.findFreePhase((OfferDetails)offer) == null) continue;
                        offerDetails = offer;
                        break;
                    } while (true);
                }
            }
            if (offerDetails != null) {
                return offerDetails;
            }
        }
        if (isYearly) {
            OfferDetails offerDetails = BillingOffers.findOfferByBasePlan(productDetails, "premium-yearly-base");
            if (offerDetails != null) {
                return offerDetails;
            }
            return BillingOffers.getTrialDays(productDetails);
        }
        return BillingOffers.getTrialDays(productDetails);
    }

    @Override
    public final void onCleared() {
        this.billingClient.endConnection();
    }

    public final void acknowledgePurchase(Purchase purchase) {
        String token = purchase.json.optString("token", purchase.json.optString("purchaseToken"));
        if (token == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        app.home.AcknowledgePurchaseParams build = new app.home.AcknowledgePurchaseParams();
        build.purchaseToken = token;
        AcknowledgeListener acknowledgeListener = new AcknowledgeListener(8);
        this.billingClient.acknowledgeAsync(build, acknowledgeListener);
    }

    public final void queryProductDetails() {
        ArrayList subsProducts = new ArrayList();
        com.google.android.gms.common.internal.n_2 monthlyProduct = new com.google.android.gms.common.internal.n_2();
        monthlyProduct.a = "premium_monthly";
        monthlyProduct.b = "subs";
        subsProducts.add(monthlyProduct.a());
        com.google.android.gms.common.internal.n_2 yearlyProduct = new com.google.android.gms.common.internal.n_2();
        yearlyProduct.a = "premium_yearly";
        yearlyProduct.b = "subs";
        subsProducts.add(yearlyProduct.a());
        ProductListBuilder productListBuilder = new ProductListBuilder(7, false);
        productListBuilder.setProductList(subsProducts);
        if (productListBuilder.productList == null) {
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
        }
        MultiTargetAdapter multiTargetAdapter = new MultiTargetAdapter(productListBuilder);
        PurchaseQueryCallback queryCallback = new PurchaseQueryCallback(this, 1);
        this.billingClient.queryDetailsAsync(multiTargetAdapter, queryCallback);
        ArrayList inAppProducts = new ArrayList();
        com.google.android.gms.common.internal.n_2 lifetimeProduct = new com.google.android.gms.common.internal.n_2();
        lifetimeProduct.a = "premium_lifetime";
        lifetimeProduct.b = "inapp";
        inAppProducts.add(lifetimeProduct.a());
        com.google.android.gms.common.internal.n_2 removeAdProduct = new com.google.android.gms.common.internal.n_2();
        removeAdProduct.a = "remove_ad";
        removeAdProduct.b = "inapp";
        inAppProducts.add(removeAdProduct.a());
        ProductListBuilder inAppListBuilder = new ProductListBuilder(7, false);
        inAppListBuilder.setProductList(inAppProducts);
        if (inAppListBuilder.productList == null) {
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
        }
        this.billingClient.queryDetailsAsync(new MultiTargetAdapter(inAppListBuilder), new PurchaseQueryCallback(this, 2));
    }

    public final void queryPurchases() {
        if (!this.billingClient.isReady()) {
            Log.e("PremiumViewModel", "queryPurchases: BillingClient is not ready");
            return;
        }

        int queryCount = 2;
        synchronized (this.queryLock) {
            this.pendingQueryCount = queryCount;
            this.queryFailed = false;
            this.hasPremium = false;
            this.hasRemoveAd = false;
        }

        // Query subs; if the query cannot be scheduled, the callback gets the failure result directly
        PurchaseQueryCallback subsCallback = new PurchaseQueryCallback(this, 0);
        if (BillingClientWrapper.executeAsync(new QueryPurchasesTask(billingClient, subsCallback, "subs"), 30000L,
                new BillingTimeoutRunnable(1, billingClient, subsCallback), billingClient.getCallbackHandler(),
                billingClient.getExecutor()) == null) {
            BillingResult failedResult = billingClient.getExecuteFailedResult();
            billingClient.logBillingResult(9, zzjs.MISSING_RESULT_FROM_EXECUTE_ASYNC, failedResult);
            subsCallback.onPurchasesQueried(failedResult, zzca.zzk());
        }

        // Query inapp
        PurchaseQueryCallback inappCallback = new PurchaseQueryCallback(this, 0);
        if (BillingClientWrapper.executeAsync(new QueryPurchasesTask(billingClient, inappCallback, "inapp"), 30000L,
                new BillingTimeoutRunnable(1, billingClient, inappCallback), billingClient.getCallbackHandler(),
                billingClient.getExecutor()) == null) {
            BillingResult failedResult = billingClient.getExecuteFailedResult();
            billingClient.logBillingResult(9, zzjs.MISSING_RESULT_FROM_EXECUTE_ASYNC, failedResult);
            inappCallback.onPurchasesQueried(failedResult, zzca.zzk());
        }
    }

    public final void retryConnection() {
        isPurchasePending = true;
        if (billingClient.isReady()) {
            queryPurchases();
            return;
        }
        Integer integer = 2;
        androidx.lifecycle.F_2 purchaseResultLiveData = setupStatusLiveData;
        if (!integer.equals(purchaseResultLiveData.d())) {
            return;
        }
        purchaseResultLiveData.k(0);
        BillingClientWrapper billingClientWrapper = this.billingClient;
        billingClientWrapper.startConnection(this);
    }
}
