package app.premium;

import app.core.Unit;
import app.functions.Action;
import app.functions.Function2;
import app.lambda.ComposableLambdaHolder;
import app.runtime.ComposeUtils;
import app.runtime.Composer;

public final class PremiumContent implements Function2 {
    public final String title;
    public final String subtitle;
    public final String description;
    public final String footer;
    public final boolean isLoading;
    public final Action onDismiss;
    public final ComposableLambdaHolder theme;
    public final boolean isCompact;
    public final int flags;
    public final int changedBits;

    public PremiumContent(String planName, String priceText, String trialText, String availabilityText, boolean isLoading, Action onDismiss, ComposableLambdaHolder extraContent, boolean isCompact, int flags, int changedBits) {
        this.title = planName;
        this.subtitle = priceText;
        this.description = trialText;
        this.footer = availabilityText;
        this.isLoading = isLoading;
        this.onDismiss = onDismiss;
        this.theme = extraContent;
        this.isCompact = isCompact;
        this.flags = flags;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int $changed = ComposeUtils.updateChangedFlags(1 | this.flags);
        String title = this.title;
        String subtitle = this.subtitle;
        String description = this.description;
        String footer = this.footer;
        boolean compact = this.isLoading;
        Action action = this.onDismiss;
        ComposableLambdaHolder composableLambdaHolder = this.theme;
        boolean compactLayout = this.isCompact;
        int $composition = this.changedBits;
        PaywallKt.planCard(title, subtitle, description, footer, compact, action, composableLambdaHolder, compactLayout, composer, $changed, $composition);
        return Unit.INSTANCE;
    }
}
