package app.thread;

/**
 * Names the background threads of the app's single-thread executors by kind: 1 speech, 2 workout video.
 */
public final class ThreadFactory implements java.util.concurrent.ThreadFactory {
    public final int kind;

    public ThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, kind == 1 ? "tts-executor" : "workout-video");
        thread.setDaemon(true);
        return thread;
    }
}
