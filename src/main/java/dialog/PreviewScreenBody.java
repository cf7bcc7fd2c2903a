/*
 * Stores the nine PremiumPaywall arguments so that Compose can replay the call as a Function2. The
 * function takes the Composer first and an integer flags value second, and forwards the stored
 * values unchanged each time it is invoked.
 */
package dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes the paywall content with the captured arguments.
 */
public final class PreviewScreenBody implements Function2 {

    public final String name;
    public final String background;
    public final String fallback;
    public final String model;
    public final boolean showAd;
    public final boolean isPro;
    public final Function0 onClose;
    public final Function0 onPremium;
    public final Function0 onWatchAd;

    public PreviewScreenBody(String name, String background, String fallback, String model, boolean showAd, boolean isPro,
                               Function0 onClose, Function0 onPremium, Function0 onWatchAd, int flags) {
        this.name = name;
        this.background = background;
        this.fallback = fallback;
        this.model = model;
        this.showAd = showAd;
        this.isPro = isPro;
        this.onClose = onClose;
        this.onPremium = onPremium;
        this.onWatchAd = onWatchAd;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        // Passing 1 sets only the lowest changed-flag bit and no per-argument bits. PremiumPaywall
        // is therefore told nothing about which arguments are unchanged and treats all of them as
        // possibly changed.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        ComposeDialogs.PremiumPaywall(
                name, background, fallback, model, showAd, isPro, onClose, onPremium, onWatchAd, composer, changed
        );
        return Unit.INSTANCE;
    }
}
