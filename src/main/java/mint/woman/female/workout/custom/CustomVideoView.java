/*
 * Puts a MediaPlayer behind MediaController.MediaPlayerControl so that a MediaController can drive
 * a video drawn on this SurfaceView. setVideoURI stores the source and calls openVideo, which
 * builds and prepares a new player only once the surface callback has supplied surfaceHolder. The
 * listeners and surface callback in the dialog package receive this view and work through its
 * public fields. The playback methods act on the player only in a playback state; otherwise they
 * just record targetState or seekWhenPrepared.
 */
package mint.woman.female.workout.custom;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.MediaController;

import dialog.VideoBufferingListener;
import dialog.VideoCompletionListener;
import dialog.VideoErrorListener;
import dialog.VideoInfoListener;
import dialog.VideoPreparedListener;
import dialog.VideoSizeListener;
import dialog.VideoSurfaceCallback;

/**
 * The video view of the workout screens: a SurfaceView that plays one video with its own MediaPlayer. States:
 * -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 playback completed. The listeners in the
 * dialog package move it between them; targetState is what the caller asked for, so a start before the
 * player or the surface is ready happens once both are.
 */
public class CustomVideoView extends SurfaceView implements MediaController.MediaPlayerControl {
    public String tag = "CustomVideoView";
    public Uri uri;
    public int currentState = 0;
    /**
     * Set by start and pause even when the player is not ready, unlike currentState, which follows
     * the player.
     */
    public int targetState = 0;
    public SurfaceHolder surfaceHolder;
    public MediaPlayer mediaPlayer;
    /**
     * Video and surface sizes stay 0 until set from outside; with a 0 video size onMeasure keeps
     * the parent's default size.
     */
    public int videoWidth;
    public int videoHeight;
    public int surfaceWidth;
    public int surfaceHeight;
    public MediaController mediaController;
    public MediaPlayer.OnCompletionListener onCompletionListener;
    public MediaPlayer.OnPreparedListener onPreparedListener;
    public MediaPlayer.OnErrorListener onErrorListener;
    public MediaPlayer.OnInfoListener onInfoListener;
    public int bufferPercentage;
    /**
     * A seek asked for before the player was ready, in milliseconds; 0 means none.
     */
    public int seekWhenPrepared;
    public boolean canPause;
    public boolean canSeekBack;
    public boolean canSeekForward;

    public CustomVideoView(Context context) {
        super(context);
        init();
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The surface callback supplies surfaceHolder, without which openVideo does nothing.
        getHolder().addCallback(new VideoSurfaceCallback(this));
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps the video's aspect ratio inside the space the parent gives.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        // getDefaultSize returns the video size when the parent leaves the size unspecified, and
        // otherwise the size the parent offers.
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            // Cross-multiplying compares the aspect ratios without division; for a 1920x1080 video
            // in 1000x1000, 1920*1000 > 1000*1080, so height becomes 1000*1080/1920 = 562.
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else if (videoWidth * height < width * videoHeight) {
                // A taller video, such as 720x1280 in 1000x1000, keeps the height and gets width
                // 1000*720/1280 = 562.
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        // A new video starts from the beginning, dropping any pending seek.
        seekWhenPrepared = 0;
        openVideo();
        // The video size can change with the source, so the view is measured and drawn again.
        requestLayout();
        invalidate();
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    /** Opens the player once both a video and a surface are there. */
    public void openVideo() {
        // Without both a source and a surface this returns with no change, so it has to be called
        // again once the missing one is set.
        if (uri == null || surfaceHolder == null) {
            return;
        }
        // release(false) drops any previous player but keeps targetState, so a start asked for
        // before opening still applies.
        release(false);
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(new VideoPreparedListener(this));
            mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeListener(this));
            mediaPlayer.setOnCompletionListener(new VideoCompletionListener(this));
            mediaPlayer.setOnErrorListener(new VideoErrorListener(this));
            mediaPlayer.setOnInfoListener(new VideoInfoListener(this));
            mediaPlayer.setOnBufferingUpdateListener(new VideoBufferingListener(this));
            bufferPercentage = 0;
            mediaPlayer.setDataSource(getContext(), uri);
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build());
            mediaPlayer.setScreenOnWhilePlaying(true);
            // Preparation runs in the background; the state stays 1 until the prepared listener
            // changes it.
            mediaPlayer.prepareAsync();
            currentState = 1;
        } catch (Exception e) {
            Log.w(tag, "Unable to open content: " + uri, e);
            // Both states go to -1 and the error listener is called directly, so a failed open is
            // handled like a player error.
            currentState = -1;
            targetState = -1;
            new VideoErrorListener(this).onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void setMediaController(MediaController controller) {
        // The old controller is hidden before it is replaced.
        if (mediaController != null) {
            mediaController.hide();
        }
        mediaController = controller;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    /** Releases the player; with clearTarget the requested state is dropped too. */
    public void release(boolean clearTarget) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = 0;
            // Only release() clears the request; openVideo passes false to keep it.
            if (clearTarget) {
                targetState = 0;
            }
        }
    }

    public void release() {
        release(true);
    }

    public void releasePlayer() {
        stopPlayback();
    }

    public void stopPlayback() {
        if (mediaPlayer != null) {
            // Unlike release, this stops playback first and always clears targetState.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = 0;
            targetState = 0;
        }
    }

    public boolean isInPlaybackState() {
        // Only states 2 to 5 (prepared, playing, paused, completed) let the player be used.
        return mediaPlayer != null && currentState != -1 && currentState != 0 && currentState != 1;
    }

    @Override
    public void start() {
        // Before preparation only the request is recorded.
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = 3;
        }
        targetState = 3;
    }

    @Override
    public void pause() {
        // Pausing a player that is not playing changes nothing but the request.
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = 4;
        }
        targetState = 4;
    }

    public void pauseVideo() {
        pause();
    }

    @Override
    public int getDuration() {
        // -1 means the duration is not known yet.
        return isInPlaybackState() ? mediaPlayer.getDuration() : -1;
    }

    @Override
    public int getCurrentPosition() {
        return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int position) {
        // Before preparation the position is kept in seekWhenPrepared instead.
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(position);
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = position;
        }
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        // Reset to 0 by each openVideo; without a player it reads as 0.
        return mediaPlayer != null ? bufferPercentage : 0;
    }

    @Override
    public boolean canPause() {
        return canPause;
    }

    @Override
    public boolean canSeekBackward() {
        return canSeekBack;
    }

    @Override
    public boolean canSeekForward() {
        return canSeekForward;
    }

    @Override
    public int getAudioSessionId() {
        return mediaPlayer != null ? mediaPlayer.getAudioSessionId() : 0;
    }
}
