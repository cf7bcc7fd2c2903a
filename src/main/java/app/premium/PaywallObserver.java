/*
 * Keeps PaywallActivity in step with four observed streams, and kind chooses which one. Kind 0
 * takes the premium status as a Boolean, 1 a map of ProductDetails keyed by product id, 2 any
 * Integer that only refreshes the purchase button, and any other kind an Integer purchase or
 * restore result code. The map branch chooses the yearly, special and monthly offers and fills
 * their cards. It writes the offers, recurring phases and availability flags onto the activity,
 * where PaywallButtonListener reads them when a purchase starts. The status and result branches
 * clear isPurchasing so a purchase outcome is logged once, and read isRestoring to report
 * restores.
 */
package app.premium;

import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;
import java.util.Map;

import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.ui.premium.PaywallActivity;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails;

public final class PaywallObserver implements androidx.lifecycle.Observer
{
    public final PaywallActivity activity;
    public final int kind;

    public PaywallObserver(final PaywallActivity activity, final int kind)
    {
        super();
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Object o)
    {
        // Each kind expects a different value type in o, and a wrong pairing fails at the cast.
        switch (kind)
        {
            case 0:{
                final Boolean b = (Boolean) o;
                // A null status is ignored and the stored premium status is left unchanged.
                if (b == null)
                {
                    int i = PaywallActivity.NO_RESULT_CODE;
                    return;
                }
                this.activity.premiumStatus.update(b);
                // Only a true status reaching an activity that is not already closing acts. A
                // false status is recorded above and nothing else happens.
                if (b && !this.activity.isClosing)
                {
                    // A restore that ends in premium is reported as restored here, as well as
                    // through result code 2.
                    if (this.activity.isRestoring)
                    {
                        this.activity.onRestoreResult("restored");
                        Toast.makeText(this.activity, R.string.pw_restore_success, Toast.LENGTH_SHORT).show();
                    }
                    // Clearing isPurchasing here means a later result code 1 for the same purchase
                    // will not log or toast again. The reverse holds if code 1 comes first.
                    if (this.activity.isPurchasing)
                    {
                        this.activity.isPurchasing = false;
                        this.activity.logEvent(this.activity.buildAnalyticsBundle(), "paywall_purchase_success");
                        Toast.makeText(this.activity, R.string.pw_purchase_success, Toast.LENGTH_SHORT).show();
                    }
                    // isClosing is set before finishing, so a repeated true status does not finish
                    // the activity twice.
                    this.activity.isClosing = true;
                    this.activity.finishWithPremium();
                    break;
                }
                break;
            }
            case 1:{
                final Map map = (Map) o;
                final int number = PaywallActivity.NO_RESULT_CODE;
                // Until product details arrive, nothing is shown or changed.
                if (map == null) {
                    break;
                }
                final ProductDetails yearlyDetails = (ProductDetails) map.get("premium_yearly");
                // yearlyOffer and yearlyProduct come from premium_yearly and drive the yearly
                // card through isYearlyAvailable.
                SubscriptionOfferDetails baseOffer = BillingOffers.findOfferByBasePlan(yearlyDetails, "premium-yearly-base");
                SubscriptionOfferDetails yearlyTrialOffer;
                // The enable_trial remote flag decides whether a free-trial yearly offer may
                // replace the base plan offer. With the flag off, or with no trial found, the
                // premium-yearly-base offer is used.
                if (this.activity.remoteConfig.isEnabled("enable_trial"))
                {
                    yearlyTrialOffer = BillingOffers.findYearlyTrialOffer(yearlyDetails);
                }
                else
                {
                    yearlyTrialOffer = null;
                }
                if (yearlyTrialOffer != null)
                {
                    baseOffer = yearlyTrialOffer;
                }
                this.activity.yearlyOffer = baseOffer;
                // The recurring phase supplies the displayed yearly price. An offer with no such
                // phase leaves the yearly card hidden even though the offer exists.
                this.activity.yearlyProduct = BillingOffers.findRecurringPhase(this.activity.yearlyOffer);
                this.activity.isYearlyAvailable = (this.activity.yearlyOffer != null && this.activity.yearlyProduct != null);
                if (this.activity.isYearlyAvailable)
                {
                    this.activity.yearlyPerYearPrice = this.activity.yearlyProduct.getFormattedPrice();
                    ((TextView) this.activity.viewBinding.planTrial.title).setText(R.string.pw_plan_yearly);
                    ((TextView) this.activity.viewBinding.planTrial.periodLabel).setText(this.activity.getString(R.string.pw_per_year, new Object[] { this.activity.yearlyPerYearPrice }));
                    ((TextView) this.activity.viewBinding.planTrial.perWeekPrice).setText((CharSequence) this.activity.formatPerWeekPrice(this.activity.yearlyProduct, 52.0));
                    // The badge shows the trial length in days when there is one, and the
                    // best-value text otherwise. The 52.0 above is the weeks per year passed for
                    // the per-week price.
                    final int trialDays = BillingOffers.getTrialDays(this.activity.yearlyOffer);
                    ((TextView) this.activity.viewBinding.planTrial.badge).setText((trialDays > 0) ? this.activity.getString(R.string.pw_trial_badge, new Object[] { trialDays }) : this.activity.getString(R.string.pw_best_value));
                    ((TextView) this.activity.viewBinding.planTrial.badge).setVisibility(View.VISIBLE);
                }
                // Runs whether or not the plan is available, so a plan lost on a later update is
                // hidden again.
                PaywallActivity.setPlanVisible(this.activity.viewBinding.planTrial, this.activity.isYearlyAvailable);
                // On first open the special offer only shows while a promotion is running
                SubscriptionOfferDetails specialOffer;
                // A missing PROMO_END_TIME reads as 0 and counts as no promotion. While a
                // promotion runs, the 50-off plan is offered on any open. Outside first open with
                // no promotion, the 34-off plan is offered.
                if (this.activity.isFirstOpen && ((SharedPreferences) this.activity.premiumStatus.preferences).getLong("PROMO_END_TIME", 0L) <= System.currentTimeMillis())
                {
                    specialOffer = null;
                }
                else
                {
                    specialOffer = BillingOffers.findOfferByBasePlan(yearlyDetails, ((SharedPreferences) this.activity.premiumStatus.preferences).getLong("PROMO_END_TIME", 0L) > System.currentTimeMillis() ? "yearly-special-50-off" : "yearly-special-34-off");
                }
                this.activity.specialOffer = specialOffer;
                this.activity.specialProduct = BillingOffers.findRecurringPhase(this.activity.specialOffer);
                boolean isComparable;
                // The special price is compared with the yearly price only when both phases exist
                // and share billing period and currency. These null checks come first, so the
                // price reads in the next statement cannot hit null.
                if (this.activity.yearlyProduct != null && this.activity.specialProduct != null && this.activity.yearlyProduct.getBillingPeriod().equals(this.activity.specialProduct.getBillingPeriod()) && this.activity.yearlyProduct.getPriceCurrencyCode().equals(this.activity.specialProduct.getPriceCurrencyCode()))
                {
                    isComparable = true;
                }
                else
                {
                    isComparable = false;
                }
                // The special plan must also be strictly cheaper than the regular yearly plan, so
                // an equal price hides it.
                this.activity.isSpecialAvailable = (this.activity.specialOffer != null && isComparable && this.activity.specialProduct.getPriceAmountMicros() < this.activity.yearlyProduct.getPriceAmountMicros());
                if (this.activity.isSpecialAvailable)
                {
                    this.activity.yearlyPrice = this.activity.specialProduct.getFormattedPrice();
                    final long regularMicros = this.activity.yearlyProduct.getPriceAmountMicros();
                    int n4;
                    // A non-positive regular price gives a 0 percent discount instead of dividing
                    // by it.
                    if (regularMicros <= 0L)
                    {
                        n4 = 0;
                    }
                    else
                    {
                        // The discount percent is rounded to the nearest whole number. A regular
                        // 60,000,000 micros and a special 30,000,000 micros give (30,000,000 ×
                        // 100.0) / 60,000,000 = 50.
                        n4 = (int)Math.round((regularMicros - this.activity.specialProduct.getPriceAmountMicros()) * 100.0 / regularMicros);
                    }
                    ((TextView) this.activity.viewBinding.planSpecial.title).setText(this.activity.getString(R.string.paywall_special_offer, new Object[] { n4 }));
                    final TextView priceLabel = (TextView) this.activity.viewBinding.planSpecial.periodLabel;
                    final String string = this.activity.getString(R.string.paywall_special_price, new Object[] { this.activity.yearlyPrice, this.activity.yearlyPerYearPrice });
                    CharSequence text = string;
                    final String perYearPrice = this.activity.yearlyPerYearPrice;
                    // The regular yearly price is struck through at its last occurrence in the
                    // formatted text, so if the same price text appears twice the later one is
                    // marked. An empty price, or one not found, leaves the text plain.
                    final int length = perYearPrice.isEmpty() ? -1 : string.lastIndexOf(perYearPrice);
                    if (length >= 0)
                    {
                        final SpannableString text2 = new SpannableString((CharSequence) string);
                        text2.setSpan(new StrikethroughSpan(), length, length + perYearPrice.length(), 33);
                        text = text2;
                    }
                    priceLabel.setText(text);
                    ((TextView) this.activity.viewBinding.planSpecial.perWeekPrice).setText(this.activity.formatPerWeekPrice(this.activity.specialProduct, 52.0));
                }
                PaywallActivity.setPlanVisible(this.activity.viewBinding.planSpecial, this.activity.isSpecialAvailable);
                // The monthly card is fed from premium_monthly into monthlyOffer and monthlyProduct.
                // It is also gated by paywall_show_monthly.
                final ProductDetails monthlyDetails = (ProductDetails) map.get("premium_monthly");
                // The monthly offer and phase are still computed and stored when
                // paywall_show_monthly is off. The flag only affects availability below.
                final boolean enabled = this.activity.remoteConfig.isEnabled("paywall_show_monthly");
                SubscriptionOfferDetails offerDetails = null;
                // With enable_trial on, the first monthly offer that has a zero-priced phase is
                // taken. Otherwise, or when no offer has one, pickDefaultOffer chooses.
                if (this.activity.remoteConfig.isEnabled("enable_trial"))
                {
                    final List offerList = BillingOffers.getOfferList(monthlyDetails);
                    if (offerList != null)
                    {
                        for (final Object next : offerList)
                        {
                            final SubscriptionOfferDetails candidate = (SubscriptionOfferDetails) next;
                            if (BillingOffers.findFreePhase(candidate) != null)
                            {
                                offerDetails = candidate;
                                break;
                            }
                        }
                    }
                }
                if (offerDetails == null) {
                    offerDetails = BillingOffers.pickDefaultOffer(monthlyDetails);
                }
                this.activity.monthlyOffer = offerDetails;
                this.activity.monthlyProduct = BillingOffers.findRecurringPhase(this.activity.monthlyOffer);
                this.activity.isMonthlyAvailable = (enabled && this.activity.monthlyOffer != null && this.activity.monthlyProduct != null);
                if (this.activity.isMonthlyAvailable) {
                    this.activity.monthlyPerMonthPrice = this.activity.monthlyProduct.getFormattedPrice();
                    ((TextView) this.activity.viewBinding.planMonthly.periodLabel).setText(this.activity.getString(R.string.pw_per_month, new Object[] { this.activity.monthlyPerMonthPrice }));
                    ((TextView) this.activity.viewBinding.planMonthly.perWeekPrice).setText(this.activity.formatPerWeekPrice(this.activity.monthlyProduct, 4.333333333333333));
                    // The per-week figure above uses 4.333…, which is 52/12 weeks per month. The
                    // badge text is always set, but the badge is hidden when there are no trial
                    // days.
                    final int trialDays2 = BillingOffers.getTrialDays(this.activity.monthlyOffer);
                    ((TextView) this.activity.viewBinding.planMonthly.badge).setText(this.activity.getString(R.string.pw_trial_badge, new Object[] { trialDays2 }));
                    ((TextView) this.activity.viewBinding.planMonthly.badge).setVisibility((trialDays2 > 0) ? View.VISIBLE : View.GONE);
                }
                PaywallActivity.setPlanVisible(this.activity.viewBinding.planMonthly, this.activity.isMonthlyAvailable);
                // If the current choice is no longer offered, the selection moves to the first
                // available of yearly, special and monthly, in that order. With none available,
                // selectedPlan stays as it was.
                if (!this.activity.isPlanAvailable(this.activity.selectedPlan))
                {
                    if (this.activity.isYearlyAvailable)
                    {
                        this.activity.selectedPlan = 1;
                    }
                    else if (this.activity.isSpecialAvailable)
                    {
                        this.activity.selectedPlan = 0;
                    }
                    else if (this.activity.isMonthlyAvailable)
                    {
                        this.activity.selectedPlan = 2;
                    }
                }
                // updatePlanUi runs last, after every card's availability and the selection are
                // settled.
                this.activity.updatePlanUi();
                break;
            }
            case 2:{
                final Integer value = (Integer) o;
                final int number = PaywallActivity.NO_RESULT_CODE;
                // The value itself is not used, and any emission just refreshes the purchase
                // button.
                this.activity.updatePurchaseButton();
                break;
            }
            default:{
                final Integer obj = (Integer) o;
                final int NO_RESULT_CODE = PaywallActivity.NO_RESULT_CODE;
                // 0 is the idle value, so it and null are ignored.
                if (obj == null || obj == 0) {
                    break;
                }
                // Resetting the stream to 0 before handling means the same result is not handled
                // again, since the 0 it emits is ignored by the check above.
                this.activity.viewModel.purchaseResultLiveData.setValue(0);
                switch (obj) {
                    // Codes 7, 6 and 4 end a purchase attempt as error, cancel or pending and
                    // clear isPurchasing. Codes 5, 3 and 2 report a restore as error, none or
                    // restored. Any other code only resets the stream.
                    case 7:{
                        this.activity.isPurchasing = false;
                        this.activity.logEvent(this.activity.buildAnalyticsBundle(), "paywall_purchase_error");
                        break;
                    }
                    case 6:{
                        this.activity.isPurchasing = false;
                        this.activity.logEvent(this.activity.buildAnalyticsBundle(), "paywall_purchase_cancel");
                        break;
                    }
                    case 5:{
                        this.activity.onRestoreResult("error");
                        Toast.makeText(this.activity, R.string.pw_restore_error, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case 4:{
                        this.activity.isPurchasing = false;
                        this.activity.logEvent(this.activity.buildAnalyticsBundle(), "paywall_purchase_pending");
                        Toast.makeText(this.activity, R.string.pw_purchase_pending, Toast.LENGTH_LONG).show();
                        break;
                    }
                    case 3:{
                        this.activity.onRestoreResult("none");
                        Toast.makeText(this.activity, R.string.pw_restore_none, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case 2:{
                        this.activity.onRestoreResult("restored");
                        Toast.makeText(this.activity, R.string.pw_restore_success, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case 1:{
                        // Code 1 counts as success only for a purchase this screen started, and
                        // only once, since the premium-status branch clears the same flag.
                        if (this.activity.isPurchasing) {
                            this.activity.isPurchasing = false;
                            this.activity.logEvent(this.activity.buildAnalyticsBundle(), "paywall_purchase_success");
                            Toast.makeText(this.activity, R.string.pw_purchase_success, Toast.LENGTH_SHORT).show();
                            break;
                        }
                        break;
                    }
                }
                break;
            }
        }
    }
}
