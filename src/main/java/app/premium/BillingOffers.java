/*
 * Chooses subscription offers from Play Billing ProductDetails and reads prices and free-trial
 * lengths from their pricing phases. getOfferList turns a null product, or one with a null or
 * empty offer list, into null, so the three offer finders only test for null and can index the
 * list. findFreePhase marks an offer as a trial, and getTrialDays turns that phase's ISO 8601
 * style billing period into days. findRecurringPhase picks the phase whose price the paywall shows
 * as the plan's regular price.
 */
package app.premium;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetails.PricingPhase;
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails;
import java.util.List;
import kotlin.collections.CollectionsKt;

public abstract class BillingOffers
{
    /**
     * Matches P followed by optional years, months, weeks and days in that order, such as P1Y or
     * P1M2W. matches() needs the whole string, so any other text gives no match.
     */
    public static final Pattern periodPattern;

    static {
        periodPattern = Pattern.compile("P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)W)?(?:(\\d+)D)?");
    }

    /**
     * Prefers the offer with no offer id, which is the base plan itself. Next comes the first
     * offer with no free phase, and last the first offer of all.
     */
    public static SubscriptionOfferDetails pickDefaultOffer(final ProductDetails productDetails) {
        final List offerList = getOfferList(productDetails);
        if (offerList == null) {
            return null;
        }
        for (final Object item : offerList) {
            final SubscriptionOfferDetails offer = (SubscriptionOfferDetails) item;
            if (offer.getOfferId() == null) {
                return offer;
            }
        }
        for (final Object item : offerList) {
            final SubscriptionOfferDetails offer = (SubscriptionOfferDetails) item;
            if (findFreePhase(offer) == null) {
                return offer;
            }
        }
        // Cannot go out of range, since getOfferList never returns an empty list.
        return (SubscriptionOfferDetails) offerList.get(0);
    }

    public static SubscriptionOfferDetails findYearlyTrialOffer(final ProductDetails productDetails) {
        final List offerList = getOfferList(productDetails);
        if (offerList == null) {
            return null;
        }
        for (final Object item : offerList) {
            final SubscriptionOfferDetails offer = (SubscriptionOfferDetails) item;
            // Only an offer on the premium-yearly-base plan that has a zero-priced phase
            // qualifies, and the first one found wins.
            if ("premium-yearly-base".equals(offer.getBasePlanId()) && findFreePhase(offer) != null) {
                return offer;
            }
        }
        return null;
    }

    /**
     * Among offers on the given base plan, returns the one without an offer id if there is one,
     * else the first matching offer. A null or empty plan id gives null.
     */
    public static SubscriptionOfferDetails findOfferByBasePlan(final ProductDetails productDetails, final String basePlanId) {
        final List offerList = getOfferList(productDetails);
        if (offerList == null || basePlanId == null || basePlanId.isEmpty()) {
            return null;
        }
        SubscriptionOfferDetails offerDetails = null;
        for (final Object item : offerList) {
            final SubscriptionOfferDetails offer = (SubscriptionOfferDetails) item;
            if (!basePlanId.equals(offer.getBasePlanId())) {
                continue;
            }
            if (offer.getOfferId() == null) {
                return offer;
            }
            // Keeps only the first developer offer, while the loop goes on looking for a base
            // offer that would replace it.
            if (offerDetails != null) {
                continue;
            }
            offerDetails = offer;
        }
        return offerDetails;
    }

    /**
     * Returns the first phase priced at zero micros. offerDetails must not be null, since it is
     * dereferenced at once.
     */
    public static PricingPhase findFreePhase(final SubscriptionOfferDetails offerDetails) {
        for (final Object item : offerDetails.getPricingPhases().getPricingPhaseList()) {
            final PricingPhase priceInfo = (PricingPhase) item;
            if (priceInfo.getPriceAmountMicros() == 0L) {
                return priceInfo;
            }
        }
        return null;
    }

    /**
     * A phase with f equal to 1 is preferred. Otherwise this falls back to
     * CollectionsKt.getOrNull(phases, 1), and an empty list gives null.
     */
    public static PricingPhase findRecurringPhase(final SubscriptionOfferDetails offerDetails) {
        if (offerDetails == null) {
            return null;
        }
        final List phases = offerDetails.getPricingPhases().getPricingPhaseList();
        for (final Object item : phases) {
            final PricingPhase priceInfo = (PricingPhase) item;
            if (priceInfo.getRecurrenceMode() == 1) {
                return priceInfo;
            }
        }
        if (phases.isEmpty()) {
            return null;
        }
        // With no recurrence mode 1 phase, takes the second phase. A single-phase list gives null
        // here too.
        return (PricingPhase) CollectionsKt.getOrNull(phases, 1);
    }

    public static int getTrialDays(final SubscriptionOfferDetails offerDetails) {
        if (offerDetails == null) {
            return 0;
        }
        final PricingPhase freePhase = findFreePhase(offerDetails);
        if (freePhase == null) {
            return 0;
        }
        final String billingPeriod = freePhase.getBillingPeriod();
        int n = 0;
        if (billingPeriod != null) {
            // Upper-casing with Locale.US lets lowercase periods match.
            final Matcher matcher = BillingOffers.periodPattern.matcher(billingPeriod.toUpperCase(Locale.US));
            if (matcher.matches()) {
                // Years and months are approximated as 365 and 30 days
                final String group = matcher.group(1);
                int years;
                if (group != null) {
                    try {
                        // A digit run too long for an int throws, and that unit then counts as
                        // zero; the same holds in each of the four parses.
                        years = Integer.parseInt(group);
                    } catch (NumberFormatException e) {
                        years = 0;
                    }
                } else {
                    years = 0;
                }
                final int n3 = years * 365;
                final String group2 = matcher.group(2);
                int months;
                if (group2 != null) {
                    try {
                        months = Integer.parseInt(group2);
                    } catch (NumberFormatException e) {
                        months = 0;
                    }
                } else {
                    months = 0;
                }
                final int n4 = months * 30 + n3;
                final String group3 = matcher.group(3);
                int weeks;
                if (group3 != null) {
                    try {
                        weeks = Integer.parseInt(group3);
                    } catch (NumberFormatException e) {
                        weeks = 0;
                    }
                } else {
                    weeks = 0;
                }
                final int n5 = weeks * 7 + n4;
                final String group4 = matcher.group(4);
                if (group4 != null) {
                    try {
                        n = Integer.parseInt(group4);
                    } catch (NumberFormatException e) {}
                }
                n += n5;
            }
        }
        // A cycle count of 0 or less is treated as 1. For example, P1W over 2 cycles gives 7 × 2 =
        // 14 days, P1M over 1 cycle gives 30, and an unmatched or null period gives 0.
        return Math.max(1, freePhase.getBillingCycleCount()) * n;
    }

    public static List getOfferList(final ProductDetails productDetails) {
        if (productDetails == null) {
            return null;
        }
        final List offers = productDetails.getSubscriptionOfferDetails();
        if (offers == null || offers.isEmpty()) {
            return null;
        }
        return offers;
    }
}
