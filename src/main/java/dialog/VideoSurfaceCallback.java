/*
 * Surface lifecycle hooks for CustomVideoView. Creation stores the holder and opens the video, a
 * size change may start playback, and destruction clears the holder, hides the controller and
 * releases the player.
 */
package dialog;

import android.view.SurfaceHolder;

import mint.woman.female.workout.custom.CustomVideoView;

public final class VideoSurfaceCallback implements SurfaceHolder.Callback {
   public final CustomVideoView videoView;

   public VideoSurfaceCallback(CustomVideoView videoView) {
      this.videoView = videoView;
   }

   public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
      CustomVideoView view = this.videoView;
      view.surfaceWidth = width;
      view.surfaceHeight = height;
      boolean shouldPlay;
      if (view.targetState == 3) {
         shouldPlay = true;
      } else {
         shouldPlay = false;
      }

      boolean sizeMatches;
      if (view.videoWidth == width && view.videoHeight == height) {
         sizeMatches = true;
      } else {
         sizeMatches = false;
      }

      // Playback needs a player, a targetState of 3 and a surface matching the video size. These
      // are the same conditions VideoPreparedListener checks, so whichever callback sees them all
      // met starts the video.
      if (view.mediaPlayer != null && shouldPlay && sizeMatches) {
         int seekPosition = view.seekWhenPrepared;
         if (seekPosition != 0) {
            view.seekTo(seekPosition);
         }

         view.start();
      }

   }

   public void surfaceCreated(SurfaceHolder holder) {
      CustomVideoView view = this.videoView;
      view.surfaceHolder = holder;
      view.openVideo();
   }

   public void surfaceDestroyed(SurfaceHolder holder) {
      CustomVideoView view = this.videoView;
      view.surfaceHolder = null;
      if (view.mediaController != null) {
         view.mediaController.hide();
      }

      // The holder is cleared before the release, so nothing is left referring to the destroyed
      // surface.
      view.release(true);
   }
}
