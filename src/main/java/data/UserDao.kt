/*
 * Reads and writes body entries in the UserObject table by calling Room's runtime helpers
 * directly. insert writes one row inside a transaction, and because the statement is INSERT OR
 * REPLACE, a row that conflicts with an existing key replaces it. Both latest-entry readers run
 * the same newest-first query with LIMIT 1 and share the cursor-to-entity mapping in latest; they
 * differ only in whether the query object is released afterwards.
 */
package data

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as dbQuery
import androidx.sqlite.db.SupportSQLiteStatement
import app.exercise.UserBodyInfo
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * The DAO of UserDatabase (table UserObject: one body entry per day), written the way Room generates one.
 * The waist column is held in UserBodyInfo.targetWeight, where the weight screens keep it.
 */
class UserDao(@JvmField val db: RoomDatabase) {
    private val insertAdapter = object : EntityInsertionAdapter<UserBodyInfo>(db) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `UserObject` (`date`,`weight`,`height`,`waist`) VALUES (?,?,?,?)"

        // The bind indexes 1 to 4 follow the column order of the INSERT above, so targetWeight is
        // the value written to the waist column.
        override fun bind(statement: SupportSQLiteStatement, entity: UserBodyInfo) {
            statement.bindLong(1, entity.dateMillis)
            statement.bindDouble(2, entity.weight.toDouble())
            statement.bindDouble(3, entity.height.toDouble())
            statement.bindDouble(4, entity.targetWeight.toDouble())
        }
    }

    fun insert(user: UserBodyInfo) {
        // Room throws here if the calling thread is inside a suspending transaction, because this
        // blocking call would not join it.
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            insertAdapter.insert(user)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /** The entry of the latest day, or null when there is none. */
    fun getLatestUser(): UserBodyInfo? {
        db.assertNotSuspendingTransaction()
        // release is true because this query object serves a single read and can go back to Room's
        // pool once the cursor is done.
        return latest(RoomSQLiteQuery.acquire("SELECT * FROM UserObject ORDER BY date DESC LIMIT 1", 0), true)
    }

    fun getLatestUserFlow(): Flow<UserBodyInfo?> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM UserObject ORDER BY date DESC LIMIT 1", 0)
        // createFlow runs the callable again each time UserObject changes, so the same query
        // object must stay alive; this is why latest is called with release false here.
        return CoroutinesRoom.createFlow(db, false, arrayOf("UserObject"), Callable { latest(query, false) })
    }

    private fun latest(query: RoomSQLiteQuery, release: Boolean): UserBodyInfo? {
        val cursor = dbQuery(db, query, false, null)
        try {
            // An empty table gives a cursor with no first row, and the method then returns null.
            if (!cursor.moveToFirst()) return null
            return UserBodyInfo().apply {
                // The stored date goes through truncateToDay, not straight into a field.
                truncateToDay(cursor.getLong(getColumnIndexOrThrow(cursor, "date")))
                weight = cursor.getFloat(getColumnIndexOrThrow(cursor, "weight"))
                height = cursor.getFloat(getColumnIndexOrThrow(cursor, "height"))
                targetWeight = cursor.getFloat(getColumnIndexOrThrow(cursor, "waist"))
            }
        } finally {
            // The cursor is closed on every path, including the early null return on an empty
            // table.
            cursor.close()
            if (release) query.release()
        }
    }
}
