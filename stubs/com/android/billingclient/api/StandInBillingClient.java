// Stand-in for the Play Store billing service, which this machine does not have: a Play Billing BillingClient
// that connects at once, lists the app's products at fixed prices, owns no purchase and answers every purchase
// flow as not paid (USER_CANCELED). Nothing in the app can mark a purchase as made: the owned list is
// package-private, and only a test in this package adds to it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class StandInBillingClient extends BillingClient {
    /** Purchases the Play Store would report as owned; filled only by tests of this package. */
    static final List<Purchase> owned = new ArrayList<>();
    /** What each launched flow asked to buy, as "productId offerToken"; read by tests. */
    static final List<String> launched = new ArrayList<>();
    /** The client the app made last, so a test can deliver a purchase to its listener. */
    static StandInBillingClient current;

    final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    public StandInBillingClient(Context context, PurchasesUpdatedListener listener) {
        this.listener = listener;
        current = this;
    }

    static String catalog(String productId) {
        switch (productId) {
            case "premium_monthly":
                return "{\"productId\":\"premium_monthly\",\"type\":\"subs\",\"title\":\"Premium monthly\","
                        + "\"name\":\"Premium monthly\",\"subscriptionOfferDetails\":["
                        + offer("premium_monthly", "premium-monthly-base", null, phase(9990000, "$9.99", "P1M")) + "]}";
            case "premium_yearly":
                return "{\"productId\":\"premium_yearly\",\"type\":\"subs\",\"title\":\"Premium yearly\","
                        + "\"name\":\"Premium yearly\",\"subscriptionOfferDetails\":["
                        + offer("premium_yearly", "premium-yearly-base", null, phase(59990000, "$59.99", "P1Y")) + ","
                        + offer("premium_yearly", "premium-yearly-base", "free-trial",
                                "{\"priceAmountMicros\":0,\"priceCurrencyCode\":\"USD\",\"formattedPrice\":\"Free\","
                                        + "\"billingPeriod\":\"P1W\",\"recurrenceMode\":2,\"billingCycleCount\":1},"
                                        + phase(59990000, "$59.99", "P1Y")) + ","
                        + offer("premium_yearly", "yearly-special-34-off", null, phase(39990000, "$39.99", "P1Y")) + ","
                        + offer("premium_yearly", "yearly-special-50-off", null, phase(29990000, "$29.99", "P1Y")) + "]}";
            case "premium_lifetime":
                return oneTime("premium_lifetime", "Premium lifetime", 99990000, "$99.99");
            case "remove_ad":
                return oneTime("remove_ad", "Remove ads", 4990000, "$4.99");
            default:
                return null;
        }
    }

    private static String offer(String product, String basePlan, String offerId, String phases) {
        return "{\"basePlanId\":\"" + basePlan + "\"," + (offerId == null ? "" : "\"offerId\":\"" + offerId + "\",")
                + "\"offerIdToken\":\"" + product + "/" + basePlan + (offerId == null ? "" : "/" + offerId) + "\","
                + "\"offerTags\":[],\"pricingPhases\":[" + phases + "]}";
    }

    private static String phase(long micros, String formatted, String period) {
        return "{\"priceAmountMicros\":" + micros + ",\"priceCurrencyCode\":\"USD\",\"formattedPrice\":\"" + formatted
                + "\",\"billingPeriod\":\"" + period + "\",\"recurrenceMode\":1,\"billingCycleCount\":0}";
    }

    private static String oneTime(String product, String title, long micros, String formatted) {
        return "{\"productId\":\"" + product + "\",\"type\":\"inapp\",\"title\":\"" + title + "\",\"name\":\"" + title
                + "\",\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":" + micros
                + ",\"priceCurrencyCode\":\"USD\",\"formattedPrice\":\"" + formatted + "\",\"offerIdToken\":\""
                + product + "\"}}";
    }

    static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    @Override
    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
        });
    }

    @Override
    public void endConnection() {
        ready = false;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public int getConnectionState() {
        return ready ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED;
    }

    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
        List<ProductDetails> details = new ArrayList<>();
        try {
            for (Object item : params.zza()) {
                String json = catalog(((QueryProductDetailsParams.Product) item).zza());
                if (json != null) {
                    details.add(new ProductDetails(json));
                }
            }
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(() -> detailsListener.onProductDetailsResponse(result(BillingResponseCode.OK), details));
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener purchasesListener) {
        List<Purchase> found = new ArrayList<>();
        for (Purchase purchase : owned) {
            String json = catalog(purchase.getProducts().get(0));
            // The catalog decides which purchases are returned: a purchase whose first product has
            // no catalog entry is left out, even though the Play Store would report it.
            if (json != null && json.contains("\"type\":\"" + params.zza() + "\"")) {
                found.add(purchase);
            }
        }
        main.post(() -> purchasesListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), found));
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        for (Object item : params.zzh()) {
            BillingFlowParams.ProductDetailsParams product = (BillingFlowParams.ProductDetailsParams) item;
            launched.add(product.zza().getProductId() + " " + product.zzb());
        }
        // The buyer leaves the Play sheet without paying.
        main.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
        return result(BillingResponseCode.OK);
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        // Reports OK without contacting the Play Store, where the library sends the
        // acknowledgement to Google Play and reports its outcome.
        main.post(() -> ackListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK)));
    }

    // Members the app does not call.

    private static UnsupportedOperationException unused() {
        return new UnsupportedOperationException("not used by the app");
    }

    /**
     * Each of these throws UnsupportedOperationException, where the library answers through its
     * returned result or its listener.
     */
    @Override public BillingResult isFeatureSupported(String feature) { throw unused(); }
    @Override public BillingResult showAlternativeBillingOnlyInformationDialog(Activity a, AlternativeBillingOnlyInformationDialogListener l) { throw unused(); }
    @Override public BillingResult showExternalOfferInformationDialog(Activity a, ExternalOfferInformationDialogListener l) { throw unused(); }
    @Override public BillingResult showInAppMessages(Activity a, InAppMessageParams p, InAppMessageResponseListener l) { throw unused(); }
    @Override public void consumeAsync(ConsumeParams p, ConsumeResponseListener l) { throw unused(); }
    @Override public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener l) { throw unused(); }
    @Override public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener l) { throw unused(); }
    @Override public void getBillingConfigAsync(GetBillingConfigParams p, BillingConfigResponseListener l) { throw unused(); }
    @Override public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener l) { throw unused(); }
    @Override public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener l) { throw unused(); }
    @Override public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams p, PurchaseHistoryResponseListener l) { throw unused(); }
    @Override public void queryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener l) { throw unused(); }
    @Override public void queryPurchasesAsync(String type, PurchasesResponseListener l) { throw unused(); }
    @Override public void querySkuDetailsAsync(SkuDetailsParams p, SkuDetailsResponseListener l) { throw unused(); }
}
