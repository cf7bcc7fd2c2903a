/*
 * Runs text-to-speech actions one at a time on a shared single-thread executor, wrapping each
 * Runnable in a TaskRunnable. Scheduling failures are logged and dropped, not thrown.
 */
package app.signin;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.thread.ThreadFactory;
import background.TaskRunnable;

public abstract class TtsExecutor {
    public static final ExecutorService executor = 
        Executors.newSingleThreadExecutor(new ThreadFactory(1));

    public static void execute(Runnable command) {
        try {
            executor.execute(new TaskRunnable(1, command));
        } catch (Exception e) {
            Log.w("TtsExecutor", "Could not schedule TTS action: " + e.getMessage());
        }
    }
}
