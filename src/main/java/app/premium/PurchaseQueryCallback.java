package app.premium;

import android.util.Log;

import app.billing.BillingResult;
import app.billing.ProductDetails;
import app.billing.Purchase;

import java.util.HashMap;
import java.util.List;

/**
 * Callback for the product detail and purchase queries of the PremiumViewModel.
 * Results of the parallel purchase queries (subs + inapp) are accumulated under the
 * view model's queryLock before the LiveData is updated.
 */
public final class PurchaseQueryCallback {
    public final int kind;
    public final PremiumViewModel viewModel;

    public PurchaseQueryCallback(PremiumViewModel premiumViewModel, int kind) {
        this.kind = kind;
        this.viewModel = premiumViewModel;
    }

    public void onProductDetailsResponse(BillingResult billingResult, app.session.SessionAdapter sessionAdapter) {
        switch (this.kind) {
            case 1: {
                PremiumViewModel premiumViewModel = this.viewModel;
                premiumViewModel.getClass();
                HashMap<String, ProductDetails> productMap = new HashMap<>();
                if (billingResult.responseCode == 0) {
                    for (ProductDetails productDetails : (List<ProductDetails>)sessionAdapter.delegate) {
                        productMap.put(productDetails.productId, productDetails);
                    }
                } else {
                    Log.e("PremiumViewModel", "query subs failed " + billingResult.responseCode);
                }
                premiumViewModel.productsLiveData.i(productMap);
                break;
            }
            default: {
                PremiumViewModel premiumViewModel = this.viewModel;
                premiumViewModel.getClass();
                HashMap<String, ProductDetails> productMap = new HashMap<>();
                if (billingResult.responseCode == 0) {
                    for (ProductDetails productDetails : (List<ProductDetails>)sessionAdapter.delegate) {
                        productMap.put(productDetails.productId, productDetails);
                    }
                }
                premiumViewModel.inAppProductsLiveData.i(productMap);
                break;
            }
        }
    }

    public void onPurchasesQueried(BillingResult billingResult, List purchases) {
        PremiumViewModel vm = this.viewModel;
        boolean premium = false;
        boolean removeAd = false;

        if (billingResult.responseCode == 0) {
            for (Purchase purchase : (List<Purchase>)purchases) {
                if (purchase.json.optInt("purchaseState", 1) == 4) {
                    continue;
                }
                if (!purchase.json.optBoolean("acknowledged", true)) {
                    vm.acknowledgePurchase(purchase);
                }
                if (PremiumViewModel.containsPremiumProduct(purchase)) {
                    premium = true;
                }
                if (purchase.getProducts().contains("remove_ad")) {
                    removeAd = true;
                }
            }
        }

        boolean failed;
        boolean finalPremium;
        boolean finalRemoveAd;
        synchronized (vm.queryLock) {
            if (billingResult.responseCode != 0) {
                vm.queryFailed = true;
            }
            vm.hasPremium |= premium;
            vm.hasRemoveAd |= removeAd;
            // only the last pending query publishes the combined result
            --vm.pendingQueryCount;
            if (vm.pendingQueryCount > 0) return;

            failed = vm.queryFailed;
            finalPremium = vm.hasPremium;
            finalRemoveAd = vm.hasRemoveAd;
        }

        if (failed) {
            // 쿼리 실패: remove_ad는 기존 상태 유지 (절대 내리지 않음)
            android.util.Log.w("PremiumViewModel", "purchase query failed - keeping cached state, grant only");
            if (finalPremium) {
                vm.premiumStatusLiveData.i(true);
            }
            // remove_ad 절대 false 설정 안 함
            if (finalRemoveAd) {
                vm.removeAdStatusLiveData.i(true);
            }
            if (vm.isPurchasePending) {
                vm.isPurchasePending = false;
                vm.purchaseResultLiveData.i(finalPremium ? 2 : 5);
            }
        } else {
            // 쿼리 성공: 새로운 값 반영
            vm.premiumStatusLiveData.i(finalPremium);
            vm.removeAdStatusLiveData.i(finalRemoveAd);
            if (vm.isPurchasePending) {
                vm.isPurchasePending = false;
                vm.purchaseResultLiveData.i(finalPremium ? 2 : 3);
            }
        }
    }

}
