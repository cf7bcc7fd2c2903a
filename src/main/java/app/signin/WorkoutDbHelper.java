/*
 * SQLiteOpenHelper whose onCreate creates nothing and whose onUpgrade only logs the old and new
 * versions, so an upgrade changes no schema and only the stored version number moves forward.
 */
package app.signin;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public final class WorkoutDbHelper extends SQLiteOpenHelper {

  public WorkoutDbHelper(Context context, String name, SQLiteDatabase.CursorFactory cursor, int version) {
    super(context, name, cursor, version);
  }

  @Override
  public final void onCreate(SQLiteDatabase db) {}

  @Override
  public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    Log.d("HAHA", "onUpgrade!!! old =" + oldVersion + "new =" + newVersion);
  }
}
