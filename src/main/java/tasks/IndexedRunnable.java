package tasks;

import mint.woman.female.workout.activity.ui.premium.PaywallActivity;

/** Kind 10: the paywall's close delay has run out, so the close button shows at full strength. */
public final class IndexedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public IndexedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 10: {
                PaywallActivity activity = (PaywallActivity) target;
                if (activity.viewBinding != null) {
                    activity.viewBinding.ivClose.setAlpha(1.0f);
                }
                break;
            }
        }
    }
}
