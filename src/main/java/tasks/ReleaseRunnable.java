/*
 * Releases an audio player, choosing the cast by kind: kind 19 releases a SoundPool, and any other
 * kind resets and then releases a MediaPlayer.
 */
package tasks;

import android.media.MediaPlayer;
import android.media.SoundPool;

/** Releases a player off the main thread: kind 19 a SoundPool, 20 a MediaPlayer. */
public final class ReleaseRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ReleaseRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any exception from release or reset is swallowed, so running this never throws to the
        // thread that runs it.
        try {
            if (kind == 19) {
                ((SoundPool) target).release();
            } else {
                MediaPlayer player = (MediaPlayer) target;
                // reset returns the player to its idle state before release frees it.
                player.reset();
                player.release();
            }
        } catch (Exception ignored) {
        }
    }
}
