package messaging;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views a screen looks up once in its layout. LockScreenActivity: root, start button, close button, widget,
 * date and time texts; FirstSetupActivity: root, next button, dots, ad slot, loading placeholder, step text, pager.
 */
public final class DietBinding {
    public final View root;
    public View startButton;
    public View closeButton;
    public View widgetLayout;
    public View dateText;
    public View timeText;
    public View btnNext;
    public View dotsIndicator;
    public View layoutAdNative;
    public Object loading;
    public View tvSetupStep;
    public View vpSetup;

    public DietBinding(LinearLayout root, TextView startButton, ImageView closeButton, LinearLayout widgetLayout,
                       TextView dateText, TextView timeText) {
        this.root = root;
        this.startButton = startButton;
        this.closeButton = closeButton;
        this.widgetLayout = widgetLayout;
        this.dateText = dateText;
        this.timeText = timeText;
    }

    public DietBinding(RelativeLayout root, TextView btnNext, View dotsIndicator, FrameLayout layoutAdNative,
                       Object loading, TextView tvSetupStep, View vpSetup) {
        this.root = root;
        this.btnNext = btnNext;
        this.dotsIndicator = dotsIndicator;
        this.layoutAdNative = layoutAdNative;
        this.loading = loading;
        this.tvSetupStep = tvSetupStep;
        this.vpSetup = vpSetup;
    }
}
