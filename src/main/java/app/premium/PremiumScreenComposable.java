package app.premium;

import app.diet.ScreenActionFunction;
import app.core.Unit;
import app.functions.Action;
import app.functions.Callback1;
import app.functions.Function2;
import app.lambda.ComposableLambdas;
import app.ui.actions.ScreenActionHandler;
import app.runtime.Composer;
import app.runtime.Composer_empty;
import app.runtime.DurationValue;
import app.avatar.ScreenComponents;

import mint.woman.female.workout.activity.ui.premium.PremiumActivity;

public final class PremiumScreenComposable implements Function2 {
    public final int kind;
    public final PremiumActivity activity;

    public PremiumScreenComposable(PremiumActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                Composer composer2 = (Composer) composer;
                int $dirty = (Integer) flags;
                int defaultCode = PremiumActivity.defaultCode;
                if (composer2.shouldExecute($dirty & 1, ($dirty & 3) != 2)) {
                    ScreenComponents.appTheme(false, ComposableLambdas.rememberComposableLambda(326067336, new PremiumScreenComposable(this.activity, 1), composer2), composer2, 48);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer2 = (Composer) composer;
                int $dirty = (Integer) flags;
                int defaultCode = PremiumActivity.defaultCode;
                if (composer2.shouldExecute($dirty & 1, ($dirty & 3) != 2)) {
                    ContextEffectLambda state = this.activity.getState();
                    DurationValue value = this.activity.stepCounter;
                    int selectedPlan = value.getValue();
                    boolean closeEnabled = ((Boolean) this.activity.closeEnabled.getValue()).booleanValue();
                    // each callback is remembered and only rebuilt when the activity changed
                    boolean selectPlanChanged = composer2.changed(this.activity);
                    Object selectPlanRef = composer2.rememberedValue();
                    Object empty = Composer_empty.Empty;
                    if (selectPlanChanged || selectPlanRef == empty) {
                        Object reference = new ScreenActionHandler(1, this.activity, PremiumActivity.class, "selectPlan", "selectPlan(I)V", 0, 3);
                        composer2.updateRememberedValue(reference);
                        selectPlanRef = reference;
                    }
                    Callback1 selectPlan = (Callback1) selectPlanRef;
                    boolean purchaseChanged = composer2.changed(this.activity);
                    Object purchaseRef = composer2.rememberedValue();
                    if (purchaseChanged || purchaseRef == empty) {
                        Object reference = new ScreenActionFunction(0, this.activity, PremiumActivity.class, "purchase", "purchase()V", 0, 25);
                        composer2.updateRememberedValue(reference);
                        purchaseRef = reference;
                    }
                    Action purchase = (Action) purchaseRef;
                    boolean restoreChanged = composer2.changed(this.activity);
                    Object restoreRef = composer2.rememberedValue();
                    if (restoreChanged || restoreRef == empty) {
                        Object reference = new ScreenActionFunction(0, this.activity, PremiumActivity.class, "restore", "restore()V", 0, 26);
                        composer2.updateRememberedValue(reference);
                        restoreRef = reference;
                    }
                    Action restore = (Action) restoreRef;
                    boolean closeChanged = composer2.changed(this.activity);
                    Object closeRef = composer2.rememberedValue();
                    if (closeChanged || closeRef == empty) {
                        Object reference = new ScreenActionFunction(0, this.activity, PremiumActivity.class, "close", "close()V", 0, 27);
                        composer2.updateRememberedValue(reference);
                        closeRef = reference;
                    }
                    Action close = (Action) closeRef;
                    boolean promoExpiredChanged = composer2.changed(this.activity);
                    Object promoExpiredRef = composer2.rememberedValue();
                    if (promoExpiredChanged || promoExpiredRef == empty) {
                        Object reference = new ScreenActionFunction(0, this.activity, PremiumActivity.class, "onPromoExpired", "onPromoExpired()V", 0, 28);
                        composer2.updateRememberedValue(reference);
                        promoExpiredRef = reference;
                    }
                    Action promoExpired = (Action) promoExpiredRef;
                    boolean hasOffer = this.activity.hasOffer(value.getValue());
                    boolean pricesPending = (Boolean) this.activity.priceLoading.getValue() && !this.activity.hasOffer(value.getValue());
                    boolean retryPricesChanged = composer2.changed(this.activity);
                    Object retryPricesRef = composer2.rememberedValue();
                    if (retryPricesChanged || retryPricesRef == empty) {
                        retryPricesRef = new ScreenActionFunction(0, this.activity, PremiumActivity.class, "retryPrices", "retryPrices()V", 0, 29);
                        composer2.updateRememberedValue(retryPricesRef);
                    }
                    Action retryPrices = (Action) retryPricesRef;
                    boolean openUrlChanged = composer2.changed(this.activity);
                    Object openUrlRef = composer2.rememberedValue();
                    if (openUrlChanged || openUrlRef == empty) {
                        openUrlRef = new ScreenActionHandler(1, this.activity, PremiumActivity.class, "openUrl", "openUrl(Ljava/lang/String;)V", 0, 4);
                        composer2.updateRememberedValue(openUrlRef);
                    }
                    Callback1 privacyUrl = (Callback1) openUrlRef;
                    PaywallKt.paywallContent(state, selectedPlan, closeEnabled, selectPlan, purchase, restore, close, promoExpired, new ActivityMethodReference(hasOffer, pricesPending, retryPrices, "app://privacy", privacyUrl), (Boolean) this.activity.lifetimeRotated.getValue(), composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
