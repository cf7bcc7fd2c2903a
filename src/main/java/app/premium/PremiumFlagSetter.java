package app.premium;

import mint.woman.female.workout.activity.ui.premium.PremiumActivity;

public final class PremiumFlagSetter
        implements Runnable {
    public final int action;
    public final PremiumActivity activity;

    public PremiumFlagSetter(PremiumActivity premiumActivity, int action) {
        this.action = action;
        this.activity = premiumActivity;
    }

    @Override
    public final void run() {
        PremiumActivity premiumActivity = this.activity;
        switch (action) {
            case 0: {
                int code = PremiumActivity.defaultCode;
                if (premiumActivity.hasOffer(premiumActivity.getStepCounter().getIntValue())) break;
                premiumActivity.getPriceLoading().setValue(true);
                break;
            }
            default: {
                int code = PremiumActivity.defaultCode;
                premiumActivity.getCloseEnabled().setValue(true);
                break;
            }
        }
    }
}
