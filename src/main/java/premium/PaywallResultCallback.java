package premium;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import mint.woman.female.workout.activity.ui.premium.PaywallActivity;

/** The exit offer (LuckyDrawActivity) has closed: the paywall closes too, reporting the premium state. */
public final class PaywallResultCallback implements ActivityResultCallback<ActivityResult> {
    public final PaywallActivity activity;
    public final int kind;

    public PaywallResultCallback(PaywallActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        activity.finishWithPremium();
    }
}
