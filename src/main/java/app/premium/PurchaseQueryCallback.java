package app.premium;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.HashMap;
import java.util.List;

/**
 * Callback for the product detail and purchase queries of the PremiumViewModel.
 * Results of the parallel purchase queries (subs + inapp) are accumulated under the
 * view model's queryLock before the LiveData is updated.
 */
public final class PurchaseQueryCallback implements ProductDetailsResponseListener, PurchasesResponseListener {
    public final int kind;
    public final PremiumViewModel viewModel;

    public PurchaseQueryCallback(PremiumViewModel premiumViewModel, int kind) {
        this.kind = kind;
        this.viewModel = premiumViewModel;
    }

    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        switch (this.kind) {
            case 1: {
                PremiumViewModel premiumViewModel = this.viewModel;
                premiumViewModel.getClass();
                HashMap<String, ProductDetails> productMap = new HashMap<>();
                if (billingResult.getResponseCode() == 0) {
                    for (ProductDetails productDetails : productDetailsList) {
                        productMap.put(productDetails.getProductId(), productDetails);
                    }
                } else {
                    Log.e("PremiumViewModel", "query subs failed " + billingResult.getResponseCode());
                }
                premiumViewModel.productsLiveData.postValue(productMap);
                break;
            }
            default: {
                PremiumViewModel premiumViewModel = this.viewModel;
                premiumViewModel.getClass();
                HashMap<String, ProductDetails> productMap = new HashMap<>();
                if (billingResult.getResponseCode() == 0) {
                    for (ProductDetails productDetails : productDetailsList) {
                        productMap.put(productDetails.getProductId(), productDetails);
                    }
                }
                premiumViewModel.inAppProductsLiveData.postValue(productMap);
                break;
            }
        }
    }

    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        PremiumViewModel vm = this.viewModel;
        boolean premium = false;
        boolean removeAd = false;

        if (billingResult.getResponseCode() == 0) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                    continue;
                }
                if (!purchase.isAcknowledged()) {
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
            if (billingResult.getResponseCode() != 0) {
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
                vm.premiumStatusLiveData.postValue(true);
            }
            // remove_ad 절대 false 설정 안 함
            if (finalRemoveAd) {
                vm.removeAdStatusLiveData.postValue(true);
            }
            if (vm.isPurchasePending) {
                vm.isPurchasePending = false;
                vm.purchaseResultLiveData.postValue(finalPremium ? 2 : 5);
            }
        } else {
            // 쿼리 성공: 새로운 값 반영
            vm.premiumStatusLiveData.postValue(finalPremium);
            vm.removeAdStatusLiveData.postValue(finalRemoveAd);
            if (vm.isPurchasePending) {
                vm.isPurchasePending = false;
                vm.purchaseResultLiveData.postValue(finalPremium ? 2 : 3);
            }
        }
    }

}
