package repository;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.exercise.UserBodyInfo;
import app.exercise.WorkoutRecord;
import app.signin.HistoryDao;
import app.signin.HistoryQueryCallable;
import data.UserDao;
import mint.woman.female.workout.utils.HistoryDatabase;
import userdata.UserQueryCallable;

/**
 * HistoryViewModel's repository: the body entries of UserDatabase (dao, liveData) and the workouts of
 * HistoryDatabase by time range.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class HistoryRepository {
    public final int kind;
    public UserDao dao;
    public LiveData<List<UserBodyInfo>> liveData;

    public HistoryRepository(int kind, boolean unused) {
        this.kind = kind;
    }

    /** The workouts whose day (dateId) lies in [start, end), newest first; updates when HistoryItem changes. */
    public LiveData<List<WorkoutRecord>> loadHistory(long start, long end) {
        HistoryDao historyDao = HistoryDatabase.instance.historyDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * FROM HistoryItem WHERE dateId >= ? AND dateId < ? ORDER BY start_time DESC", 2);
        query.bindLong(1, start);
        query.bindLong(2, end);
        return (LiveData) historyDao.db.getInvalidationTracker().createLiveData(
                new String[]{"HistoryItem"}, false, new HistoryQueryCallable(historyDao, query, 0));
    }

    /** The DAO of HistoryDatabase (opened by the view model's MultiTargetAdapter first). */
    public HistoryDao historyDao() {
        return HistoryDatabase.instance.historyDao();
    }

    /** The finished and unfinished workouts that started in [start, end), oldest first; call it off the main thread. */
    public List<WorkoutRecord> recordsBetween(long start, long end) {
        HistoryDao dao = historyDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * FROM HistoryItem WHERE start_time >= ? AND start_time < ? ORDER BY start_time ASC", 2);
        query.bindLong(1, start);
        query.bindLong(2, end);
        // The callable releases the query when it is collected.
        return (List<WorkoutRecord>) new HistoryQueryCallable(dao, query, 0).call();
    }

    /** Deletes every workout of the history (the history screen's Clear); call it off the main thread. */
    public void clearHistory() {
        RoomDatabase db = HistoryDatabase.instance.historyDao().db;
        db.beginTransaction();
        try {
            SupportSQLiteStatement statement = db.compileStatement("DELETE FROM HistoryItem");
            try {
                statement.executeUpdateDelete();
            } finally {
                try {
                    statement.close();
                } catch (Exception ignored) {
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The body entries of the days fromDay..toDay (days since the epoch, both included), oldest first. */
    public LiveData<List<UserBodyInfo>> getAllWeightInTimeRange(long fromDay, long toDay) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * FROM UserObject WHERE date >= ? AND date < ? ORDER BY date ASC", 2);
        query.bindLong(1, TimeUnit.DAYS.toMillis(fromDay));
        query.bindLong(2, TimeUnit.DAYS.toMillis(toDay + 1));
        return (LiveData) dao.db.getInvalidationTracker().createLiveData(
                new String[]{"UserObject"}, false, new UserQueryCallable(1, dao, query, false));
    }
}
