package dialog;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

/** Loops the prepared video at the fragment's playback speed. */
public final class SpeedPreparedListener implements MediaPlayer.OnPreparedListener {
    public final SpeedDialogFragment owner;
    public final int kind;

    public SpeedPreparedListener(SpeedDialogFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        SpeedDialogFragment fragment;
        // Both kinds do the same thing, so the kind value does not change behavior here.
        switch (kind) {
            case 0:
                fragment = this.owner;
                player.setLooping(true);
                // The speed is read once, when the player is prepared. A later change to
                // speed only applies after the next prepare. A negative speed makes
                // setPlaybackParams throw.
                player.setPlaybackParams(new PlaybackParams().setSpeed(fragment.speed));
                break;
            default:
                fragment = this.owner;
                player.setLooping(true);
                player.setPlaybackParams(new PlaybackParams().setSpeed(fragment.speed));
                break;
        }
    }
}
