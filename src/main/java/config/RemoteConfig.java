package config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * The app's remote flags and settings, read from Firebase Remote Config.
 */
public final class RemoteConfig {
    private static final RemoteConfig INSTANCE = new RemoteConfig();

    private final FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String key) {
        return config.getBoolean(key);
    }

    /** A flag is on when its value is true. */
    public boolean isEnabled(String key) {
        return config.getBoolean(key);
    }

    public String getString(String key) {
        return config.getString(key);
    }

    public long getLong(String key) {
        return config.getLong(key);
    }
}
