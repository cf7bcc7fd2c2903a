/*
 * Prepared handler for CustomVideoView. It sets currentState to 2 and enables seeking and pausing,
 * notifies the client listener, enables the controller and records the video size, then applies
 * any pending seek. Playback starts here only if the surface already matches the video size.
 * Otherwise VideoSurfaceCallback.surfaceChanged starts playback once the sizes agree.
 */
package dialog;

import android.media.MediaPlayer;
import android.widget.MediaController;

import mint.woman.female.workout.custom.CustomVideoView;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
   public final CustomVideoView videoView;

   public VideoPreparedListener(CustomVideoView videoView) {
      this.videoView = videoView;
   }

   public void onPrepared(MediaPlayer player) {
      CustomVideoView view = this.videoView;
      view.currentState = 2;
      view.canSeekForward = true;
      view.canSeekBack = true;
      view.canPause = true;
      MediaPlayer.OnPreparedListener listener = view.onPreparedListener;
      if (listener != null) {
         listener.onPrepared(view.mediaPlayer);
      }

      MediaController controller = view.mediaController;
      if (controller != null) {
         controller.setEnabled(true);
      }

      view.videoWidth = player.getVideoWidth();
      view.videoHeight = player.getVideoHeight();
      int seekPosition = view.seekWhenPrepared;
      // Zero means no pending position, so no seek is made.
      if (seekPosition != 0) {
         view.seekTo(seekPosition);
      }

      // With an unknown size of 0, there is no surface size to wait for, so a start requested
      // through targetState 3 happens at once.
      if (view.videoWidth != 0 && view.videoHeight != 0) {
         view.getHolder().setFixedSize(view.videoWidth, view.videoHeight);
         if (view.surfaceWidth == view.videoWidth && view.surfaceHeight == view.videoHeight) {
            if (view.targetState == 3) {
               view.start();
               if (view.mediaController != null) {
                  view.mediaController.show();
               }
            } else if (!view.isPlaying() && (seekPosition != 0 || view.getCurrentPosition() > 0) && view.mediaController != null) {
               // show(0) keeps the controller visible until hide() is called; it is used for a
               // paused video that already has a position.
               view.mediaController.show(0);
            }
         }
      } else if (view.targetState == 3) {
         view.start();
      }
   }
}
