/*
 * Stops the workout music when the activity's current music player reports an error.
 */
package app.audio;

import android.media.MediaPlayer;

import mint.woman.female.workout.activity.ui.workout.DoWorkoutActivity;

// specifically for music player
public final class WorkoutErrorListener implements MediaPlayer.OnErrorListener {
    public final DoWorkoutActivity activity;

    public WorkoutErrorListener(DoWorkoutActivity target) {
        this.activity = target;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        if (mp == this.activity.musicPlayer) {
            this.activity.stopMusic();
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // completion listener. Errors from an older player are absorbed without stopping the
        // music.
        return true;
    }
}
