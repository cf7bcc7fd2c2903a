/*
 * Two-argument callback that stores the inputs of one of three screen pieces and, when invoked
 * with a composer, hands them to the matching renderer. Each constructor fixes variant and fills
 * the shared fields with different kinds of object. The casts in invoke therefore hold only for
 * the constructor that built the instance.
 */
package app.plan;

import Pa.t_2;

import Z.f0_2;

import androidx.datastore.preferences.protobuf.S;

import java.util.ArrayList;
import java.util.Locale;

import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.ui.plan.PlanSettings;

import offer.OfferContentLambda;

import options.CancelHelper;

import app.premium.PaywallKt;
import app.premium.SpecialOffer;

public final class PlanScreenLambda implements cb.e_2 {
    // 0: plan settings content, 1: special offer banner, 2: option list
    public final int variant;
    /**
     * Holds the SpecialOffer for variant 1, the subtitle key string for variant 2, or the
     * PlanSettings for variant 0.
     */
    public final Object target;
    /**
     * Holds the offer end time for variant 1, where null hides the countdown text, and the pick
     * callback for variants 0 and 2.
     */
    public final Object extra;
    public final boolean flag;
    public final cb.a_2 onAction;
    /**
     * Holds the countdown source for variant 1, the entry list for variant 2, and the reselect
     * callback for variant 0.
     */
    public final Object secondary;

    public PlanScreenLambda(SpecialOffer offer, Long endTime, boolean generating, cb.a_2 onAction, f0_2 countdown) {
        this.variant = 1;
        this.target = offer;
        this.extra = endTime;
        this.flag = generating;
        this.onAction = onAction;
        this.secondary = countdown;
    }

    public PlanScreenLambda(String subtitleKey, ArrayList entries, boolean generating, cb.a_2 onDoIt, cb.c_2 onPick, int i) {
        this.variant = 2;
        this.target = subtitleKey;
        this.secondary = entries;
        this.flag = generating;
        this.onAction = onDoIt;
        this.extra = onPick;
    }

    public PlanScreenLambda(PlanSettings settings, boolean generating, cb.c_2 onPick, cb.a_2 onDoIt, cb.a_2 onReselect, int i) {
        this.variant = 0;
        this.target = settings;
        this.flag = generating;
        this.extra = onPick;
        this.onAction = onDoIt;
        this.secondary = onReselect;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        t_2 unit = t_2.a;
        switch (variant) {
            case 0:
                {
                    Z.r_2 composer = (Z.r_2) o;
                    int changed = Z.b_2.z(1);
                    android.support.v4.media.session.a_2.h((PlanSettings) target, flag, (cb.c_2) extra, onAction, (cb.a_2) secondary, composer, changed);
                    return unit;
                }
            case 1:
                {
                    Z.r_2 composer = (Z.r_2) o;
                    int changed = (Integer) o1;
                    // Builds the banner only when this check passes, and otherwise the else branch
                    // calls P; the second argument is false when the low two bits of changed equal
                    // 2, as with changed = 2, since 2 & 3 is 2.
                    if (composer.M(1 & changed, (changed & 3) != 2)) {
                        SpecialOffer offer = (SpecialOffer) target;
                        String percent = S.g(new StringBuilder(), offer.discountPercent, '%');
                        String title = android.support.v4.media.session.a_2.I(R.string.pwb_special_title, new Object[]{percent}, composer);
                        String price = offer.weeklyPrice;
                        composer.V(-654944321);
                        String perWeek = android.support.v4.media.session.a_2.I(R.string.pwb_per_week, new Object[]{price}, composer);
                        composer.p(false);
                        String endsIn;
                        // An end time turns on the countdown; without one, endsIn stays null and
                        // goes to offerBanner as null.
                        if (extra != null) {
                            composer.V(-852408302);
                            long remaining = ((f0_2) secondary).f();
                            // Negative remaining time is clamped to 0, so an expired offer shows
                            // 00:00:00.
                            long millis = remaining < 0L ? 0L : remaining;
                            // round up to whole seconds
                            long seconds = (millis + 999L) / 1000L;
                            // Example: 3,661,001 ms becomes (3,661,001 + 999) / 1000 = 3662 s,
                            // shown as 01:01:02. Locale.US keeps the digits ASCII, and hours past
                            // 99 just widen the first field.
                            String clock = String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
                            endsIn = android.support.v4.media.session.a_2.I(R.string.pwb_ends_in, new Object[]{clock}, composer);
                            composer.p(false);
                        } else {
                            composer.V(-654786005);
                            composer.p(false);
                            endsIn = null;
                        }
                        h0.d_2 content = h0.i_2.d(-610764942, new OfferContentLambda(offer), composer);
                        // Besides the three strings, the banner gets the offer content, the
                        // generating flag and onAction; its second argument is null.
                        PaywallKt.offerBanner(title, null, perWeek, endsIn, flag, onAction, content, true, composer, 14155824, 0);
                    } else {
                        composer.P();
                    }
                    return unit;
                }
            // Only the three constructors set variant, to 0, 1 or 2, so this branch serves variant
            // 2.
            default:
                {
                    Z.r_2 composer = (Z.r_2) o;
                    int changed = Z.b_2.z(1);
                    CancelHelper.show((String) target, (ArrayList) secondary, flag, onAction, (cb.c_2) extra, composer, changed);
                    return unit;
                }
        }
    }
}
