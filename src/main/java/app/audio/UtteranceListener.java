/*
 * Passes TTS utterance callbacks to VoiceManager by posting an UtteranceRunnable to its handler,
 * so the work runs on the handler's thread instead of inside the callback. Done, error and stop
 * post kinds 2, 1 and 0, and start does nothing.
 */
package app.audio;

import android.speech.tts.UtteranceProgressListener;

public final class UtteranceListener extends UtteranceProgressListener {
    public final VoiceManager audio;

    public UtteranceListener(VoiceManager audioAppManager) {
        super();
        this.audio = audioAppManager;
    }

    @Override // android.speech.tts.UtteranceProgressListener
    public final void onDone(String str) {
        this.audio.handler.post(new UtteranceRunnable(this, str, 2));
    }

    @Override // android.speech.tts.UtteranceProgressListener
    public final void onError(String str) {
        this.audio.handler.post(new UtteranceRunnable(this, str, 1));
    }

    @Override // android.speech.tts.UtteranceProgressListener
    public final void onStart(String str) {
    }

    @Override // android.speech.tts.UtteranceProgressListener
    public final void onStop(String str, boolean z) {
        this.audio.handler.post(new UtteranceRunnable(this, str, 0));
    }
}
