/*
 * Lifecycle observer for DoWorkoutActivity whose mode decides the reaction. Modes 0, 1 and default
 * restart the music whatever the new value is. Mode 2 applies a pause flag: on pause it stops
 * timers and video in the Rest and Ready fragments and, during rest, stamps when the pause began.
 * On resume it restarts them and adds the paused span to pausedMillis. Both directions then post a
 * speaker task to the VoiceManager's main-thread handler.
 */
package app.audio;

import android.os.CountDownTimer;

import java.util.Calendar;

import app.fitness.ui.PlayFragment;
import app.fitness.ui.RestFragment;
import app.session.FragmentRestBinding;
import mint.woman.female.workout.activity.ui.workout.DoWorkoutActivity;

public final class WorkoutObserver implements androidx.lifecycle.Observer {
    /**
     * Also fixes the expected value type: Float for 0, Boolean for 1 and 2, and String otherwise.
     * A value of another type throws ClassCastException.
     */
    public final int mode;
    public final DoWorkoutActivity activity;

    public WorkoutObserver(DoWorkoutActivity target, int p1) {
        this.mode = p1;
        this.activity = target;
    }

    @Override
    public final void onChanged(Object p0) {
        switch (this.mode) {
            case 0: {
                Float it = (Float) p0;
                int i = DoWorkoutActivity.currentWeek;
                this.activity.startMusic();
                break;
            }
            case 1: {
                Boolean it = (Boolean) p0;
                int i = DoWorkoutActivity.currentWeek;
                this.activity.startMusic();
                break;
            }
            case 2: {
                Boolean paused = (Boolean) p0;
                int i = DoWorkoutActivity.currentWeek;
                if (paused.booleanValue()) {
                    if (this.activity.isResting) {
                        // The pause start is stamped only during rest, so pausedMillis counts time
                        // spent paused within rest.
                        this.activity.startMillis = Calendar.getInstance().getTimeInMillis();
                    }
                    // Fragment handling is wrapped, so a failure here, including a wrong cast, is
                    // printed and the speaker task below is still posted.
                    try {
                        RestFragment restFragment = (RestFragment) this.activity.getSupportFragmentManager().findFragmentByTag("Rest");
                        if (restFragment != null) {
                            CountDownTimer restTimer = restFragment.restTimer;
                            if (restTimer != null) restTimer.cancel();
                            FragmentRestBinding binding = restFragment.binding;
                            if (binding != null) binding.videoView.pause();
                        }
                        final PlayFragment playFragment = (PlayFragment) this.activity.getSupportFragmentManager().findFragmentByTag("Ready");
                        if (playFragment != null) {
                            CountDownTimer timer = playFragment.timer;
                            if (timer != null) timer.cancel();
                            // With the completion listener removed, this video sends no completion
                            // callback until a listener is set again.
                            playFragment.binding.videoView.setOnCompletionListener(null);
                            playFragment.binding.videoView.pauseVideo();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    VoiceManager speaker = this.activity.speaker;
                    // TtsRunnable modes 2 and 3 are posted rather than run directly, so they
                    // execute on the main looper after this callback returns.
                    speaker.handler.post(new TtsRunnable(speaker, 2));
                } else {
                    if (this.activity.isResting) {
                        // Adds this pause's length. Paused at 10000 ms and resumed at 13500 ms,
                        // with 2000 ms already stored, gives 5500 ms.
                        this.activity.pausedMillis = ((Calendar.getInstance().getTimeInMillis() - this.activity.startMillis) + this.activity.pausedMillis);
                    }
                    try {
                        RestFragment restFragment = (RestFragment) this.activity.getSupportFragmentManager().findFragmentByTag("Rest");
                        if (restFragment != null) {
                            restFragment.restartVideo();
                        }
                        PlayFragment playFragment = (PlayFragment) this.activity.getSupportFragmentManager().findFragmentByTag("Ready");
                        if (playFragment != null) {
                            playFragment.refreshForResume();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    VoiceManager speaker = this.activity.speaker;
                    speaker.handler.post(new TtsRunnable(speaker, 3));
                }
                break;
            }
            default: {
                String it = (String) p0;
                int i = DoWorkoutActivity.currentWeek;
                this.activity.startMusic();
                break;
            }
        }
    }
}
