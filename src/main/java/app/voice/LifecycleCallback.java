/*
 * Observes WorkInfo updates for a download job and updates the owning screen when the job ends.
 * Kind 0 drives the coach voice screen: on success it clears the installing marker, marks the
 * voice selected, saves its id and label under the current engine key and plays a test; on failure
 * it clears the marker and shows a toast. Any finished state clears the activity's downloading
 * flag. Any other kind drives the sounds screen: on success it starts background music from the
 * track file and sets the adapter's download state to 1.
 */
package app.voice;



import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import androidx.appcompat.app.AppCompatActivity;

import mint.woman.female.workout.activity.ui.settings.CoachOptionActivity;
import mint.woman.female.workout.activity.ui.sounds.SoundsActivity;

import prefs.PreferenceStore;

import track.Track;

public final class LifecycleCallback implements Observer {
    public final int kind;
    public final AppCompatActivity owner;
    public final Object payload;

    /**
     * The activity must match the kind, CoachOptionActivity for 0 and SoundsActivity otherwise, or
     * onChanged fails on the cast.
     */
    public LifecycleCallback(AppCompatActivity exerciseReplaceListener, Object payload, int kind) {
        this.kind = kind;
        this.owner = exerciseReplaceListener;
        this.payload = payload;
    }

    @Override  // androidx.lifecycle.Observer
    public void onChanged(Object object) {
        Object payload = this.payload;
        AppCompatActivity owner = this.owner;
        WorkInfo progress = (WorkInfo)object;
        switch(this.kind) {
            case 0: {
                int defaultMode = CoachOptionActivity.DEFAULT_MODE;
                CoachOptionActivity activity = (CoachOptionActivity)owner;
                activity.getClass();
                // With no WorkInfo there is no state to act on, so the screen is left unchanged.
                if(progress == null) {
                    return;
                }

                // Skipping a finishing or destroyed activity keeps the code from touching the
                // views and preferences of a screen that is going away.
                if(progress.getState() == WorkInfo.State.SUCCEEDED && !activity.isFinishing() && !activity.isDestroyed()) {
                    VoiceAdapter adapter = activity.adapter;
                    // The payload for kind 0 must be the VoiceOption being downloaded.
                    VoiceOption voice = (VoiceOption)payload;
                    if(adapter != null) {
                        // Clearing installingId makes that row drop its progress bar and show the
                        // choose icon again.
                        adapter.installingId = "";
                        adapter.notifyDataSetChanged();
                        VoiceAdapter currentAdapter = activity.adapter;
                        currentAdapter.selectedId = voice.id;
                        currentAdapter.notifyDataSetChanged();
                        activity.adapter.setSelectedVoice(voice.name);
                    }

                    PreferenceStore prefs = activity.voicePrefs;
                    if(prefs != null) {
                        prefs.setVoiceId(prefs.getEngineKey(), voice.id);
                        PreferenceStore currentPrefs = activity.voicePrefs;
                        currentPrefs.setVoiceLabel(currentPrefs.getEngineKey(), voice.name);
                    }

                    activity.playTestVoice(voice);
                }

                if(progress.getState() == WorkInfo.State.FAILED && !activity.isFinishing() && !activity.isDestroyed()) {
                    activity.adapter.installingId = "";
                    activity.adapter.notifyDataSetChanged();
                    Toast.makeText(activity, "Download Failed!", Toast.LENGTH_SHORT).show();
                }

                // isFinished is true for SUCCEEDED, FAILED and CANCELLED, so a cancelled download
                // also frees the flag and lets another download start.
                if(progress.getState().isFinished()) {
                    activity.downloading = false;
                }

                return;
            }
            default: {
                int zeroIndex = SoundsActivity.ZERO_INDEX;
                SoundsActivity activity = (SoundsActivity)owner;
                activity.getClass();
                if(progress.getState() == WorkInfo.State.SUCCEEDED) {
                    Log.d("HAHA", "download Done!");
                    // The payload for other kinds must be the Track whose file was downloaded.
                    activity.playBackgroundMusic(((Track)payload).getFile());
                    activity.adapter.downloadState = 1;
                    activity.adapter.notifyDataSetChanged();
                }

                return;
            }
        }
    }
}
