/*
 * Stores reminders in one SQLite table through a single shared SQLiteOpenHelper, mapping each row
 * to ProgressSummary fields and back. getInstance creates the helper once. Reads build fresh lists
 * ordered by time text, and writes find their row by the id kept in sets. getReminderText and
 * ReminderLoader both build on getReminders.
 */
package reminder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.exercise.ExerciseItem;
import app.exercise.ProgressSummary;

/**
 * The saved reminders. A row is a ProgressSummary: name = time "HH:mm", sets = id, reps = weekday bitmask
 * (bit 0 Sunday; 0 = once), seconds = 1 when enabled.
 */
public final class ReminderRepository extends SQLiteOpenHelper {
    /**
     * Assigned only inside the synchronized getInstance and never cleared, so one helper serves
     * the whole process.
     */
    private static ReminderRepository instance;

    private ReminderRepository(Context context) {
        super(context, "reminder.db", null, 1);
    }

    public static synchronized ReminderRepository getInstance(Context context) {
        // The application context is stored, so an activity passed in is not kept alive by the
        // static field.
        if (instance == null) instance = new ReminderRepository(context.getApplicationContext());
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order id, time, repeat, enabled is the order getReminders reads by index 0 to
        // 3.
        db.execSQL("CREATE TABLE reminder (id INTEGER PRIMARY KEY AUTOINCREMENT, time TEXT, repeat INTEGER, enabled INTEGER)");
    }

    /**
     * SQLiteOpenHelper calls this only when the file's version is below the one given to super. At
     * version 1 there is nothing to migrate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<ProgressSummary> getReminders() {
        ArrayList<ProgressSummary> reminders = new ArrayList<>();
        // Sorting the text works because times are zero-padded: "07:00" sorts before "20:00". The
        // try-with-resources block closes the cursor even if reading fails.
        try (Cursor cursor = getReadableDatabase().query("reminder", null, null, null, null, null, "time")) {
            while (cursor.moveToNext()) {
                ProgressSummary row = new ProgressSummary();
                row.sets = cursor.getInt(0);
                row.name = cursor.getString(1);
                row.reps = cursor.getInt(2);
                row.seconds = cursor.getInt(3);
                reminders.add(row);
            }
        }
        return reminders;
    }

    /** Stores a new reminder and returns its id. */
    public int insert(ProgressSummary reminder) {
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails. The cast
        // keeps -1 as -1.
        return (int) getWritableDatabase().insert("reminder", null, values(reminder));
    }

    public void update(ProgressSummary reminder) {
        // The row is chosen by the id in sets. values() leaves id out, so an update never changes
        // it.
        getWritableDatabase().update("reminder", values(reminder), "id = ?", new String[]{String.valueOf(reminder.sets)});
    }

    public void updateEnabled(int id, int enabled) {
        ContentValues values = new ContentValues();
        values.put("enabled", enabled);
        getWritableDatabase().update("reminder", values, "id = ?", new String[]{String.valueOf(id)});
    }

    public void delete(int id) {
        getWritableDatabase().delete("reminder", "id = ?", new String[]{String.valueOf(id)});
    }

    /** The times of the enabled reminders, e.g. "07:00, 20:00"; empty when none is on. */
    public String getReminderText() {
        StringBuilder text = new StringBuilder();
        for (ProgressSummary reminder : getReminders()) {
            // Only rows whose enabled value is exactly 1 are joined, in the time order
            // getReminders returns.
            if (reminder.seconds == 1) {
                if (text.length() > 0) text.append(", ");
                text.append(reminder.name);
            }
        }
        return text.toString();
    }

    /** Custom workouts of the old schema; this database has no such table, so the list is empty. */
    public ArrayList<ExerciseItem> loadLegacyWorkouts() {
        return new ArrayList<>();
    }

    /**
     * id is omitted so that AUTOINCREMENT assigns it on insert and update cannot overwrite it.
     */
    private static ContentValues values(ProgressSummary reminder) {
        ContentValues values = new ContentValues();
        values.put("time", reminder.name);
        values.put("repeat", reminder.reps);
        values.put("enabled", reminder.seconds);
        return values;
    }
}
