/*
 * Gives Room its open-helper callbacks for two databases from one class. The constructor records
 * whether the database is a HistoryDatabase, and each callback branches on that flag. Table
 * creation and dropping work on the one matching table. onOpen hands the connection to that
 * database's initTracker, and schema validation always reports success.
 */
package schema;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import mint.woman.female.workout.utils.HistoryDatabase;
import mint.woman.female.workout.utils.UserDatabase;

/**
 * The schema of HistoryDatabase (version 4, table HistoryItem) and of UserDatabase (version 2, table
 * UserObject), picked by the database it is made for, written the way Room generates a RoomOpenHelper.Delegate.
 */
public final class RoomOpenHelperDelegate extends RoomOpenHelper.Delegate {
    private final RoomDatabase database;
    private final boolean history;

    public RoomOpenHelperDelegate(RoomDatabase database) {
        // The version goes to super before any field is set, so the instanceof test is repeated
        // here. Any database that is not a HistoryDatabase gets version 2.
        super(database instanceof HistoryDatabase ? 4 : 2);
        this.database = database;
        this.history = database instanceof HistoryDatabase;
    }

    @Override
    public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        if (history) {
            // IF NOT EXISTS lets this run without error on a file that already has the table.
            db.execSQL("CREATE TABLE IF NOT EXISTS `HistoryItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `name` TEXT, `calories` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `dateId` INTEGER NOT NULL, `start` TEXT, `passed` INTEGER NOT NULL, `program_id` INTEGER NOT NULL, `day_index` INTEGER NOT NULL, `image` TEXT, `program` TEXT DEFAULT 'null')");
        } else {
            db.execSQL("CREATE TABLE IF NOT EXISTS `UserObject` (`date` INTEGER NOT NULL, `weight` REAL NOT NULL, `height` REAL NOT NULL, `waist` REAL NOT NULL, PRIMARY KEY(`date`))");
        }
    }

    @Override
    public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        db.execSQL(history ? "DROP TABLE IF EXISTS `HistoryItem`" : "DROP TABLE IF EXISTS `UserObject`");
    }

    @Override
    public void onCreate(@NonNull SupportSQLiteDatabase db) {
        // The databases are built without callbacks.
    }

    @Override
    public void onOpen(@NonNull SupportSQLiteDatabase db) {
        // Any database that is not a HistoryDatabase is cast to UserDatabase, so only these two
        // types may be passed to the constructor.
        if (history) ((HistoryDatabase) database).initTracker(db);
        else ((UserDatabase) database).initTracker(db);
    }

    @NonNull
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
        // Returning a valid result with no message means Room accepts any existing table layout
        // without comparing it to the expected schema.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
