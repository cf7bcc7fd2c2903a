/*
 * Holds the three actions of the training-unlock paywall as Kotlin lambdas, chosen by an action
 * code: close, open the premium purchase screen, or watch an ad. PreviewScreenContent builds one
 * instance per code and passes them to the composable. Each action reaches the host
 * PreviewActivity through the fragment's unlockListener. The ad path uses the fragment's adVisible
 * value as a busy flag shared with the activity.
 */
package dialog;

import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import callbacks.InterstitialLoadCallback;
import config.RemoteConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.ui.premium.PremiumActivity;
import mint.woman.female.workout.activity.ui.preview.PreviewActivity;

public final class PreviewActions implements Function0 {

    public final UnlockTrainingDialogFragment fragment;

    public final int action;

    public PreviewActions(UnlockTrainingDialogFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Codes 0 and 1 are fixed; any other value runs the ad path, which the composable reaches
        // with code 2.
        switch (this.action) {
            case 0: {
                UnlockTrainingDialogFragment viewModel = fragment;
                viewModel.dismiss();
                PreviewView listener = viewModel.unlockListener;
                if (listener != null) {
                    ((PreviewActivity) listener).finish();
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            }

            case 1: {
                PreviewView listener = fragment.unlockListener;
                if (listener != null) {
                    PreviewActivity activity = (PreviewActivity) listener;
                    Intent intent = new Intent(activity, PremiumActivity.class);
                    activity.voiceLauncher.launch(intent, null);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            }

            default: {
                UnlockTrainingDialogFragment viewModel = fragment;
                // While adVisible is true a load is already under way, so repeated taps return at
                // once without starting a second ad request.
                if (!viewModel.adVisible.getValue()) {
                    viewModel.adVisible.setValue(true);
                    PreviewView listener = viewModel.unlockListener;
                    if (listener != null) {
                        PreviewActivity activity = (PreviewActivity) listener;
                        if (!activity.prefs.canLoadVideo()) {
                            Toast.makeText(activity, activity.getString(R.string.load_video_fail), Toast.LENGTH_SHORT).show();
                            // The flag is cleared through the activity's own unlockDialog
                            // reference, so it is reset only if that field currently points at a
                            // dialog.
                            UnlockTrainingDialogFragment unlockDialog = activity.unlockDialog;
                            if (unlockDialog != null) {
                                unlockDialog.adVisible.setValue(false);
                            }
                        } else if (RemoteConfig.getInstance().getBoolean("pro_video_reward")) {
                            // Rewarded video is used only when enabled by remote config
                            AdRequest adRequest = new AdRequest.Builder().build();
                            if (activity.prefs.canLoadVideo()) {
                                // The ad is marked as shown before the asynchronous load starts.
                                // InterstitialLoadCallback receives the load result for this
                                // activity.
                                activity.adShown = true;
                                RewardedAd.load(activity, "YOUR_REWARDED_AD_UNIT_ID", adRequest,
                                        new InterstitialLoadCallback(activity));
                            }
                            Handler handler = activity.handler;
                            if (handler != null) {
                                // Runs backCallback after 5000 ms, whether or not the ad has
                                // loaded by then.
                                handler.postDelayed(activity.backCallback, 5000L);
                            }
                        } else {
                            // With the remote flag off, the activity's own interstitial flow is
                            // used instead of a rewarded video.
                            activity.loadInterstitialAd();
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
