package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The test's own hand on the billing stand-in: only from here can a purchase be made to exist. */
public final class TestBilling {
    public static void reset() {
        StandInBillingClient.owned.clear();
        StandInBillingClient.launched.clear();
    }

    /** The Play Store now reports this product as owned (found by a purchases query, e.g. a restore). */
    public static Purchase own(String productId) throws Exception {
        Purchase purchase = new Purchase("{\"productId\":\"" + productId + "\",\"purchaseToken\":\"token-" + productId
                + "\",\"purchaseState\":0,\"acknowledged\":false}", "");
        StandInBillingClient.owned.add(purchase);
        return purchase;
    }

    /** The buyer completes a purchase of this product: the app's billing listener hears of it. */
    public static void buy(String productId) throws Exception {
        Purchase purchase = own(productId);
        StandInBillingClient.current.listener.onPurchasesUpdated(
                StandInBillingClient.result(BillingClient.BillingResponseCode.OK), Collections.singletonList(purchase));
    }

    /** What each launched purchase flow asked to buy, as "productId offerToken". */
    public static List<String> launched() {
        return new ArrayList<>(StandInBillingClient.launched);
    }
}
