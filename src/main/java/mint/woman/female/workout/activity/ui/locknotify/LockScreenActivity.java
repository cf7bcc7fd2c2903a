/*
 * Shows a screen over the lock screen with the time and date and three tappable areas. onCreate
 * confirms nine required views and keeps five of them with the root in a binding. It then lets the
 * window show when locked, through a helper on API 27 and above or through a window flag below
 * that. A runnable is posted to a handler created here, and onDestroy removes everything still
 * pending on it. openSplashAfterUnlock finishes this screen, asks the system to dismiss the
 * keyguard and starts the splash screen in a fresh task.
 */
package mint.woman.female.workout.activity.ui.locknotify;

import tasks.LockScreenRunnable;

import messaging.DietBinding;

import app.lock.LockScreenClickListener;

import window.WindowHelper;

import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import base.ExerciseReplaceListener;

import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.SplashActivity;

import androidx.viewbinding.ViewBindings;

public class LockScreenActivity extends ExerciseReplaceListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Pattern HH:mm gives 24-hour time with two-digit hours and minutes; both formats use the
     * default locale read when the activity object is created.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * Produces the full weekday name, the full month name and a two-digit day of the month.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, MMMM dd", Locale.getDefault());
    /**
     * Created on the main thread in onCreate, so it takes that thread's Looper; it stays null if
     * onCreate throws before reaching it.
     */
    public Handler handler;
    public DietBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_lock_screen, null, false);
        // Each required view is checked in turn; a missing one is reported by its ID
        int missingId = R.id.btn_start;
        TextView startButton = (TextView) ViewBindings.findChildViewById(root, R.id.btn_start);
        if (startButton != null) {
            missingId = R.id.imageView8;
            if ((ImageView) ViewBindings.findChildViewById(root, R.id.imageView8) != null) {
                missingId = R.id.imgClose;
                ImageView closeButton = (ImageView) ViewBindings.findChildViewById(root, R.id.imgClose);
                if (closeButton != null) {
                    missingId = R.id.lnLockWidget;
                    LinearLayout widgetLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.lnLockWidget);
                    if (widgetLayout != null) {
                        missingId = R.id.textView24;
                        if ((TextView) ViewBindings.findChildViewById(root, R.id.textView24) != null) {
                            missingId = R.id.textView25;
                            if ((TextView) ViewBindings.findChildViewById(root, R.id.textView25) != null) {
                                missingId = R.id.textView26;
                                if ((TextView) ViewBindings.findChildViewById(root, R.id.textView26) != null) {
                                    missingId = R.id.txt_date;
                                    TextView dateText = (TextView) ViewBindings.findChildViewById(root, R.id.txt_date);
                                    if (dateText != null) {
                                        missingId = R.id.txt_time;
                                        TextView timeText = (TextView) ViewBindings.findChildViewById(root, R.id.txt_time);
                                        if (timeText != null) {
                                            // The root is cast to LinearLayout, so the layout file
                                            // must use one as its root element; imageView8 and
                                            // textView24 to 26 are only checked for presence.
                                            binding = new DietBinding((LinearLayout) root, startButton, closeButton, widgetLayout, dateText, timeText);
                                            // From API 27 (O_MR1), FLAG_SHOW_WHEN_LOCKED is
                                            // deprecated, so the helper call is used on those
                                            // versions and the flag only on older ones.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                                                WindowHelper.showOverLockScreen(this);
                                            } else {
                                                getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
                                            }
                                            setContentView((LinearLayout) this.binding.root);
                                            this.handler = new Handler();
                                            // The runnable is posted rather than run directly, so
                                            // it executes after onCreate has returned.
                                            this.handler.post(new LockScreenRunnable(this, 5));
                                            ((ImageView) this.binding.closeButton).setOnClickListener(new LockScreenClickListener(this, 0));
                                            ((TextView) this.binding.startButton).setOnClickListener(new LockScreenClickListener(this, 1));
                                            ((LinearLayout) this.binding.widgetLayout).setOnClickListener(new LockScreenClickListener(this, 2));
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Opens the splash screen in a new task and asks the system to dismiss the keyguard
    public final void openSplashAfterUnlock() {
        Intent intent = new Intent(this, SplashActivity.class);
        // CLEAR_TASK works only together with NEW_TASK; it removes the activities already in the
        // target task, so the splash screen starts as its root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
        ((KeyguardManager) getSystemService(KEYGUARD_SERVICE)).requestDismissKeyguard(this, null);
        startActivity(intent);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check covers an onCreate that threw before the handler was created, and a null
        // token removes every pending callback and message.
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Applied again on each regain of focus because the system can reset these flags while
            // focus is elsewhere.
            getWindow().getDecorView().setSystemUiVisibility(6146);
        }
    }

}
