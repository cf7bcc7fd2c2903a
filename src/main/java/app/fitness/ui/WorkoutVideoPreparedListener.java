/*
 * Configures a PlayFragment's media player once it is prepared. Every kind applies the playback
 * speed from the fragment's settings. Kind 1 plays the clip once, while kind 0 and any other kind
 * loop it, and a looping player does not report completion.
 */
package app.fitness.ui;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

public final class WorkoutVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int kind;
    public final PlayFragment workout;

    public WorkoutVideoPreparedListener(PlayFragment workout, int kind) {
        this.kind = kind;
        this.workout = workout;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        switch (kind) {
            case 0:
                PlayFragment fragment = this.workout;
                fragment.getClass();
                // A new PlaybackParams carrying only the speed is applied on each preparation, so
                // the current setting is picked up every time a clip is prepared.
                player.setPlaybackParams(new PlaybackParams().setSpeed(fragment.settings.getSpeed()));
                player.setLooping(true);
                break;
            case 1:
                PlayFragment fragment2 = this.workout;
                fragment2.getClass();
                player.setPlaybackParams(new PlaybackParams().setSpeed(fragment2.settings.getSpeed()));
                player.setLooping(false);
                break;
            default:
                PlayFragment fragment0 = this.workout;
                fragment0.getClass();
                player.setPlaybackParams(new PlaybackParams().setSpeed(fragment0.settings.getSpeed()));
                player.setLooping(true);
                break;
        }
    }
}
