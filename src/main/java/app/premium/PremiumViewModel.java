package app.premium;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import app.ads.AppOpenManager;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.StandInBillingClient;
import config.RemoteConfig;
import prefs.PreferenceStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PremiumViewModel extends androidx.lifecycle.AndroidViewModel implements PurchasesUpdatedListener, BillingClientStateListener {
    public final BillingClient billingClient;
    public final androidx.lifecycle.MutableLiveData<Boolean> premiumStatusLiveData;
    public final PreferenceStore preferences;
    public final androidx.lifecycle.MutableLiveData<Integer> billingStatusLiveData = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Integer> setupStatusLiveData = new androidx.lifecycle.MutableLiveData<>(0);
    public final androidx.lifecycle.MutableLiveData<Map<String, ProductDetails>> productsLiveData = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Map<String, ProductDetails>> inAppProductsLiveData = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Integer> purchaseResultLiveData = new androidx.lifecycle.MutableLiveData<>(0);
    public final androidx.lifecycle.MutableLiveData<Boolean> removeAdStatusLiveData = new androidx.lifecycle.MutableLiveData<>();
    public final Object queryLock = new Object();
    public int pendingQueryCount = 0;
    public boolean queryFailed = false;
    public boolean hasPremium = false;
    public boolean hasRemoveAd = false;
    public boolean isPurchasePending = false;

    public PremiumViewModel(Application application) {
        super(application);
        this.preferences = new PreferenceStore(application);
        billingStatusLiveData.setValue(1);
        Context context = application;
        premiumStatusLiveData = new androidx.lifecycle.MutableLiveData<>();
        premiumStatusLiveData.setValue(preferences.isPremium());

        // This machine has no Play Store billing service: the stand-in in stubs/ answers for it, unpaid.
        billingClient = new StandInBillingClient(context, this);
        billingClient.startConnection(this);
    }

    public final void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        switch (result.getResponseCode()) {
            case 0:
                if (purchases != null) {
                    Iterator it = ((List<Purchase>) purchases).iterator();
                    while (it.hasNext()) {
                        Purchase purchase = (Purchase)it.next();
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                            purchaseResultLiveData.postValue(4);
                        } else if (purchase.getPurchaseState() != Purchase.PurchaseState.PENDING) {
                            if (PremiumViewModel.containsPremiumProduct(purchase)) {
                                premiumStatusLiveData.postValue(Boolean.TRUE);
                                preferences.setPremium(true);
                                purchaseResultLiveData.postValue(1);
                            }
                            if (purchase.getProducts().contains("remove_ad")) {
                                removeAdStatusLiveData.postValue(Boolean.TRUE);
                            }
                            if (!purchase.isAcknowledged()) {
                                acknowledgePurchase(purchase);
                            }
                        }
                    }
                }
                break;
            case 1:
                Log.d("PremiumViewModel", "purchase canceled");
                purchaseResultLiveData.postValue(6);
                break;
            case 7: {
                String codeName = "FEATURE_NOT_SUPPORTED";
                switch (result.getResponseCode()) {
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
                switch (result.getResponseCode()) {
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
                purchaseResultLiveData.postValue(7);
            }
        }
        if (RemoteConfig.getInstance().getBoolean("app_resume")) {
            AppOpenManager.getInstance().isAppResumeEnabled = true;
        }
    }

    public static boolean containsPremiumProduct(Purchase purchase) {
        if (purchase.getOriginalJson().replace(" ", "").contains("\"suspended\":true")) return false;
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
        Log.d("PremiumViewModel", "onBillingSetupFinished: " + result.getResponseCode() + " " + result.getDebugMessage());
        if (result.getResponseCode() != 0) {
            setupStatusLiveData.postValue(2);
            if (isPurchasePending) {
                isPurchasePending = false;
                purchaseResultLiveData.postValue(5);
            }
            return;
        }
        setupStatusLiveData.postValue(1);
        queryPurchases();
        queryProductDetails();
    }

    public final ProductDetails getProductDetailsById(String productId) {
        Map map = (Map)this.productsLiveData.getValue();
        if (map == null) {
            return null;
        }
        Object details = map.get(productId);
        return (ProductDetails)details;
    }

    public final int launchBillingFlow(Activity activity, String productId, SubscriptionOfferDetails offerDetails) {
        ProductDetails productDetails = getProductDetailsById(productId);
        if (!this.billingClient.isReady() || productDetails == null) {
            return 2;
        }
        SubscriptionOfferDetails selectedOffer = offerDetails != null ? offerDetails : this.findOffer(productId);
        if (selectedOffer == null) {
            return 4;
        }
        app.ads.AppOpenManager.getInstance().isAppResumeEnabled = false;
        BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder();
        builder.setProductDetails(productDetails);
        String offerToken = selectedOffer.getOfferToken();
        if (TextUtils.isEmpty((CharSequence)offerToken)) {
            throw new IllegalArgumentException("offerToken can not be empty");
        }
        builder.setOfferToken(offerToken);
        List list = Collections.singletonList(builder.build());
        BillingResult billingResult = this.billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(list).build());
        if (billingResult.getResponseCode() != 0 && RemoteConfig.getInstance().getBoolean("app_resume")) {
            app.ads.AppOpenManager.getInstance().isAppResumeEnabled = true;
        }
        return billingResult.getResponseCode();
    }

    public final SubscriptionOfferDetails findOffer(String productId) {
        ProductDetails productDetails = this.getProductDetailsById(productId);
        boolean isYearly = "premium_yearly".equals((Object)productId);
        if (RemoteConfig.getInstance().getBoolean("enable_trial")) {
            SubscriptionOfferDetails offerDetails;
            if (isYearly) {
                offerDetails = BillingOffers.findYearlyTrialOffer(productDetails);
            } else {
                List offerList = BillingOffers.getOfferList(productDetails);
                if (offerList == null) {
                    offerDetails = null;
                } else {
                    java.util.Iterator iterator = ((List)offerList).iterator();
                    do {
                        if (!iterator.hasNext()) {
                            offerDetails = null;
                            break;
                        }
                        SubscriptionOfferDetails offer = (SubscriptionOfferDetails)iterator.next();
                        if (BillingOffers.findFreePhase((SubscriptionOfferDetails)offer) == null) continue;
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
            SubscriptionOfferDetails offerDetails = BillingOffers.findOfferByBasePlan(productDetails, "premium-yearly-base");
            if (offerDetails != null) {
                return offerDetails;
            }
            return BillingOffers.pickDefaultOffer(productDetails);
        }
        return BillingOffers.pickDefaultOffer(productDetails);
    }

    @Override
    public final void onCleared() {
        this.billingClient.endConnection();
    }

    public final void acknowledgePurchase(Purchase purchase) {
        String token = purchase.getPurchaseToken();
        if (token == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        AcknowledgePurchaseParams build = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
        this.billingClient.acknowledgePurchase(build, ackResult -> { });
    }

    public final void queryProductDetails() {
        ArrayList subsProducts = new ArrayList();
        QueryProductDetailsParams.Product.Builder monthlyProduct = QueryProductDetailsParams.Product.newBuilder();
        monthlyProduct.setProductId("premium_monthly");
        monthlyProduct.setProductType("subs");
        subsProducts.add(monthlyProduct.build());
        QueryProductDetailsParams.Product.Builder yearlyProduct = QueryProductDetailsParams.Product.newBuilder();
        yearlyProduct.setProductId("premium_yearly");
        yearlyProduct.setProductType("subs");
        subsProducts.add(yearlyProduct.build());
        QueryProductDetailsParams.Builder productListBuilder = QueryProductDetailsParams.newBuilder();
        productListBuilder.setProductList(subsProducts);
        PurchaseQueryCallback queryCallback = new PurchaseQueryCallback(this, 1);
        this.billingClient.queryProductDetailsAsync(productListBuilder.build(), queryCallback);
        ArrayList inAppProducts = new ArrayList();
        QueryProductDetailsParams.Product.Builder lifetimeProduct = QueryProductDetailsParams.Product.newBuilder();
        lifetimeProduct.setProductId("premium_lifetime");
        lifetimeProduct.setProductType("inapp");
        inAppProducts.add(lifetimeProduct.build());
        QueryProductDetailsParams.Product.Builder removeAdProduct = QueryProductDetailsParams.Product.newBuilder();
        removeAdProduct.setProductId("remove_ad");
        removeAdProduct.setProductType("inapp");
        inAppProducts.add(removeAdProduct.build());
        QueryProductDetailsParams.Builder inAppListBuilder = QueryProductDetailsParams.newBuilder();
        inAppListBuilder.setProductList(inAppProducts);
        this.billingClient.queryProductDetailsAsync(inAppListBuilder.build(), new PurchaseQueryCallback(this, 2));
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

        // Query subs
        PurchaseQueryCallback subsCallback = new PurchaseQueryCallback(this, 0);
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(), subsCallback);

        // Query inapp
        PurchaseQueryCallback inappCallback = new PurchaseQueryCallback(this, 0);
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(), inappCallback);
    }

    public final void retryConnection() {
        isPurchasePending = true;
        if (billingClient.isReady()) {
            queryPurchases();
            return;
        }
        Integer integer = 2;
        androidx.lifecycle.MutableLiveData<Integer> purchaseResultLiveData = setupStatusLiveData;
        if (!integer.equals(purchaseResultLiveData.getValue())) {
            return;
        }
        purchaseResultLiveData.setValue(0);
        BillingClient billingClientWrapper = this.billingClient;
        billingClientWrapper.startConnection(this);
    }
}
