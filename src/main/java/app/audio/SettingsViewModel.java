/*
 * Holds settings as LiveData, each filled once from PreferenceStore when the model is built: the
 * music file (default "Default.mp3"), the volume, music on (default true) and the TTS voice, plus
 * a paused flag. Nothing here reloads them after construction.
 */
package app.audio;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import app.signin.MultiTargetAdapter;
import prefs.PreferenceStore;

public class SettingsViewModel extends AndroidViewModel {
    public final MultiTargetAdapter repository;
    public final MutableLiveData musicFileLive;
    public final MutableLiveData voiceLive;
    public final MutableLiveData<Boolean> musicOnLive;
    public final MutableLiveData pausedLive;
    public final MutableLiveData ttsVoiceLive;

    public SettingsViewModel(Application application) {
        super(application);
        this.repository = new MultiTargetAdapter(application);
        PreferenceStore prefs = PreferenceStore.getInstance(application);
        musicFileLive = new MutableLiveData();
        musicFileLive.setValue(prefs.preferences.getString("BACK_GROUND_MUSIC_FILE", "Default.mp3"));
        voiceLive = new MutableLiveData();
        voiceLive.setValue(prefs.getMusicVolume());
        musicOnLive = new MutableLiveData();
        musicOnLive.setValue(prefs.preferences.getBoolean("MUSIC_ON", true));
        pausedLive = new MutableLiveData();
        // The paused state is not read from preferences; it always starts false.
        pausedLive.setValue(Boolean.FALSE);
        ttsVoiceLive = new MutableLiveData();
        ttsVoiceLive.setValue(prefs.getTtsVoice());
    }

    /**
     * Updates only the LiveData, not PreferenceStore; as with any LiveData.setValue, it must be
     * called on the main thread.
     */
    public final void setPaused(Boolean bool) {
        this.pausedLive.setValue(bool);
    }
}
