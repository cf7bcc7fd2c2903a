/*
 * Error handler for CustomVideoView. It logs "Error: what,extra" under the view's tag, sets both
 * states to -1, hides the controller and forwards the error to the client listener.
 */
package dialog;

import android.media.MediaPlayer;
import android.util.Log;

import mint.woman.female.workout.custom.CustomVideoView;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
   public final CustomVideoView videoView;

   public VideoErrorListener(CustomVideoView videoView) {
      this.videoView = videoView;
   }

   public boolean onError(MediaPlayer player, int what, int extra) {
      CustomVideoView view = this.videoView;
      StringBuilder message = new StringBuilder();
      message.append("Error: ");
      message.append(what);
      message.append(",");
      message.append(extra);
      Log.d(view.tag, message.toString());
      view.currentState = -1;
      view.targetState = -1;
      if (view.mediaController != null) {
         view.mediaController.hide();
      }

      MediaPlayer.OnErrorListener listener = view.onErrorListener;
      if (listener != null) {
         listener.onError(view.mediaPlayer, what, extra);
      }

      // Returning true marks the error as handled, so MediaPlayer does not go on to call the
      // completion listener. The client listener's own result is ignored.
      return true;
   }
}
