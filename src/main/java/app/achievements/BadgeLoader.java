package app.achievements;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.workout.task.WorkoutTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BadgeLoader {
    /**
     * A single thread, so loads run one at a time in the order they were submitted.
     */
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void load(Context context, LoadListener listener) {
        // The application context keeps the queued task from holding on to an Activity.
        Context appContext = context.getApplicationContext();
        EXECUTOR.execute(new WorkoutTask(13, appContext, listener));
    }
}
