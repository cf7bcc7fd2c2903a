/*
 * Runnable that stops and then shuts down a TextToSpeech engine, with the mode choosing how strict
 * it is.
 */
package app.voice;

import android.speech.tts.TextToSpeech;

import mint.woman.female.workout.activity.ui.settings.CoachOptionActivity;

// stop and shut down a TextToSpeech engine
public final class TtsStopTask implements Runnable {
    public final int mode;
    public final TextToSpeech speech;

    public TtsStopTask(TextToSpeech textToSpeech, int mode) {
        this.mode = mode;
        this.speech = textToSpeech;
    }

    @Override  // java.lang.Runnable
    public void run() {
        int mode = this.mode;
        TextToSpeech speech = this.speech;
        switch(mode) {
            case 0: {
                // Mode 0 calls the engine directly, so the engine must be non-null and any
                // exception propagates to the thread running the task.
                int defaultMode = CoachOptionActivity.DEFAULT_MODE;
                speech.stop();
                speech.shutdown();
                return;
            }
            default: {
                // Other modes tolerate a null engine and swallow errors; separate try blocks let
                // shutdown run even when stop throws.
                if(speech != null) {
                    try {
                        speech.stop();
                    }
                    catch(Exception ignored) {
                    }

                    try {
                        speech.shutdown();
                    }
                    catch(Exception ignored) {
                    }
                }

                return;
            }
        }
    }
}
