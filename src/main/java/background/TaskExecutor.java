package background;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The background executor the receivers hand their work to.
 */
public final class TaskExecutor {
    public static final Executor executor = Executors.newSingleThreadExecutor();
}
