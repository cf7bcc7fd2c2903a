/*
 * Prepared callback for three kinds of player, chosen by mode. For the workout music player it
 * starts playback at the stored music volume. For the players in the pause dialog and the rest
 * screen it sets looping and a playback speed read from stored settings.
 */
package app.audio;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

import app.fitness.ui.RestFragment;
import dialog.PauseDialog;
import mint.woman.female.workout.activity.ui.workout.DoWorkoutActivity;

public final class WorkoutPreparedListener implements MediaPlayer.OnPreparedListener {
    /**
     * Holds a DoWorkoutActivity for mode 0, a PauseDialog for 1 and a RestFragment otherwise. The
     * cast in onPrepared throws if mode and object disagree.
     */
    public final Object music;
    public final int mode;

    public WorkoutPreparedListener(Object p0, int p1) {
        this.mode = p1;
        this.music = p0;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        switch (this.mode) {
            case 0: {
                DoWorkoutActivity activity = (DoWorkoutActivity) this.music;
                // A stale player, prepared after musicPlayer was replaced, or one prepared while
                // the activity is finishing, is left unstarted, and musicPrepared keeps its old
                // value.
                if (mp == activity.musicPlayer && !activity.isFinishing()) {
                    activity.musicPrepared = true;
                    float vol = activity.settings.getMusicVolume();
                    mp.setVolume(vol, vol);
                    mp.start();
                    return;
                }
                return;
            }
            case 1: {
                PauseDialog dialog = (PauseDialog) this.music;
                mp.setLooping(true);
                // These players are set to loop at the stored speed but are not started here.
                mp.setPlaybackParams(new PlaybackParams().setSpeed(dialog.prefs.getPlaybackSpeed()));
                break;
            }
            default: {
                RestFragment fragment = (RestFragment) this.music;
                mp.setLooping(true);
                mp.setPlaybackParams(new PlaybackParams().setSpeed(fragment.adHelper.getPlaybackSpeed()));
                break;
            }
        }
    }
}
