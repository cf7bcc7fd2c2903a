/*
 * Loads body records from the past few days, computes a weight trend and posts it to a view model.
 * The target must be a HistoryRepository, whose dao supplies the Room database. The payload must
 * be a LiveDataPoster, whose kind picks the LiveData that receives the result. The query runs
 * synchronously inside run, so the thread that runs this task blocks on the database.
 */
package app.ui2;

import android.database.Cursor;

import java.util.ArrayList;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.exercise.UserBodyInfo;
import app.history.LiveDataPoster;
import app.signin.WeightTrendResult;
import data.UserDao;
import repository.HistoryRepository;
import mint.woman.female.workout.utils.UserDatabase_Impl;

public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object target;
    public final int index;
    public final Object payload;

    public TaskRunner(Object target, int index, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.payload = payload;
    }
    @Override
    public final void run() {
        // The switch has only a default branch, so every kind value takes the same path.
        switch (this.kind) {
            default:
                HistoryRepository repository = (HistoryRepository) this.target;
                // The index holds the number of days to look back; 86400000 ms is one day.
                long end = System.currentTimeMillis();
                // The index is widened to long before the multiply, so large day counts do not
                // overflow int; for example, index 7 puts start 604800000 ms before end.
                long start = end - this.index * 86400000L;
                UserDao tagged = repository.dao;
                // Both bounds are inclusive, and ascending date order puts the oldest record first
                // and the newest last, which the trend below depends on.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM UserObject WHERE date >= ? AND date <= ? ORDER BY date ASC", 2);
                query.bindLong(1, start);
                query.bindLong(2, end);

                UserDatabase_Impl dao = (UserDatabase_Impl) tagged.db;
                RoomDatabase roomDatabase = dao;
                roomDatabase.assertNotSuspendingTransaction();
                Cursor cursor = DBUtil.query(roomDatabase, query, false, null);
                ArrayList list;
                try {
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int weightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "weight");
                    int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
                    int waistIndex = CursorUtil.getColumnIndexOrThrow(cursor, "waist");
                    // The cursor's row count sizes the list up front.
                    list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        UserBodyInfo item = new UserBodyInfo();
                        long time = cursor.getLong(dateIndex);
                        item.truncateToDay(time);
                        item.weight = cursor.getFloat(weightIndex);
                        item.height = cursor.getFloat(heightIndex);
                        item.targetWeight = cursor.getFloat(waistIndex);
                        list.add(item);
                    }
                } finally {
                    // The finally block closes the cursor and releases the query even if a column
                    // lookup throws.
                    cursor.close();
                    query.release();
                }

                WeightTrendResult result;
                if (list.isEmpty()) {
                    // An empty window still reports its bounds, with zero weights and the NO_DATA
                    // direction.
                    result = new WeightTrendResult(0.0F, 0.0F, "NO_DATA", start, end, 0.0F, 0.0F);
                } else {
                    float startWeight = ((UserBodyInfo) list.get(0)).weight;
                    UserBodyInfo currentInfo = (UserBodyInfo) list.get(list.size() - 1);
                    float endWeight = currentInfo.weight;
                    float difference = endWeight - startWeight;
                    float percentChange;
                    // A zero start weight would divide by zero, so the percent falls back to 0;
                    // for example, 60 to 57 gives a difference of -3 and -5 percent.
                    if (startWeight != 0.0F) {
                        percentChange = difference / startWeight * 100.0F;
                    } else {
                        percentChange = 0.0F;
                    }

                    String direction;
                    // The comparisons are strict, so a difference of exactly 0.5 or -0.5 counts as
                    // STABLE.
                    if (difference > 0.5F) {
                        direction = "UP";
                    } else if (difference < -0.5F) {
                        direction = "DOWN";
                    } else {
                        direction = "STABLE";
                    }

                    result = new WeightTrendResult(difference, percentChange, direction, start, end, startWeight, endWeight);
                }

                LiveDataPoster post = (LiveDataPoster) this.payload;
                // Kind 6 goes to summaries, 7 to dailyTotals, and any other value to weeklyTotals;
                // postValue lets this background thread hand the value to observers on the main
                // thread.
                switch (post.kind) {
                    case 6:
                        post.viewModel.summaries.postValue(result);
                        break;
                    case 7:
                        post.viewModel.dailyTotals.postValue(result);
                        break;
                    default:
                        post.viewModel.weeklyTotals.postValue(result);
                }
        }
    }
}
