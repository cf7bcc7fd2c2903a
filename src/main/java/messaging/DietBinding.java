/*
 * Holds the views of four different layouts in one class. Each constructor fills root plus its own
 * layout's fields and leaves every other field null, so code reading a binding may use only the
 * fields set by the constructor it was built with. Besides root, closeButton is the only field
 * that two constructors fill. The fields are typed as View (loading as Object), so callers cast
 * them back to the widget types the constructor took.
 */
package messaging;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdView;

/**
 * The views a screen looks up once in its layout. LockScreenActivity: root, start button, close button, widget,
 * date and time texts; FirstSetupActivity: root, next button, dots, ad slot, loading placeholder, step text, pager;
 * DietActivity: root, banner ad, shopping-list button, day list, banner image, progress bar, toolbar, progress text;
 * LogoutDialogFragment: root, close button, avatar, cancel and log-out buttons, e-mail and name texts.
 */
public final class DietBinding {
    /**
     * The only final field, and all four constructors set it.
     */
    public final View root;
    public View startButton;
    public View closeButton;
    public View widgetLayout;
    public View dateText;
    public View timeText;
    public View btnNext;
    public View dotsIndicator;
    public View layoutAdNative;
    /**
     * Typed Object rather than View, because the second constructor accepts the loading
     * placeholder as any object.
     */
    public Object loading;
    public View tvSetupStep;
    public View vpSetup;
    public View adView;
    public View shoppingButton;
    public View content;
    public View bannerImage;
    public View progressBar;
    public View toolbar;
    public View progressText;
    public View iconView;
    public View cancelButton;
    public View logoutButton;
    public View emailView;
    public View nameView;

    public DietBinding(LinearLayout root, TextView startButton, ImageView closeButton, LinearLayout widgetLayout,
                       TextView dateText, TextView timeText) {
        this.root = root;
        this.startButton = startButton;
        this.closeButton = closeButton;
        this.widgetLayout = widgetLayout;
        this.dateText = dateText;
        this.timeText = timeText;
    }

    /**
     * Both this and the diet constructor take a RelativeLayout root, so the parameter count and
     * types (seven here, eight there) decide which one runs.
     */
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

    /**
     * Leaves closeButton null, unlike the first and last constructors.
     */
    public DietBinding(RelativeLayout root, AdView adView, Button shoppingButton, View content, ImageView bannerImage,
                       ProgressBar progressBar, Toolbar toolbar, TextView progressText) {
        this.root = root;
        this.adView = adView;
        this.shoppingButton = shoppingButton;
        this.content = content;
        this.bannerImage = bannerImage;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.progressText = progressText;
    }

    /**
     * Shares closeButton with the first constructor; startButton and the other lock-screen fields
     * stay null here.
     */
    public DietBinding(ConstraintLayout root, ImageView closeButton, ImageView iconView, TextView cancelButton,
                       TextView logoutButton, TextView emailView, TextView nameView) {
        this.root = root;
        this.closeButton = closeButton;
        this.iconView = iconView;
        this.cancelButton = cancelButton;
        this.logoutButton = logoutButton;
        this.emailView = emailView;
        this.nameView = nameView;
    }
}
