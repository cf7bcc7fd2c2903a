package analytics;

import android.util.Log;

/**
 * The app's crash-report context: keys describing the workout in progress and caught exceptions. With no crash
 * reporting service here, they go to the local log.
 */
public final class Analytics {
    private static final String TAG = "Analytics";
    private static Analytics instance;

    public static synchronized Analytics getInstance() {
        if (instance == null) instance = new Analytics();
        return instance;
    }

    public void setIntKey(int value, String key) {
        Log.d(TAG, key + " = " + value);
    }

    public void setStringKey(String key, String value) {
        Log.d(TAG, key + " = " + value);
    }

    public void log(String message) {
        Log.d(TAG, message);
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "recorded", throwable);
    }

    /** The same key setters, under the names the workout screens call them by. */
    public void logInt(int value, String key) { setIntKey(value, key); }
    public void putValue(int value, String key) { setIntKey(value, key); }
    public void put(int value, String key) { setIntKey(value, key); }
    public void record(int value, String key) { setIntKey(value, key); }
    public void logString(String key, String value) { setStringKey(key, value); }
}
