package app.signin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.premium.Callback;
import app.thread.ThreadFactory;

/**
 * Decrypts workout videos into the cache directory on one background thread and hands the
 * resulting file to the caller's callback on the main thread. A file that is already there is
 * reused.
 */
public abstract class WorkoutVideoCache {

  /**
   * For example, program 3, day 2, video 5 maps to cacheDir/workout_video/3_2_5.mp4.
   */
  public static File fileFor(Context context, int programId, int dayIndex, int videoIndex) {
    File dir = new File(context.getCacheDir(), "workout_video");
    return new File(dir, programId + "_" + dayIndex + "_" + videoIndex + ".mp4");
  }

  /**
   * Loads (decrypting if needed) the video at {@code videoIndex} of program {@code programId} /
   * day {@code dayIndex}; passes the decrypted file (or {@code null}) to {@code callback} on the
   * main thread.
   */
  public static void loadVideo(Context context, int programId, int dayIndex, int videoIndex, Callback callback) {
    // The application context keeps queued tasks from holding on to the caller's activity.
    Context appContext = context.getApplicationContext();
    File out = fileFor(appContext, programId, dayIndex, videoIndex);
    executor.execute(new VideoDecryptTask(appContext, out, programId, dayIndex, videoIndex, callback));
  }

  public static final Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * With one thread, decrypts run one at a time, so a second load of the same video finds the
   * first one's file and reuses it.
   */
  public static final ExecutorService executor =
      Executors.newSingleThreadExecutor(new ThreadFactory(2));
}
