/*
 * Restarts a PlayFragment's video when posted after a delay; both kinds call start() on the
 * fragment's video view.
 */
package app.fitness.ui;


public final class VideoStartRunnable implements Runnable {
    public final int kind;
    public final PlayFragment workout;

    public VideoStartRunnable(PlayFragment workout, int kind) {
        this.kind = kind;
        this.workout = workout;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                workout.binding.videoView.start();
                break;
            default:
                workout.binding.videoView.start();
                break;
        }
    }
}
