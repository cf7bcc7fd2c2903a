/*
 * Reads body-measurement rows for Room and turns each row into a UserBodyInfo. call runs the query
 * on the DAO's database, looks up the date, weight, height and waist columns by name, and fills
 * one UserBodyInfo per row, putting waist in targetWeight. The query is freed in one of two
 * places, chosen by releaseAfterCall: call's finally block, or finalize when the callable is
 * collected.
 */
package userdata;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.exercise.UserBodyInfo;
import data.UserDao;

/** Runs a UserObject query and maps every row to a UserBodyInfo (waist in targetWeight, as UserDao keeps it). */
public final class UserQueryCallable implements Callable<ArrayList<UserBodyInfo>> {
    public final int kind;
    public final UserDao dao;
    public final RoomSQLiteQuery query;
    /** True: the query is released after one run; false: it is kept for LiveData re-runs and released when collected. */
    public final boolean releaseAfterCall;

    public UserQueryCallable(int kind, UserDao dao, RoomSQLiteQuery query, boolean releaseAfterCall) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
        this.releaseAfterCall = releaseAfterCall;
    }

    @Override
    public ArrayList<UserBodyInfo> call() {
        // The false argument means the cursor is not copied into memory first, and null means no
        // cancellation signal.
        Cursor cursor = DBUtil.query(dao.db, query, false, null);
        try {
            // Each index is looked up once, before the loop. A query that lacks one of the four
            // columns throws here, before any row is read.
            int date = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int weight = CursorUtil.getColumnIndexOrThrow(cursor, "weight");
            int height = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int waist = CursorUtil.getColumnIndexOrThrow(cursor, "waist");
            ArrayList<UserBodyInfo> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                UserBodyInfo item = new UserBodyInfo();
                item.truncateToDay(cursor.getLong(date));
                item.weight = cursor.getFloat(weight);
                item.height = cursor.getFloat(height);
                item.targetWeight = cursor.getFloat(waist);
                list.add(item);
            }
            return list;
        } finally {
            cursor.close();
            if (releaseAfterCall) query.release();
        }
    }

    @Override
    protected void finalize() {
        if (!releaseAfterCall) query.release();
    }
}
