/*
 * Sets a prepared MediaPlayer's looping from an integer mode fixed at construction.
 */
package dialog;

import android.media.MediaPlayer;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {

    /**
     * Read only in onPrepared and never changed after construction.
     */
    public final int mode;

    public MediaPreparedListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // Only mode 2 turns looping off; modes 0, 1, 3, 4 and any other value, negative ones
        // included, make the player loop.
        switch (this.mode) {
            case 0:
                mediaPlayer.setLooping(true);
                return;
            case 1:
                mediaPlayer.setLooping(true);
                return;
            case 2:
                mediaPlayer.setLooping(false);
                return;
            case 3:
                mediaPlayer.setLooping(true);
                return;
            case 4:
                mediaPlayer.setLooping(true);
                return;
            default:
                mediaPlayer.setLooping(true);
                return;
        }
    }
}
