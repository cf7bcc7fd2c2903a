/*
 * Runnable that produces the file out unless it already has data, then posts a WorkoutTask
 * carrying the callback and either the file or null to WorkoutVideoCache.mainHandler. Output goes
 * first to a sibling .part file and is renamed into place only when it is non-empty.
 */
package app.signin;

import android.content.Context;
import android.util.Log;

import com.minfitness.decode.Decoder;

import java.io.File;

import app.premium.Callback;
import app.workout.task.WorkoutTask;

public final class VideoDecryptTask implements Runnable {

  public final Context context;
  public final File file;
  public final Callback callback;
  public final int programId;
  public final int dayIndex;
  public final int videoIndex;

  public VideoDecryptTask(Context context, File file,
      int programId, int dayIndex, int videoIndex, Callback callback) {
    this.context = context;
    this.file = file;
    this.programId = programId;
    this.dayIndex = dayIndex;
    this.videoIndex = videoIndex;
    this.callback = callback;
  }

  @Override
  public final void run() {
    final int day = dayIndex;
    final File out = file;
    boolean ok = out.length() > 0; // cached
    if (!ok) {
      File parent = out.getParentFile();
      // If the parent directory is missing and cannot be created, ok stays false and null is
      // posted.
      if (parent == null || parent.isDirectory() || parent.mkdirs()) {
        File part = new File(parent, out.getName() + ".part");
        try {
          Context context = this.context;
          // programId 0 reads from the app assets; any other id reads a file under discover in the
          // files directory.
          if (programId == 0) {
            Decoder.c(context.getAssets(), "i/v/video_" + videoIndex, part.getPath());
          } else {
            Decoder.b(context.getFilesDir() + "/discover/" + programId + "/" + day + "/v/video_" + videoIndex, part.getPath());
          }
          // Needs a non-empty part and a successful rename; if either Decoder call throws, this
          // line is skipped, the error is logged and ok stays false.
          ok = part.length() > 0 && part.renameTo(out);
        } catch (Exception e) {
          Log.w("WorkoutVideoCache", "decrypt video_" + videoIndex + " failed: " + e.getMessage());
        } finally {
          // After a successful rename the part path no longer exists, so this removes only
          // leftovers.
          part.delete();
        }
      }
    }

    final File value = ok ? out : null;
    WorkoutVideoCache.mainHandler.post(new WorkoutTask(29, callback, value));
  }
}
