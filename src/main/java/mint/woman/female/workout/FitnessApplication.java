package mint.woman.female.workout;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

/**
 * The application: a static handle on itself for the screens, and the state they share.
 */
public class FitnessApplication extends Application {
    public static FitnessApplication instance;

    public final AppState appState = new AppState();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * State that outlives one screen: the native ads loaded for the first-run screens, each null until one
     * arrives.
     */
    public static final class AppState {
        public final MutableLiveData<Object> data = new MutableLiveData<>();
        public final MutableLiveData<Object> nativeAdData = new MutableLiveData<>();
        public final MutableLiveData<Object> nativeAd = new MutableLiveData<>();
    }
}
