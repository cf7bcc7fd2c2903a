/*
 * Callable that runs a prepared Room query against the owner DAO's database and returns an
 * ArrayList of WorkoutRecord, built column by column. The kind chosen at construction picks a
 * branch in both call and finalize, but the branches of each method run identical code, so every
 * kind gives the same result. The query is released only in finalize, not after call, so this
 * object owns it for its whole life and call can run more than once until the object is collected.
 */
package app.signin;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.exercise.WorkoutRecord;
import mint.woman.female.workout.utils.HistoryDatabase_Impl;

/** Runs a history query and maps every row to a workout record. */
public final class HistoryQueryCallable implements Callable {

  /**
   * The variant argument is stored as kind with no range check; any value other than 0 or 1 takes
   * the default branches.
   */
  public HistoryQueryCallable(HistoryDao obj, RoomSQLiteQuery roomQuery, int variant) {
    this.kind = variant;
    this.owner = obj;
    this.query = roomQuery;
  }

  /**
   * Releases the Room query when the garbage collector finalizes this callable; all three branches
   * make the same release call, so kind has no effect here.
   */
  @Override
  public final void finalize() {
    switch (kind) {
      case 0:
        query.release();
        break;
      case 1:
        query.release();
        break;
      default:
        query.release();
        break;
    }
  }

  @Override
  public final Object call() {
    // The three cases differ only in their labels; a change to the row mapping in one case has to
    // be copied to the other two, or the kinds will start returning different records.
    switch (kind) {
      case 0:
        {
          // Runs the query on owner.db with maybeCopy false and no cancellation signal, so the
          // cursor reads straight from the database and this call cannot be cancelled.
          Cursor cursor = DBUtil.query(owner.db, query, false, null);
          try {
            // Column indexes are looked up by name once, before the loop; getColumnIndexOrThrow
            // throws IllegalArgumentException for a missing name, so the query must select all
            // twelve columns, in any order.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int startTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
            int endTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "end_time");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int caloriesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "calories");
            int durationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int dateIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "dateId");
            int startColumn = CursorUtil.getColumnIndexOrThrow(cursor, "start");
            int passedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "passed");
            int programIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "program_id");
            int dayIndexColumn = CursorUtil.getColumnIndexOrThrow(cursor, "day_index");
            int imageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            // Presized to the cursor's row count; an empty result gives an empty list, not null.
            ArrayList<WorkoutRecord> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
              WorkoutRecord record = new WorkoutRecord();
              record.setId(cursor.getInt(idColumn));
              record.setStartTime(cursor.getLong(startTimeColumn));
              record.setEndTime(cursor.getLong(endTimeColumn));
              // The name, start and image text columns are checked with isNull so that SQL NULL
              // reaches the record as a Java null.
              record.setName(cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn));
              record.setCalories(cursor.getInt(caloriesColumn));
              record.setDuration(cursor.getInt(durationColumn));
              record.setDateId(cursor.getLong(dateIdColumn));
              record.setStart(cursor.isNull(startColumn) ? null : cursor.getString(startColumn));
              // passed is stored as an integer; any nonzero value maps to true, so 1 or 2 give
              // true and only 0 gives false.
              record.setPassed(cursor.getInt(passedColumn) != 0);
              record.setProgramId(cursor.getInt(programIdColumn));
              record.setDayIndex(cursor.getInt(dayIndexColumn));
              record.setImage(cursor.isNull(imageColumn) ? null : cursor.getString(imageColumn));
              arrayList.add(record);
            }
            // Returning inside try still runs the finally block, so the cursor is closed after the
            // list is built and also when a lookup or read throws.
            return arrayList;
          } finally {
            cursor.close();
          }
        }

      case 1:
        {
          // Same twelve-column mapping as kind 0, against the same owner.db and query.
          Cursor cursor = DBUtil.query(owner.db, query, false, null);
          try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int startTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
            int endTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "end_time");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int caloriesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "calories");
            int durationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int dateIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "dateId");
            int startColumn = CursorUtil.getColumnIndexOrThrow(cursor, "start");
            int passedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "passed");
            int programIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "program_id");
            int dayIndexColumn = CursorUtil.getColumnIndexOrThrow(cursor, "day_index");
            int imageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            // As in kind 0, there is one record per row in cursor order; nothing here sorts or
            // filters.
            ArrayList<WorkoutRecord> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
              WorkoutRecord record = new WorkoutRecord();
              record.setId(cursor.getInt(idColumn));
              record.setStartTime(cursor.getLong(startTimeColumn));
              record.setEndTime(cursor.getLong(endTimeColumn));
              record.setName(cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn));
              record.setCalories(cursor.getInt(caloriesColumn));
              record.setDuration(cursor.getInt(durationColumn));
              record.setDateId(cursor.getLong(dateIdColumn));
              record.setStart(cursor.isNull(startColumn) ? null : cursor.getString(startColumn));
              record.setPassed(cursor.getInt(passedColumn) != 0);
              record.setProgramId(cursor.getInt(programIdColumn));
              record.setDayIndex(cursor.getInt(dayIndexColumn));
              record.setImage(cursor.isNull(imageColumn) ? null : cursor.getString(imageColumn));
              arrayList.add(record);
            }
            return arrayList;
          } finally {
            cursor.close();
          }
        }

      default:
        {
          // Reached by every kind other than 0 and 1; repeats the kind 0 mapping exactly.
          Cursor cursor = DBUtil.query(owner.db, query, false, null);
          try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int startTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
            int endTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "end_time");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int caloriesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "calories");
            int durationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int dateIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "dateId");
            int startColumn = CursorUtil.getColumnIndexOrThrow(cursor, "start");
            int passedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "passed");
            int programIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "program_id");
            int dayIndexColumn = CursorUtil.getColumnIndexOrThrow(cursor, "day_index");
            int imageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            ArrayList<WorkoutRecord> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
              WorkoutRecord record = new WorkoutRecord();
              record.setId(cursor.getInt(idColumn));
              record.setStartTime(cursor.getLong(startTimeColumn));
              record.setEndTime(cursor.getLong(endTimeColumn));
              record.setName(cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn));
              record.setCalories(cursor.getInt(caloriesColumn));
              record.setDuration(cursor.getInt(durationColumn));
              record.setDateId(cursor.getLong(dateIdColumn));
              record.setStart(cursor.isNull(startColumn) ? null : cursor.getString(startColumn));
              record.setPassed(cursor.getInt(passedColumn) != 0);
              record.setProgramId(cursor.getInt(programIdColumn));
              record.setDayIndex(cursor.getInt(dayIndexColumn));
              record.setImage(cursor.isNull(imageColumn) ? null : cursor.getString(imageColumn));
              arrayList.add(record);
            }
            return arrayList;
          } finally {
            cursor.close();
          }
        }
    }
  }

  public final int kind;
  /**
   * Supplies the database handle that every call reads through owner.db.
   */
  public final HistoryDao owner;
  /**
   * Released only from finalize, never after a single call.
   */
  public final RoomSQLiteQuery query;
}
