package app.premium;

import app.core.Unit;
import app.functions.Action;
import app.functions.Callback1;
import app.functions.Function2;
import app.runtime.ComposeUtils;
import app.runtime.Composer;

public final class PremiumPlanContent implements Function2 {
    public final ContextEffectLambda state;
    public final int changedBits;
    public final boolean isEnabled;
    public final Callback1 onSelectPlan;
    public final Action onPurchase;
    public final Action onRestore;
    public final Action onClose;
    public final Action onRetry;
    public final ActivityMethodReference promoState;
    public final boolean isTrialVisible;

    public PremiumPlanContent(ContextEffectLambda contextEffectLambda, int $changed, boolean isEnabled, Callback1 selectPlan, Action purchase, Action restore, Action onClose, Action onRetry, ActivityMethodReference promoState, boolean isTrialVisible, int i) {
        this.state = contextEffectLambda;
        this.changedBits = $changed;
        this.isEnabled = isEnabled;
        this.onSelectPlan = selectPlan;
        this.onPurchase = purchase;
        this.onRestore = restore;
        this.onClose = onClose;
        this.onRetry = onRetry;
        this.promoState = promoState;
        this.isTrialVisible = isTrialVisible;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int $changed = ComposeUtils.updateChangedFlags(1);
        ContextEffectLambda contextEffectLambda = this.state;
        int i = this.changedBits;
        boolean isEnabled = this.isEnabled;
        Callback1 selectPlan = this.onSelectPlan;
        Action purchase = this.onPurchase;
        Action restore = this.onRestore;
        Action onClose = this.onClose;
        Action onRetry = this.onRetry;
        ActivityMethodReference promoState = this.promoState;
        boolean isTrialVisible = this.isTrialVisible;
        PaywallKt.paywallContent(contextEffectLambda, i, isEnabled, selectPlan, purchase, restore, onClose, onRetry, promoState, isTrialVisible, composer, $changed);
        return Unit.INSTANCE;
    }
}
