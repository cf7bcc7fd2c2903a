package mint.woman.female.workout.utils;

import android.app.Application;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.signin.HistoryMigration;
import data.UserDao;

public abstract class UserDatabase extends RoomDatabase {

    /**
     * volatile is needed for the double-checked locking in getInstance to be correct.
     */
    public static volatile UserDatabase instance;
    /**
     * A fixed pool of 4 threads shared across the process, separate from the pool in
     * HistoryDatabase.
     */
    public static final ExecutorService executor = Executors.newFixedThreadPool(4);
    public abstract UserDao userDao();

    public static UserDatabase getInstance(final Application application) {
        if (instance == null) {
            synchronized (UserDatabase.class) {
                if (instance == null) {
                    // The first caller's application builds the instance. Later callers get the
                    // same instance whichever Application they pass.
                    instance = Room.databaseBuilder(application.getApplicationContext(), UserDatabase.class, "user_database")
                        .addMigrations(migration)
                        .build();
                }
            }
        }
        return instance;
    }

    public static final HistoryMigration migration = new HistoryMigration(1, 2, 3);

    /** Starts the invalidation tracker once the file is open (called by the schema delegate, as Room's generated one does). */
    public void initTracker(SupportSQLiteDatabase db) {
        // Room's generated onOpen keeps the open database first; its invalidation tracker refreshes only while it is set.
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }
}
