package app.premium;

import app.signin.TextResolver;
import androidx.appcompat.app.AppCompatActivity;
import mint.woman.female.workout.activity.ui.premium.LuckyDrawActivity;
import mint.woman.female.workout.activity.ui.premium.PaywallActivity;
import mint.woman.female.workout.activity.ui.premium.PremiumActivity;
import mint.woman.female.workout.activity.ui.workout.DoWorkoutActivity;
import mint.woman.female.workout.activity.ui.workout.FinishedActivity;

/**
 * The stored listener is cast according to kind when proceed runs. A kind that does not
 * match the real activity type throws ClassCastException at that point, not when the object is
 * built.
 */
public final class ActivityFinisher extends TextResolver
{
    public final AppCompatActivity activity;
    public final int kind;

    public ActivityFinisher(final AppCompatActivity activity, final int kind)
    {
        super(17);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void proceed()
    {
        switch (this.kind) {
            case 0:
                ((LuckyDrawActivity) this.activity).finish();
                break;
            case 1:
            {
                int i = PaywallActivity.NO_RESULT_CODE;
                ((PaywallActivity) this.activity).finishWithPremium();
                break;
            }
            case 2:
                ((PremiumActivity) this.activity).finish();
                break;
            case 3:
                ((DoWorkoutActivity) this.activity).finish();
                break;
            // Every kind above 3 is treated as FinishedActivity.
            default:
                ((FinishedActivity) this.activity).finish();
                break;
        }
    }
}
