/*
 * Completion handler for CustomVideoView. It sets both currentState and targetState to 5, hides
 * any media controller, and then forwards the event to the client's completion listener, passing
 * the view's own mediaPlayer.
 */
package dialog;

import android.media.MediaPlayer;

import mint.woman.female.workout.custom.CustomVideoView;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
   public final CustomVideoView videoView;

   public VideoCompletionListener(CustomVideoView videoView) {
      this.videoView = videoView;
   }

   public void onCompletion(MediaPlayer player) {
      CustomVideoView view = this.videoView;
      view.currentState = 5;
      view.targetState = 5;
      if (view.mediaController != null) {
         view.mediaController.hide();
      }

      MediaPlayer.OnCompletionListener listener = view.onCompletionListener;
      if (listener != null) {
         listener.onCompletion(view.mediaPlayer);
      }

   }
}
