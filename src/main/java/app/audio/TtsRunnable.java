/*
 * Carries the VoiceManager operations that run as tasks, chosen by kind. Kind 0 stops current TTS
 * speech, 1 marks TTS ready and starts playback, 2 pauses, 3 resumes and 4 tears everything down.
 * Any other kind plays the next queued item. Every kind except 0 and 4 does nothing once the
 * manager is released.
 */
package app.audio;

import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import app.signin.TtsExecutor;
import app.voice.TtsStopTask;

public final class TtsRunnable implements Runnable {
    public final int kind;
    public final VoiceManager audio;

    public TtsRunnable(VoiceManager voiceManager, int i) {
        this.kind = i;
        this.audio = voiceManager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                TextToSpeech textToSpeech = this.audio.tts;
                if (textToSpeech != null) {
                    try {
                        textToSpeech.stop();
                    } catch (Exception e) {
                        // Stop failures are only logged, and tts is kept as it is.
                        Log.w("AudioAppManager", "Error invalidating TTS: " + e.getMessage());
                    }
                }
                break;
            case 1:
                VoiceManager voiceManager = this.audio;
                if (!voiceManager.released) {
                    Log.d("AudioAppManager", "Play tts ready! ");
                    voiceManager.ttsReady = true;
                    // Ready and retry state are set before playNext, so text played now sees the
                    // engine as ready.
                    voiceManager.retryCount = 0;
                    voiceManager.playNext();
                    break;
                }
                break;
            case 2:
                VoiceManager voiceManager2 = this.audio;
                if (!voiceManager2.released) {
                    voiceManager2.paused = true;
                    // paused is set first; VoiceFileTask kind 1 checks it and drops a file that
                    // arrives while paused.
                    voiceManager2.reset();
                    break;
                }
                break;
            case 3:
                VoiceManager voiceManager3 = this.audio;
                // Resume acts only when paused is set, so a second resume, or one with no pause
                // before it, does not restart playback.
                if (!voiceManager3.released && voiceManager3.paused) {
                    voiceManager3.paused = false;
                    voiceManager3.playNext();
                    break;
                }
                break;
            case 4:
                VoiceManager voiceManager4 = this.audio;
                // Raising generation first makes PlaybackRunnable, PreparedListener and
                // VoiceFileTask instances that hold the old id skip their work.
                voiceManager4.generation++;
                voiceManager4.queue.clear();
                voiceManager4.finishListener = null;
                VoiceManager.deleteTempFile(voiceManager4.tempFile);
                voiceManager4.tempFile = null;
                TextToSpeech textToSpeech2 = voiceManager4.tts;
                // The field is cleared before stopping, and the stop runs later on TtsExecutor
                // with the detached instance.
                voiceManager4.tts = null;
                voiceManager4.ttsReady = false;
                if (textToSpeech2 != null) {
                    TtsExecutor.execute(new TtsStopTask(textToSpeech2, 1));
                }
                MediaPlayer mediaPlayer = voiceManager4.mediaPlayer;
                // reset and release are each tried separately and their errors swallowed, so one
                // failing does not stop the other or the clean-up after it.
                if (mediaPlayer != null) {
                    try {
                        mediaPlayer.reset();
                    } catch (Exception ignored) {
                    }
                    try {
                        voiceManager4.mediaPlayer.release();
                    } catch (Exception ignored) {
                    }
                    voiceManager4.mediaPlayer = null;
                }
                // With appContext null, a later VoiceFileTask kind 0 finds no cache dir and falls
                // back to speaking the text.
                voiceManager4.appContext = null;
                break;
            default:
                VoiceManager voiceManager5 = this.audio;
                if (!voiceManager5.released) {
                    voiceManager5.playNext();
                    break;
                }
                break;
        }
    }
}
