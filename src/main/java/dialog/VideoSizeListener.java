/*
 * Updates the stored video size whenever the player reports a change. When both dimensions are
 * nonzero, it fixes the surface to that size and requests a new layout so the view re-measures.
 */
package dialog;

import android.media.MediaPlayer;

import mint.woman.female.workout.custom.CustomVideoView;

public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
   public final CustomVideoView videoView;

   public VideoSizeListener(CustomVideoView videoView) {
      this.videoView = videoView;
   }

   public void onVideoSizeChanged(MediaPlayer player, int width, int height) {
      CustomVideoView view = this.videoView;
      view.videoWidth = player.getVideoWidth();
      view.videoHeight = player.getVideoHeight();
      if (view.videoWidth != 0 && view.videoHeight != 0) {
         view.getHolder().setFixedSize(view.videoWidth, view.videoHeight);
         view.requestLayout();
      }

   }
}
