/*
 * Tells VoiceManager that a MediaPlayer file played to its end. It passes the text and request id
 * fixed at creation, with the error flag false, so each player callback carries the request it was
 * made for.
 */
package app.audio;

import android.media.MediaPlayer;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final VoiceManager audio;
    public final int requestId;
    public final String text;

    public CompletionListener(int i, VoiceManager voiceManager, String str) {
        this.audio = voiceManager;
        this.requestId = i;
        this.text = str;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.audio.onFileFinished(this.text, this.requestId, false);
    }
}
