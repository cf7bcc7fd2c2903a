package background;

/**
 * Runs the wrapped task on the executor thread.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Runnable task;

    public TaskRunnable(int kind, Runnable task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
