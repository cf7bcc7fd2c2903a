package mint.woman.female.workout.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import t1.t_2;

public abstract class RecipeDatabase extends t_2 {
    /**
     * Shared by every caller: at most four tasks run at once, the rest wait in queue.
     */
    public static final ExecutorService EXECUTOR =
            Executors.newFixedThreadPool(4);

}
