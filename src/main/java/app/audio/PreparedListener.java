/*
 * Starts the MediaPlayer once it has prepared, but only for the current request of a VoiceManager
 * that is not released. A stale or late prepare is ignored, and that player is left unstarted.
 */
package app.audio;

import android.media.MediaPlayer;
import android.util.Log;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final VoiceManager audio;
    public final int requestId;
    public final String text;

    public PreparedListener(int i, VoiceManager voiceManager, String str) {
        this.audio = voiceManager;
        this.requestId = i;
        this.text = str;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        VoiceManager voiceManager = this.audio;
        int i = this.requestId;
        String str = this.text;
        if (!voiceManager.released && i == voiceManager.generation) {
            voiceManager.playingFile = false;
            try {
                mediaPlayer.start();
            } catch (IllegalStateException e) {
                // A failed start is treated like a playback error: onFileFinished gets the error
                // flag true, as ErrorListener would pass.
                Log.w("AudioAppManager", "MediaPlayer start failed: " + e.getMessage());
                voiceManager.onFileFinished(str, i, true);
            }
        }
    }
}
