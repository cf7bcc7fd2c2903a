/*
 * Abstract Room database base that exposes a shared fixed pool of four threads for database work.
 */
package mint.woman.female.workout.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.room.RoomDatabase;

public abstract class RecipeDatabase extends RoomDatabase {
    public static final ExecutorService EXECUTOR =
            Executors.newFixedThreadPool(4);

}
