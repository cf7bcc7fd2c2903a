/*
 * ViewModel holding the chosen voice as LiveData, starting at "default" so observers receive a
 * value at once.
 */
package app.voice;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class VoiceViewModel extends ViewModel {
    public final MutableLiveData<String> voiceLiveData;

    public VoiceViewModel() {
        this.voiceLiveData = new MutableLiveData<>("default");
    }
}
