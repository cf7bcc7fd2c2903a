package app.timer;

import android.os.CountDownTimer;

import app.fitness.ui.RestFragment;
import app.fitness.ui.RestListener;
import app.session.FragmentRestBinding;
import app.signin.WorkoutUtils;

/**
 * The rest screen's countdown (kind 2): each second it stores the seconds left in the fragment and redraws the
 * time and the ring; at the end it asks the host for the exercise screen.
 */
public final class CountDownTimerImpl extends CountDownTimer {
    public final RestFragment fragment;
    public final int kind;

    public CountDownTimerImpl(RestFragment fragment, int millis, int kind) {
        super(millis, 1000L);
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounded to the nearest second, so a 30 s rest shows 30, 29, ... rather than 29, 28, ...
        int seconds = (int) ((millisUntilFinished + 500L) / 1000L);
        fragment.restSeconds = seconds;
        FragmentRestBinding binding = fragment.binding;
        if (binding != null) {
            binding.restProgress.setText(WorkoutUtils.formatDuration(seconds));
        }
        fragment.updateProgress(true);
    }

    @Override
    public void onFinish() {
        fragment.restSeconds = 0;
        fragment.updateProgress(true);
        fragment.restTimer = null;
        RestListener listener = fragment.listener;
        if (listener != null) {
            listener.showReadyScreen();
        }
    }
}
