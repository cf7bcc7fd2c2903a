/*
 * Room migration whose work depends on the variant given at construction: 0 adds a program text
 * column to HistoryItem, 1 does nothing, 2 rewrites every HistoryItem dateId, and any other value
 * rewrites every UserObject date. Both rewrites treat the stored value as a count of days since
 * the epoch and replace it with the millisecond time of that date's local midnight, computed by
 * localMidnight.
 */
package app.signin;

import android.database.Cursor;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class HistoryMigration extends Migration {

  public HistoryMigration(int startVersion, int endVersion, int variant) {
    super(startVersion, endVersion);
    this.variant = variant;
  }

  private void doNothing(SupportSQLiteDatabase database) {}

  /**
   * The local midnight of a day counted since the epoch. For example, 19000 days gives 1,641,600,000,000 ms,
   * 00:00 UTC; that UTC date is set on the local calendar and the local time fields are then cleared.
   */
  private static long localMidnight(long epochDay) {
    Calendar calendar = Calendar.getInstance();
    Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    utc.setTimeInMillis(TimeUnit.DAYS.toMillis(epochDay));
    // set(year, month, day) keeps the hour, minute, second and millisecond of the current time, so
    // the four lines below clear them; without those lines the result would carry the time of day
    // at which the migration ran.
    calendar.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH));
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    return calendar.getTimeInMillis();
  }

  @Override
  public final void migrate(SupportSQLiteDatabase database) {
    switch (variant) {
      case 0:
        // The default is the quoted string 'null', not SQL NULL, so existing rows get that
        // four-letter text.
        database.execSQL("ALTER TABLE HistoryItem ADD program TEXT DEFAULT 'null'");
        break;
      case 1:
        break;
      case 2:
        {
          Cursor cursor = database.query("SELECT id, dateId FROM HistoryItem");
          try {
            // Get the indexes
            int indexId = cursor.getColumnIndexOrThrow("id");
            int indexDate = cursor.getColumnIndexOrThrow("dateId");
            while (cursor.moveToNext()) {
              long id = cursor.getLong(indexId);
              long dateId = cursor.getLong(indexDate);
              database.execSQL("UPDATE HistoryItem SET dateId = ? WHERE id = ?", new Object[]{localMidnight(dateId), id});
            }
          } finally {
            cursor.close();
          }
          break;
        }
      default:
        {
          Cursor cursor2 = database.query("SELECT date FROM UserObject");
          try {
            int indexTime = cursor2.getColumnIndexOrThrow("date");
            while (cursor2.moveToNext()) {
              long l4 = cursor2.getLong(indexTime);
              // Rows are matched by their old date value, so one statement rewrites every row that
              // shares that value.
              database.execSQL("UPDATE UserObject SET date = ? WHERE date = ?", new Object[]{localMidnight(l4), l4});
            }
          } finally {
            cursor2.close();
          }
          break;
        }
    }
  }

  public final int variant;
}
