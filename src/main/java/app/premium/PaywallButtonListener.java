/*
 * One click listener type serves all paywall buttons, and index chooses the action. 0 opens the
 * policy screen, 1 to 3 select plans 0 to 2, 4 starts a purchase, 5 closes, 6 restores, and any
 * other value opens the store's subscription page. The purchase and restore branches set
 * isPurchasing and isRestoring on PaywallActivity. PaywallObserver reads those flags when the
 * billing results come back.
 */
package app.premium;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.PolicyActivity;
import mint.woman.female.workout.activity.ui.premium.PaywallActivity;
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails;

public final class PaywallButtonListener implements View.OnClickListener
{
    public final PaywallActivity activity;
    public final int index;

    public PaywallButtonListener(final PaywallActivity activity, final int index)
    {
        super();
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view)
    {
        switch (this.index){
            case 0:{
                int i = PaywallActivity.NO_RESULT_CODE;
                final PaywallActivity activity = this.activity;
                activity.getClass();
                activity.startActivity(new Intent(activity, PolicyActivity.class));
                break;
            }
            case 1:{
                int i = PaywallActivity.NO_RESULT_CODE;
                this.activity.selectPlan(0);
                break;
            }
            case 2:{
                int i = PaywallActivity.NO_RESULT_CODE;
                this.activity.selectPlan(1);
                break;
            }
            case 3:{
                int i = PaywallActivity.NO_RESULT_CODE;
                this.activity.selectPlan(2);
                break;
            }
            case 4:{
                int i = PaywallActivity.NO_RESULT_CODE;
                final PaywallActivity paywallActivity = this.activity;
                final int selectedPlan = paywallActivity.selectedPlan;
                // Plan 0 buys specialOffer, plan 2 buys monthlyOffer, and any other plan buys
                // yearlyOffer, as PaywallObserver fills them.
                final SubscriptionOfferDetails offerDetails = (selectedPlan != 0) ? ((selectedPlan != 2) ? paywallActivity.yearlyOffer : paywallActivity.monthlyOffer) : paywallActivity.specialOffer;
                // A plan needs both the activity's availability check and a non-null offer. If
                // either is missing, the unavailable toast shows and nothing is logged.
                if (!paywallActivity.isPlanAvailable(selectedPlan) || offerDetails == null)
                {
                    Toast.makeText(paywallActivity, R.string.pw_unavailable, Toast.LENGTH_SHORT).show();
                    return;
                }
                final Bundle analyticsBundle = paywallActivity.buildAnalyticsBundle();
                paywallActivity.logEvent(analyticsBundle, "paywall_purchase_click");
                // Plans 0 and 1 both buy the premium_yearly product, since the special offer is a
                // base plan of that product. Only plan 2 uses premium_monthly.
                final int launchBillingFlow = paywallActivity.viewModel.launchBillingFlow(paywallActivity, (paywallActivity.selectedPlan == 2) ? "premium_monthly" : "premium_yearly", offerDetails);
                // A result of 0 means the billing flow started. isPurchasing then lets
                // PaywallObserver log success, cancel or pending for this purchase.
                if (launchBillingFlow == 0)
                {
                    paywallActivity.isPurchasing = true;
                    return;
                }
                // Any other result is logged with its response_code, and the purchase is not
                // marked as in progress.
                paywallActivity.isPurchasing = false;
                analyticsBundle.putInt("response_code", launchBillingFlow);
                paywallActivity.logEvent(analyticsBundle, "paywall_purchase_error");
                Toast.makeText(paywallActivity, R.string.pw_unavailable, Toast.LENGTH_SHORT).show();
            break;
            }
            case 5:{
                int i = PaywallActivity.NO_RESULT_CODE;
                this.activity.onCloseClicked();
                break;
            }
            case 6:
            {
                // Ignores taps while a restore is already running. The restore button is also
                // disabled and dimmed to 0.55 alpha.
                if (this.activity.isRestoring)
                {
                    return;
                }
                this.activity.isRestoring = true;
                this.activity.viewBinding.tvRestore.setEnabled(false);
                this.activity.viewBinding.tvRestore.setAlpha(0.55f);
                this.activity.logEvent(null, "paywall_restore");
                Toast.makeText(this.activity, R.string.pw_restore_checking, Toast.LENGTH_SHORT).show();
                // The restore itself goes through retryConnection. Its outcome reaches
                // PaywallObserver as result code 2, 3 or 5, or as a true premium status.
                this.activity.viewModel.retryConnection();
                break;
            }
            default:{
                final int NO_RESULT_CODE = PaywallActivity.NO_RESULT_CODE;
                // Appends this app's package name to the store's subscriptions address.
                final String string = "https://play.google.com/store/account/subscriptions?package=" + this.activity.getPackageName();
                try
                {
                    // A missing handler for the VIEW intent is caught, so the tap just does
                    // nothing.
                    this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(string)));
                }
                catch (ActivityNotFoundException ex) {}
                break;
            }
        }
    }

}
