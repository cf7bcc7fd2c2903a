/*
 * Asks the User Messaging Platform for a consent update and posts a five-second fallback; initAds
 * then starts the Mobile Ads SDK at most once, whichever path calls it. After initialization a
 * task is posted on mainHandler. loadAdsAndNavigate requests the three interstitials and posts the
 * first one-second tick on delayHandler. Dismissing the shown ad, or failing to show it, leads to
 * navigateNext, which runs at most once and clears both handlers so that tasks still queued on
 * them are dropped.
 */
package mint.woman.female.workout.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import activity.callbacks.CallbackTask;
import activity.callbacks.ConsentInfoListener;
import activity.callbacks.InterstitialLoadCallback;
import activity.callbacks.SplashTask;
import app.ads.AdManager;
import prefs.PreferenceStore;
import ui.pager.AdLoadListener;
import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.ui.language.LanguageActivity;
import mint.woman.female.workout.activity.ui.main.YogaActivity;

/**
 * The launcher: asks for ad consent, loads up to three interstitials, polls once a second until one is
 * loaded (or six ticks pass, or three loads fail), shows it, then goes on to the first-run screens or the
 * main screen.
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * Indexed by the slot passed to each InterstitialLoadCallback, so slot 0 loads the first unit
     * and slot 2 the last.
     */
    public static final String[] INTERSTITIAL_UNITS = {"inter_splash_high", "inter_splash_medium", "inter_splash_all"};

    public int countdownSeconds;
    public boolean splashLocked;
    public InterstitialAd firstAdLoader;
    public InterstitialAd secondAdLoader;
    public InterstitialAd thirdAdLoader;
    public boolean navigationScheduled;
    /**
     * The timeout and the post-init task go on this handler and the one-second ticks on
     * delayHandler; navigateNext empties both.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Handler delayHandler = new Handler(Looper.getMainLooper());
    public FullScreenContentCallback adFlowHelper;
    public int retryCount;
    public boolean navigated;
    public boolean loadCompleted;
    public boolean adsInitStarted;
    // Starts ads once if neither consent listener has answered in time.
    public final Runnable timeoutRunnable = new SplashTask(this, 6);
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Dismissal and failure to show both end in navigateNext, so the user leaves the splash
        // whether or not the ad could be shown.
        adFlowHelper = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                navigateNext();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                navigateNext();
            }
        };
        ConsentInfoListener listener = new ConsentInfoListener(this);
        UserMessagingPlatform.getConsentInformation(this)
                .requestConsentInfoUpdate(this, new ConsentRequestParameters.Builder().build(), listener, listener);
        // If consent has not answered within 5000 ms, timeoutRunnable starts ads anyway, and a
        // later call to initAds returns at once.
        mainHandler.postDelayed(timeoutRunnable, 5000L);
    }

    public void initAds() {
        // Stops a second start when both the consent answer and the timeout reach this method.
        if (adsInitStarted) {
            return;
        }
        adsInitStarted = true;
        MobileAds.initialize(this, status -> mainHandler.post(new SplashTask(this, 1)));
    }

    public void loadAdsAndNavigate() {
        AdRequest request = new AdRequest.Builder().build();
        for (int slot = 0; slot < INTERSTITIAL_UNITS.length; slot++) {
            InterstitialAd.load(this, INTERSTITIAL_UNITS[slot], request, new InterstitialLoadCallback(this, slot));
        }
        // The native ads of the language screen and the intro, for a user who may see ads.
        if (new PreferenceStore(this).isAdEnabled()) {
            AdManager.loadNativeAds(this, "native_language_medium", "native_language_all", "native_language_high", new AdLoadListener(1));
            AdManager.loadNativeAds(this, "native_onboard_medium", "native_onboard_all", "native_onboard_high", new AdLoadListener(2));
        }
        // Set before the tick is posted; the first tick runs one second after the loads begin.
        navigationScheduled = true;
        delayHandler.postDelayed(new CallbackTask(this, 0), 1000L);
    }

    public void showLoadingDialog() {
        // A dialog cannot be shown on the window of a finishing or destroyed activity, so none is
        // created then.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.dialog_loading_ads);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public void dismissConsentDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so later calls do nothing.
        loadingDialog = null;
    }

    /**
     * A user who finished the first run (the onboarding flow or the first setup) goes to the main screen,
     * a new user to the first-run screens.
     */
    public void navigateNext() {
        // Several callbacks may call this; only the first one starts a screen.
        if (navigated) {
            return;
        }
        navigated = true;
        mainHandler.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacksAndMessages(null);
        dismissConsentDialog();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // On a fresh install both keys are absent: false || !true gives false, so LanguageActivity
        // opens. Either IS_ONBOARDED set to true or IS_FIRST_OPEN set to false is enough for
        // YogaActivity.
        boolean returning = prefs.getBoolean("IS_ONBOARDED", false) || !prefs.getBoolean("IS_FIRST_OPEN", true);
        startActivity(new Intent(this, returning ? YogaActivity.class : LanguageActivity.class));
        // Finishing keeps the splash off the back stack.
        finish();
    }
}
