package app.premium;

import java.util.Map;

public final class PremiumObserver
        implements androidx.lifecycle.Observer {
    public final int kind;
    public final DiscountDialog owner;

    public PremiumObserver(DiscountDialog discountDialog, int kind) {
        this.kind = kind;
        this.owner = discountDialog;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.kind) {
            case 0: {
                Map map = (Map)object;
                this.owner.bindPrices(map);
                return;
            }
            default: {
                Boolean premium = (Boolean)object;
                DiscountDialog discountDialog = this.owner;
                discountDialog.getClass();
                if (!Boolean.TRUE.equals(premium) || discountDialog.premiumMember) break;
                discountDialog.applyPremiumState(true, false);
            }
        }
    }

}
