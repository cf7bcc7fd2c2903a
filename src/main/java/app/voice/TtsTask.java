/*
 * Runnable that runs speech work off the main thread, chosen by mode. Mode 0 finishes engine setup
 * for the coach screen after init: it sets the language and posts the default engine name and
 * voice locale back to the UI thread. Mode 1 speaks one text for a VoiceManager, guarded by a
 * generation number so that stale requests are dropped. When speaking fails, it posts a
 * PlaybackRunnable through the manager's handler.
 */
package app.voice;

import app.tasks.DispatchRunnable;

import app.audio.PlaybackRunnable;
import app.audio.VoiceManager;


import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

import mint.woman.female.workout.activity.ui.settings.CoachOptionActivity;

// Runs one of three deferred tasks, selected by mode
public final class TtsTask implements Runnable {
    public final int mode;
    public final Object target;
    public final Object payload;
    public final int index;
    public final Object arg;

    /**
     * General constructor: value is stored as index, which mode 0 treats as the init status.
     */
    public TtsTask(int value, int mode, Object target, Object payload, Object arg) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
        this.index = value;
        this.arg = arg;
    }

    /**
     * Mode 1 constructor: generation is stored as index, text as arg and utteranceId as payload.
     */
    public TtsTask(VoiceManager am, int generation, String text, String utteranceId) {
        this.mode = 1;
        this.target = am;
        this.index = generation;
        this.arg = text;
        this.payload = utteranceId;
    }

    @Override
    public void run() {
        Object target = this.target;
        int mode = this.mode;
        Object payload = this.payload;
        int index = this.index;
        Object arg = this.arg;
        switch(mode) {
            case 0: {
                CoachOptionActivity activity = (CoachOptionActivity)target;
                int defaultMode = CoachOptionActivity.DEFAULT_MODE;
                TextToSpeech textToSpeech = ((TextToSpeech[])payload)[0];
                // Proceeds only on status 0, with an engine that is still the activity's current
                // one and a non-empty language; an engine replaced in the meantime is ignored.
                if(index != 0 || textToSpeech == null || textToSpeech != activity.textToSpeech || ((String)arg).isEmpty()) {
                    return;
                }

                textToSpeech.setLanguage(new Locale(((String)arg)));
                String engineName = textToSpeech.getDefaultEngine();
                Locale locale = textToSpeech.getDefaultVoice() != null ? textToSpeech.getDefaultVoice().getLocale() : null;
                activity.runOnUiThread(new DispatchRunnable(activity, engineName, locale, 15));
                return;
            }
            case 1: {
                VoiceManager am = (VoiceManager)target;
                TextToSpeech tts = am.tts;
                // The generation check drops requests that were queued before a newer one, and a
                // released manager is also skipped.
                if(tts == null || am.released || index != am.generation) {
                    return;
                }

                try {
                    // Stopping first cuts off any utterance in progress before the new text
                    // starts.
                    tts.stop();
                }
                catch(Exception ignored) {
                }

                // -1 equals TextToSpeech.ERROR, so a thrown exception and a rejected speak call
                // take the same path; queue mode 0 below is QUEUE_FLUSH.
                int result = -1;
                try {
                    result = tts.speak(((String)arg), 0, null, ((String)payload));
                }
                catch(Exception e) {
                    Log.w("AudioAppManager", "TTS speak failed: " + e.getMessage());
                }

                if(result == -1) {
                    Log.w("AudioAppManager", "TTS speak rejected, skipping item");
                    am.handler.post(new PlaybackRunnable(am, index, ((String)payload), 0));
                }
                return;
            }
            // The default mode (a data-transport uploader copy merged into the class) is left out: see README.
        }
    }
}
