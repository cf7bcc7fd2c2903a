package app.audio;

import android.speech.tts.TextToSpeech;
import app.text.IntArgRunnable;
import app.signin.TtsExecutor;

/**
 * Forwards init status i to IntArgRunnable (kind 1) on TtsExecutor rather than handling it in the callback.
 */
public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final VoiceManager audio;

    public TtsInitListener(VoiceManager audioAppManager) {
        this.audio = audioAppManager;
    }

    @Override // android.speech.tts.TextToSpeech.OnInitListener
    public final void onInit(int i) {
        VoiceManager audio = this.audio;
        // getClass serves only as a null check on audio.
        audio.getClass();
        TtsExecutor.execute(new IntArgRunnable(audio, i, 1));
    }
}
