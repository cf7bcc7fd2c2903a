package app.voice;

import androidx.lifecycle.I_2;
import androidx.lifecycle.a0_2;

public class VoiceViewModel extends a0_2 {
    public final I_2 voiceLiveData;

    public VoiceViewModel() {
        // Starts at "default", the same id the default voice row uses.
        this.voiceLiveData = new I_2("default");
    }
}
