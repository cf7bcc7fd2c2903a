package com.google.firebase.remoteconfig;

/** The test's own hand on the Remote Config stand-in: the values the server would send. */
public final class TestRemoteConfig {
    public static void reset() {
        FirebaseRemoteConfig.values.clear();
    }

    public static void set(String key, String value) {
        FirebaseRemoteConfig.values.put(key, value);
    }
}
