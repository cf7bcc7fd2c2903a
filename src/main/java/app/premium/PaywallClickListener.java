/*
 * Click listener for the discount dialog. Kind 0 calls refresh(false, false), and any other kind
 * starts a purchase of premium_yearly on the yearly-special-50-off base plan.
 */
package app.premium;

import android.view.View;

import p4.SubscriptionOfferDetails;

public final class PaywallClickListener implements View.OnClickListener
{
    public final DiscountDialog host;
    public final int kind;

    public PaywallClickListener(final DiscountDialog dialog, final int kind)
    {
        super();
        this.kind = kind;
        this.host = dialog;
    }

    @Override
    public final void onClick(final View view)
    {
        switch (this.kind)
        {
            case 0:
                this.host.refresh(false, false);
                break;
            default:
                DiscountDialog dialog = this.host;
                // The purchase only starts when the dialog reports itself eligible and has a view
                // model. Otherwise the click does nothing.
                if (dialog.isEligible())
                {
                    if (dialog.viewModel != null)
                    {
                        final SubscriptionOfferDetails offer = BillingOffers.findOfferByBasePlan(dialog.viewModel.getProductDetailsById("premium_yearly"), "yearly-special-50-off");
                        dialog.viewModel.launchBillingFlow(dialog.getActivity(), "premium_yearly", offer);
                    }
                }
                break;
        }
    }
}
