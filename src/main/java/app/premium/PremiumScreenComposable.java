package app.premium;

import app.diet.ScreenActionFunction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.ui.actions.ScreenActionHandler;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import app.avatar.ScreenComponents;

import mint.woman.female.workout.activity.ui.premium.PremiumActivity;

public final class PremiumScreenComposable implements Function2<Object, Object, Object> {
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
                if (($dirty & 3) != 2 || !composer2.getSkipping()) {
                    ScreenComponents.appTheme(false, (Function2) ComposableLambdaKt.rememberComposableLambda(326067336, true, new PremiumScreenComposable(this.activity, 1), composer2, 54), composer2, 48);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer2 = (Composer) composer;
                int $dirty = (Integer) flags;
                int defaultCode = PremiumActivity.defaultCode;
                if (($dirty & 3) != 2 || !composer2.getSkipping()) {
                    ContextEffectLambda state = this.activity.getState();
                    MutableIntState value = this.activity.getStepCounter();
                    int selectedPlan = value.getIntValue();
                    boolean closeEnabled = ((Boolean) this.activity.getCloseEnabled().getValue()).booleanValue();
                    // each callback is remembered and only rebuilt when the activity changed
                    boolean selectPlanChanged = composer2.changed(this.activity);
                    Object selectPlanRef = composer2.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    if (selectPlanChanged || selectPlanRef == empty) {
                        Object reference = new ScreenActionHandler(1, this.activity, PremiumActivity.class, "selectPlan", "selectPlan(I)V", 0, 3);
                        composer2.updateRememberedValue(reference);
                        selectPlanRef = reference;
                    }
                    Function1 selectPlan = (Function1) selectPlanRef;
                    boolean purchaseChanged = composer2.changed(this.activity);
                    Object purchaseRef = composer2.rememberedValue();
                    if (purchaseChanged || purchaseRef == empty) {
                        Object reference = new ScreenActionFunction(0, this.activity, PremiumActivity.class, "purchase", "purchase()V", 0, 25);
                        composer2.updateRememberedValue(reference);
                        purchaseRef = reference;
                    }
                    Function0 purchase = (Function0) purchaseRef;
                    boolean restoreChanged = composer2.changed(this.activity);
                    Object restoreRef = composer2.rememberedValue();
                    if (restoreChanged || restoreRef == empty) {
                        Object reference = new ScreenActionFunction(0, this.activity, PremiumActivity.class, "restore", "restore()V", 0, 26);
                        composer2.updateRememberedValue(reference);
                        restoreRef = reference;
                    }
                    Function0 restore = (Function0) restoreRef;
                    boolean closeChanged = composer2.changed(this.activity);
                    Object closeRef = composer2.rememberedValue();
                    if (closeChanged || closeRef == empty) {
                        Object reference = new ScreenActionFunction(0, this.activity, PremiumActivity.class, "close", "close()V", 0, 27);
                        composer2.updateRememberedValue(reference);
                        closeRef = reference;
                    }
                    Function0 close = (Function0) closeRef;
                    boolean promoExpiredChanged = composer2.changed(this.activity);
                    Object promoExpiredRef = composer2.rememberedValue();
                    if (promoExpiredChanged || promoExpiredRef == empty) {
                        Object reference = new ScreenActionFunction(0, this.activity, PremiumActivity.class, "onPromoExpired", "onPromoExpired()V", 0, 28);
                        composer2.updateRememberedValue(reference);
                        promoExpiredRef = reference;
                    }
                    Function0 promoExpired = (Function0) promoExpiredRef;
                    boolean hasOffer = this.activity.hasOffer(value.getIntValue());
                    boolean pricesPending = (Boolean) this.activity.getPriceLoading().getValue() && !this.activity.hasOffer(value.getIntValue());
                    boolean retryPricesChanged = composer2.changed(this.activity);
                    Object retryPricesRef = composer2.rememberedValue();
                    if (retryPricesChanged || retryPricesRef == empty) {
                        retryPricesRef = new ScreenActionFunction(0, this.activity, PremiumActivity.class, "retryPrices", "retryPrices()V", 0, 29);
                        composer2.updateRememberedValue(retryPricesRef);
                    }
                    Function0 retryPrices = (Function0) retryPricesRef;
                    boolean openUrlChanged = composer2.changed(this.activity);
                    Object openUrlRef = composer2.rememberedValue();
                    if (openUrlChanged || openUrlRef == empty) {
                        openUrlRef = new ScreenActionHandler(1, this.activity, PremiumActivity.class, "openUrl", "openUrl(Ljava/lang/String;)V", 0, 4);
                        composer2.updateRememberedValue(openUrlRef);
                    }
                    Function1 privacyUrl = (Function1) openUrlRef;
                    PaywallKt.paywallContent(state, selectedPlan, closeEnabled, selectPlan, purchase, restore, close, promoExpired, new ActivityMethodReference(hasOffer, pricesPending, retryPrices, "app://privacy", privacyUrl), (Boolean) this.activity.getLifetimeRotated().getValue(), composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
