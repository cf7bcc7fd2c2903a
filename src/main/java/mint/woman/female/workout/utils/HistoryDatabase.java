package mint.woman.female.workout.utils;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.signin.HistoryDao;
import app.signin.HistoryMigration;

public abstract class HistoryDatabase extends RoomDatabase {
    /**
     * volatile makes the double-checked lock publish a fully built instance to other threads.
     */
    public static volatile HistoryDatabase instance;

    public abstract HistoryDao historyDao();

    public static HistoryDatabase getInstance(final Context context) {
        if (instance == null) {
            synchronized (HistoryDatabase.class) {
                if (instance == null) {
                    // The application context is used, so the database never keeps a caller's
                    // Activity alive.
                    instance = Room.databaseBuilder(context.getApplicationContext(), HistoryDatabase.class, "history_database")
                        .addMigrations(migration1To2, migration2To3, migration3To4)
                        .build();
                }
            }
        }
        return instance;
    }

    public static final HistoryMigration migration1To2 = new HistoryMigration(1, 2, 0);
    public static final HistoryMigration migration2To3 = new HistoryMigration(2, 3, 1);
    public static final HistoryMigration migration3To4 = new HistoryMigration(3, 4, 2);

    /**
     * This shared 4-thread pool lives for the whole process and is never shut down here.
     */
    public static final ExecutorService executor = Executors.newFixedThreadPool(4);

    /** Starts the invalidation tracker once the file is open (called by the schema delegate, as Room's generated one does). */
    public void initTracker(SupportSQLiteDatabase db) {
        // Room's generated onOpen keeps the open database first; its invalidation tracker refreshes only while it is set.
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }
}
