/*
 * Handles taps on a voice row: mode 0 is the choose icon and any other mode is the play icon, and
 * both act on the adapter's host screen. The default voice is previewed through the system engine:
 * any playing MediaPlayer clip is stopped, the row is marked playing, a LockScreenRunnable is
 * posted after two seconds and the test text is spoken on TtsExecutor. A downloadable voice is
 * looked for under files/voice/<engine key>/<id>/. If the folder or its ready file is missing, a
 * download starts unless one is already running; otherwise the voice plays. Only the choose mode
 * saves the voice as selected.
 */
package app.voice;

import tasks.LockScreenRunnable;

import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.ui.settings.CoachOptionActivity;

import app.signin.TtsExecutor;
import app.signin.WorkoutUtils;

import app.workout.task.WorkoutTask;

import prefs.PreferenceStore;

public final class VoiceItemClickListener implements View.OnClickListener {
    public final int mode;
    public final VoiceAdapter adapter;
    public final VoiceOption voice;

    public VoiceItemClickListener(VoiceAdapter adapter, VoiceOption voiceOption, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.voice = voiceOption;
    }

    @Override  // android.view.View$OnClickListener
    public void onClick(View v) {
        int mode = this.mode;
        VoiceAdapter adapter = this.adapter;
        switch(mode) {
            case 0: {
                CoachOptionActivity activity = adapter.host;
                if(activity == null) {
                    return;
                }

                // Marks the row as playing at once, before checking whether the voice is on disk.
                activity.adapter.setSelectedVoice(this.voice.name);
                String id = this.voice.id;
                // "default" stands for the built-in engine voice, which needs no download.
                boolean isDefaultVoice = id.equals("default");
                String name = this.voice.name;
                if(isDefaultVoice) {
                    activity.adapter.selectedId = id;
                    activity.adapter.notifyDataSetChanged();
                    PreferenceStore prefs = activity.voicePrefs;
                    prefs.setVoiceId(prefs.getEngineKey(), id);
                    PreferenceStore prefs2 = activity.voicePrefs;
                    prefs2.setVoiceLabel(prefs2.getEngineKey(), name);
                    // Stopping and resetting returns the MediaPlayer to its idle state, so it can
                    // be prepared again for the next clip.
                    if(activity.mediaPlayer.isPlaying()) {
                        activity.mediaPlayer.stop();
                        activity.mediaPlayer.reset();
                    }

                    activity.adapter.setSelectedVoice(name);
                    // The runnable is delayed two seconds through a Handler on the thread that
                    // received the click.
                    new Handler().postDelayed(new LockScreenRunnable(activity, 8), 2000L);
                    TextToSpeech speech = activity.textToSpeech;
                    if(speech != null) {
                        String testText = activity.getString(R.string.test_voice);
                        // The test text is spoken off the main thread, and only when an engine
                        // exists.
                        TtsExecutor.execute(new WorkoutTask(6, speech, testText));
                    }

                    return;
                }

                String voiceDir = activity.getFilesDir() + "/voice/" + activity.voicePrefs.getEngineKey() + "/" + id + "/";
                File dir = new File(voiceDir);
                // mkdirs creates the folder here, so a later tap reaches the ready-file check
                // instead.
                if(!dir.exists()) {
                    dir.mkdirs();
                    // The activity's downloading flag is cleared by the WorkInfo observer when the
                    // work finishes, which allows only one download at a time.
                    if(!activity.downloading) {
                        activity.downloadVoicePack(this.voice);
                        return;
                    }

                    Toast.makeText(activity, "Downloading..,", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The ready file's name is the md5 of the ready-to-go prompt; it marks that the
                // pack finished downloading.
                File readyFile = new File(voiceDir, WorkoutUtils.md5(activity.getString(R.string.wp_ready_to_go)));
                if(!readyFile.exists()) {
                    if(!activity.downloading) {
                        activity.downloadVoicePack(this.voice);
                        return;
                    }

                    Toast.makeText(activity, "Downloading..,", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The pack is complete, so the id and label are saved under the current engine key
                // and the test plays.
                activity.adapter.selectedId = id;
                activity.adapter.notifyDataSetChanged();
                PreferenceStore prefs3 = activity.voicePrefs;
                prefs3.setVoiceId(prefs3.getEngineKey(), id);
                PreferenceStore prefs4 = activity.voicePrefs;
                prefs4.setVoiceLabel(prefs4.getEngineKey(), name);
                activity.playTestVoice(this.voice);
                return;
            }
            default: {
                CoachOptionActivity activity = adapter.host;
                if(activity == null) {
                    return;
                }

                VoiceOption voice = this.voice;
                if(voice.id.equals("default")) {
                    if(activity.mediaPlayer.isPlaying()) {
                        activity.mediaPlayer.stop();
                        activity.mediaPlayer.reset();
                    }

                    activity.adapter.setSelectedVoice(voice.name);
                    // Same preview flow as choosing the default voice, but nothing is saved and a
                    // different LockScreenRunnable mode is used.
                    new Handler().postDelayed(new LockScreenRunnable(activity, 17), 2000L);
                    TextToSpeech speech = activity.textToSpeech;
                    if(speech != null) {
                        String testText = activity.getString(R.string.test_voice);
                        TtsExecutor.execute(new WorkoutTask(6, speech, testText));
                    }

                    return;
                }

                String voiceDir = new StringBuilder().append(activity.getFilesDir()).append("/voice/").append(activity.voicePrefs.getEngineKey()).append("/").append(voice.id).append("/").toString();
                File dir = new File(voiceDir);
                if(!dir.exists()) {
                    dir.mkdirs();
                    if(!activity.downloading) {
                        activity.downloadVoicePack(voice);
                        return;
                    }

                    Toast.makeText(activity, "Downloading..,", Toast.LENGTH_SHORT).show();
                    return;
                }

                File readyFile = new File(voiceDir, WorkoutUtils.md5(activity.getString(R.string.wp_ready_to_go)));
                if(!readyFile.exists()) {
                    if(!activity.downloading) {
                        activity.downloadVoicePack(voice);
                        return;
                    }

                    Toast.makeText(activity, "Downloading..,", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Plays the voice without changing the saved selection.
                activity.playTestVoice(voice);
            }
        }
    }
}
