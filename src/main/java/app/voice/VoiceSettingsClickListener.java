/*
 * Opens system TTS screens from the default-voice row. Mode 0 opens the TTS settings screen, and
 * any other mode asks the Google TTS engine to install voice data. Both start in a new task from
 * the adapter's activity, and both log the error instead of crashing when the screen cannot be
 * started.
 */
package app.voice;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;
import android.view.View;

public final class VoiceSettingsClickListener implements View.OnClickListener {
    public final int mode;
    public final VoiceAdapter adapter;

    public VoiceSettingsClickListener(VoiceAdapter voiceAdapter, int mode) {
        this.mode = mode;
        this.adapter = voiceAdapter;
    }

    @Override  // android.view.View$OnClickListener
    public void onClick(View v) {
        switch(this.mode) {
            case 0: {
                VoiceAdapter adapter = this.adapter;
                adapter.getClass();
                try {
                    Intent intent = new Intent();
                    // Action string for the system TTS settings screen; any failure to start it is
                    // only printed.
                    intent.setAction("com.android.settings.TTS_SETTINGS");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    adapter.activity.startActivity(intent);
                }
                catch(Exception e) {
                    e.printStackTrace();
                }

                return;
            }
            default: {
                VoiceAdapter adapter = this.adapter;
                adapter.getClass();
                Intent intent = new Intent("android.speech.tts.engine.INSTALL_TTS_DATA");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Pinned to the Google TTS package, so on a device without it the call lands in
                // the ActivityNotFoundException branch.
                intent.setPackage("com.google.android.tts");
                try {
                    adapter.activity.startActivity(intent);
                }
                catch(ActivityNotFoundException e) {
                    Log.e("HAHA", "Failed to install TTS data, no acitivty found for " + intent + ")");
                    return;
                }

                return;
            }
        }
    }
}
