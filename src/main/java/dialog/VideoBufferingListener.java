/*
 * Records the buffering percentage that MediaPlayer reports into the video view's bufferPercentage
 * field, replacing the previous value on each update.
 */
package dialog;

import android.media.MediaPlayer;

import mint.woman.female.workout.custom.CustomVideoView;

public final class VideoBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
   public final CustomVideoView videoView;

   public VideoBufferingListener(CustomVideoView videoView) {
      this.videoView = videoView;
   }

   public void onBufferingUpdate(MediaPlayer player, int percent) {
      this.videoView.bufferPercentage = percent;
   }
}
