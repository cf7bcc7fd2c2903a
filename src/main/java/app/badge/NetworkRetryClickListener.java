package app.badge;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.achievements.BadgeNavigator;
import app.achievements.BadgeProgress;

import app.ads.AppOpenManager;

import android.app.Activity;
import android.view.View;

/**
 * actionType 0: first is a BadgeProgress and second is the badge dialog. Any other value: host is
 * an AuthMethodPickerActivity, first the provider and second the user (left out: see the README).
 */
public final class NetworkRetryClickListener implements View.OnClickListener {
    public final int actionType;
    public final Activity hostActivity;
    public final Object first;
    public final Object second;

    public NetworkRetryClickListener(Activity activity, Object obj, Object obj2, int i) {
        actionType = i;
        hostActivity = activity;
        first = obj;
        second = obj2;
    }

    @Override
    public void onClick(View view) {
        switch (this.actionType) {
            case 0:
                // Navigation starts before the dialog is dismissed.
                AppOpenManager.getInstance().disableAdResumeByClick = true;
                BadgeNavigator.navigate(this.hostActivity, (BadgeProgress) this.first);
                ((BottomSheetDialog) second).dismiss();
                break;

        }
    }
}
