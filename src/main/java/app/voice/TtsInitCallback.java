/*
 * Bridges TextToSpeech initialisation to background work. When the engine reports its init status,
 * the callback hands the status, the coach screen, the shared engine array and the wanted language
 * to a mode-0 TtsTask on TtsExecutor.
 */
package app.voice;

import android.speech.tts.TextToSpeech;

import app.signin.TtsExecutor;

import mint.woman.female.workout.activity.ui.settings.CoachOptionActivity;

// TTS engine init callback
public final class TtsInitCallback implements TextToSpeech.OnInitListener {
    public final CoachOptionActivity activity;
    /**
     * The engine is passed through an array, so the task reads slot 0 when it runs, not when this
     * callback was built.
     */
    public final TextToSpeech[] speechEngines;
    public final String language;

    public TtsInitCallback(CoachOptionActivity activity, TextToSpeech[] speechEngines, String language) {
        this.activity = activity;
        this.speechEngines = speechEngines;
        this.language = language;
    }

    @Override  // android.speech.tts.TextToSpeech$OnInitListener
    public void onInit(int status) {
        int defaultMode = CoachOptionActivity.DEFAULT_MODE;
        CoachOptionActivity activity = this.activity;
        // The status becomes the task's index, and the task goes on only when it is 0, the value
        // of TextToSpeech.SUCCESS.
        TtsExecutor.execute(new TtsTask(status, 0, activity, this.speechEngines, this.language));
    }
}
