/*
 * Forwards info events to the client's listener when one is set. Both branches return true, so the
 * client listener's own return value never reaches MediaPlayer.
 */
package dialog;

import android.media.MediaPlayer;

import mint.woman.female.workout.custom.CustomVideoView;

public final class VideoInfoListener implements MediaPlayer.OnInfoListener {
   public final CustomVideoView videoView;

   public VideoInfoListener(CustomVideoView videoView) {
      this.videoView = videoView;
   }

   public boolean onInfo(MediaPlayer player, int what, int extra) {
      MediaPlayer.OnInfoListener listener = this.videoView.onInfoListener;
      if (listener != null) {
         listener.onInfo(player, what, extra);
         return true;
      } else {
         return true;
      }
   }
}
