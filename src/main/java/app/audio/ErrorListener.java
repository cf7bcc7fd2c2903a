/*
 * Reports a MediaPlayer playback error to VoiceManager.onFileFinished, passing the captured text
 * and request id with the error flag true.
 */
package app.audio;

import android.media.MediaPlayer;

public final class ErrorListener implements MediaPlayer.OnErrorListener {
    public final VoiceManager audio;
    public final int requestId;
    public final String text;

    public ErrorListener(int i, VoiceManager voiceManager, String str) {
        this.audio = voiceManager;
        this.requestId = i;
        this.text = str;
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        this.audio.onFileFinished(this.text, this.requestId, true);
        // Returning true marks the error as handled, so MediaPlayer does not also call its
        // completion listener for the same failure.
        return true;
    }
}
