package com.google.firebase.remoteconfig;

/** Tests set Remote Config values as the server would send them (the stand-in's package-private map). */
public final class TestRemoteConfig {
    public static void set(String key, String value) {
        FirebaseRemoteConfig.values.put(key, value);
    }

    public static void clear() {
        FirebaseRemoteConfig.values.clear();
    }
}
