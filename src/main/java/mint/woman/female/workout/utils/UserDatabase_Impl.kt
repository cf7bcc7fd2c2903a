/*
 * A Room database implementation for UserObject rows. It is built like the history database but
 * with its own schema hashes and a DAO type imported under the alias WorkoutDay. The open helper
 * comes from the configured factory, wrapped around a RoomOpenHelper. The invalidation tracker
 * watches only UserObject. There are no auto-migrations, and the DAO is registered with an empty
 * converter list. clearAllTables wipes the single table, checkpoints the write-ahead log and
 * vacuums.
 */
package mint.woman.female.workout.utils

import schema.RoomOpenHelperDelegate
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration as SupportSQLiteConfiguration
import data.UserDao as WorkoutDay
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

@Suppress("DEPRECATION", "ClassName", "LocalVariableName")
class UserDatabase_Impl : UserDatabase() {
  /**
   * The DAO is created once, on the first userDao() call, and is then reused for this database
   * instance.
   */
  private val _userDao: Lazy<WorkoutDay> = lazy {
    WorkoutDay(this)
  }


  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // These two hashes are the identity hash and the legacy hash, which Room compares with those
    // recorded in the database to detect a schema mismatch.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, RoomOpenHelperDelegate(this),
        "f554a9fa2ec11cabd1f7963deb20d4c5", "e5c0360c439eecfd5a15f4acf469085f")
    val _sqliteConfig: SupportSQLiteConfiguration =
        SupportSQLiteConfiguration(config.context, config.name, _openCallback, false, false)
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // With no shadow tables or views, only changes to UserObject notify observers.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "UserObject")
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(WorkoutDay::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf<Migration>()
    return _autoMigrations
  }

  public override fun userDao(): WorkoutDay = _userDao.value

  public override fun clearAllTables() {
    // This throws if it is called on the main thread, because the delete, checkpoint and vacuum
    // all block on disk.
    super.assertNotMainThread()
    val _db = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `UserObject`")
      super.setTransactionSuccessful()
    } finally {
      // The transaction is always ended here, and if the DELETE failed before being marked
      // successful, its changes are rolled back.
      super.endTransaction()
      // The checkpoint moves logged changes into the database file before VACUUM rebuilds it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // The VACUUM runs only outside a transaction, since SQLite rejects it inside one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  companion object {
    @JvmField
    val ZERO: Int = 0
  }
}
