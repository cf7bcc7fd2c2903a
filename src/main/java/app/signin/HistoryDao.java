/*
 * Runs the history table's SQL by hand on a RoomDatabase. Inserts are wrapped in a transaction.
 * Queries either map whole rows to WorkoutRecord through HistoryQueryCallable, or read a single
 * long column through longs. Every call blocks the calling thread and first asserts that it is not
 * inside a suspending transaction. workoutsOn, getRecentRecords and recentWorkouts only forward to
 * findByDateId or getLatestRecords.
 */
package app.signin;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import java.util.ArrayList;

import app.exercise.WorkoutRecord;

/** The DAO of HistoryDatabase (table HistoryItem), written the way Room generates one. */
public final class HistoryDao {
    public final RoomDatabase db;
    public final EntityInsertionAdapter<WorkoutRecord> insertAdapter;

    public HistoryDao(RoomDatabase db) {
        this.db = db;
        this.insertAdapter = new EntityInsertionAdapter<WorkoutRecord>(db) {
            @Override
            protected String createQuery() {
                // INSERT OR REPLACE overwrites a row with the same id. nullif(?, 0) turns an id of
                // 0 into NULL so that SQLite assigns a fresh integer key. For example, id 0 adds a
                // new row, while id 12 replaces row 12.
                return "INSERT OR REPLACE INTO `HistoryItem` (`id`,`start_time`,`end_time`,`name`,`calories`,`duration`,`dateId`,`start`,`passed`,`program_id`,`day_index`,`image`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, WorkoutRecord record) {
                // Bind indexes are 1-based and follow the column list in createQuery, so
                // reordering one without the other puts values in the wrong columns.
                statement.bindLong(1, record.getId());
                statement.bindLong(2, record.getStartTime());
                statement.bindLong(3, record.getEndTime());
                // Nullable strings go through bindNull, because bindString does not accept null.
                if (record.getName() == null) statement.bindNull(4); else statement.bindString(4, record.getName());
                statement.bindLong(5, record.getCalories());
                statement.bindLong(6, record.getDuration());
                statement.bindLong(7, record.getDateId());
                if (record.getStart() == null) statement.bindNull(8); else statement.bindString(8, record.getStart());
                // passed is stored as 0 or 1, which the passed = 1 filters below depend on.
                statement.bindLong(9, record.isPassed() ? 1 : 0);
                statement.bindLong(10, record.getProgramId());
                statement.bindLong(11, record.getDayIndex());
                if (record.getImage() == null) statement.bindNull(12); else statement.bindString(12, record.getImage());
            }
        };
    }

    public void insert(WorkoutRecord record) {
        db.assertNotSuspendingTransaction();
        // Commits only if insert returns normally. If it throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back.
        db.beginTransaction();
        try {
            insertAdapter.insert(record);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Workouts of the day that starts at dayStart (the dateId). */
    public ArrayList<WorkoutRecord> findByDateId(long dayStart) {
        // acquire takes a query from Room's shared pool, sized for one bound argument.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM HistoryItem WHERE dateId = ?", 1);
        query.bindLong(1, dayStart);
        return records(query);
    }

    public ArrayList<WorkoutRecord> workoutsOn(long dayStart) {
        return findByDateId(dayStart);
    }

    /** The newest workouts first, at most limit of them. */
    public ArrayList<WorkoutRecord> getLatestRecords(int limit) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM HistoryItem ORDER BY start_time DESC LIMIT ?", 1);
        // A negative limit means no upper bound in SQLite, so every row comes back.
        query.bindLong(1, limit);
        return records(query);
    }

    /** Every workout, oldest first. */
    public ArrayList<WorkoutRecord> loadAll() {
        return records(RoomSQLiteQuery.acquire("SELECT * FROM HistoryItem ORDER BY start_time ASC", 0));
    }

    public ArrayList<WorkoutRecord> getRecentRecords(int limit) {
        return getLatestRecords(limit);
    }

    public ArrayList<WorkoutRecord> recentWorkouts(int limit) {
        return getLatestRecords(limit);
    }

    /** The end times of the finished workouts since the given instant. */
    public ArrayList<Long> getCompletionTimesSince(long since) {
        // Only finished rows count, and since is inclusive, so a workout ending exactly at since
        // is returned.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT end_time FROM HistoryItem WHERE passed = 1 AND end_time >= ? ORDER BY end_time ASC", 1);
        query.bindLong(1, since);
        return longs(query);
    }

    /** The days with a finished workout, oldest first. */
    public ArrayList<Long> workoutDates() {
        // DISTINCT collapses several finished workouts on the same day into one dateId.
        return longs(RoomSQLiteQuery.acquire("SELECT DISTINCT dateId FROM HistoryItem WHERE passed = 1 ORDER BY dateId ASC", 0));
    }

    @SuppressWarnings("unchecked")
    private ArrayList<WorkoutRecord> records(RoomSQLiteQuery query) {
        db.assertNotSuspendingTransaction();
        // The callable releases the query itself (when it is collected).
        return (ArrayList<WorkoutRecord>) new HistoryQueryCallable(this, query, 0).call();
    }

    private ArrayList<Long> longs(RoomSQLiteQuery query) {
        db.assertNotSuspendingTransaction();
        // false tells DBUtil not to copy the cursor into memory, and null passes no cancellation
        // signal.
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            // Column 0 is the only column that either caller selects.
            ArrayList<Long> values = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) values.add(cursor.getLong(0));
            return values;
        } finally {
            // Runs even if reading throws. The cursor is closed before the query goes back to the
            // pool.
            cursor.close();
            query.release();
        }
    }
}
