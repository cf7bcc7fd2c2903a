/*
 * Runnable that carries one int and a target object, with its kind choosing what to do. It can
 * pass the int to an IntConsumer, finish text-to-speech setup for a VoiceManager using the int as
 * the init status, set a SideSheetBehavior state, or report a font retrieval failure code.
 */
package app.text;

import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;

import app.audio.TtsRunnable;
import app.audio.UtteranceListener;
import app.audio.VoiceManager;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.Locale;
import java.util.function.IntConsumer;

public final class IntArgRunnable implements Runnable {

  public final int kind;
  public final Object target;
  public final int value;

  public IntArgRunnable(Object target, int value, int kind) {
    this.kind = kind;
    this.target = target;
    this.value = value;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        ((IntConsumer) target).accept(value);
        return;
      case 1:
        VoiceManager manager = (VoiceManager) target;
        // The value is the TextToSpeech init status, where 0 is TextToSpeech.SUCCESS.
        int status = value;
        TextToSpeech tts = manager.tts;
        // A released manager, or one without an engine, is ignored, so a late init callback does
        // nothing.
        if (!manager.released && tts != null) {
          if (status != 0) {
            Log.w("AudioAppManager", "TTS init failed: " + status);
            return;
          }
          try {
            int setLanguage = tts.setLanguage(manager.locale);
            // -1 and -2 are TextToSpeech.LANG_MISSING_DATA and LANG_NOT_SUPPORTED; either one
            // falls back to the device's default locale.
            if (setLanguage == -1 || setLanguage == -2) {
              Log.w("AudioAppManager", "TTS language not supported: " + manager.locale + ", fallback to default");
              tts.setLanguage(Locale.getDefault());
            }
          } catch (Exception exception) {
            Log.w("AudioAppManager", "setLanguage failed: " + exception.getMessage());
          }
          try {
            tts.setOnUtteranceProgressListener(new UtteranceListener(manager));
          } catch (Exception exception) {
            Log.w("AudioAppManager", "setOnUtteranceProgressListener failed: " + exception.getMessage());
            // If the progress listener cannot be set, the follow-up TtsRunnable is not posted.
            return;
          }
          // The TtsRunnable of kind 1 is posted to the manager's handler only after language and
          // listener setup.
          manager.handler.post(new TtsRunnable(manager, 1));
          return;
        }
        return;
      case 2:
        SideSheetBehavior behavior = (SideSheetBehavior) target;
        // Settles the sheet to the state; does nothing when no view is available.
        behavior.setState(value);
        return;
      // Any kind other than 0, 1 and 2 treats the target as a FontCallback and the value as the
      // failure reason.
      default:
        ((ResourcesCompat.FontCallback) target).onFontRetrievalFailed(value);
        return;
    }
  }
}
