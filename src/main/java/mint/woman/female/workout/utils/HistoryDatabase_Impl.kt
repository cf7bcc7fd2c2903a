/*
 * A Room database implementation for HistoryItem rows. createOpenHelper wraps a RoomOpenHelper,
 * built with a delegate and two schema hashes, in the configured SQLite open-helper factory.
 * createInvalidationTracker watches only the HistoryItem table. No type converters other than an
 * empty entry for HistoryDao are declared, and no auto-migration specs or auto-migrations.
 * historyDao() hands out one lazily built DAO per database instance. clearAllTables deletes all
 * rows and then compacts the file.
 */
package mint.woman.female.workout.utils

import schema.RoomOpenHelperDelegate
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration as SupportSQLiteConfiguration
import app.signin.HistoryDao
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
class HistoryDatabase_Impl : HistoryDatabase() {
  /**
   * lazy builds the DAO on the first historyDao() call and returns that same instance on every
   * later call.
   */
  private val _historyDao: Lazy<HistoryDao> = lazy {
    HistoryDao(this)
  }


  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // RoomOpenHelper receives the identity hash and the legacy hash, which Room checks against the
    // schema stored in the open database file.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, RoomOpenHelperDelegate(this),
        "c4729c441035dc8a52aa1328ea82bef5", "396a339eec3bd668ac1076a53abf3101")
    val _sqliteConfig: SupportSQLiteConfiguration =
        SupportSQLiteConfiguration(config.context, config.name, _openCallback, false, false)
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // The shadow-table and view maps are empty, so invalidation is tracked for HistoryItem alone.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "HistoryItem")
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(HistoryDao::class.java, Collections.emptyList())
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

  public override fun historyDao(): HistoryDao = _historyDao.value

  public override fun clearAllTables() {
    // Clearing is blocking disk work, so this throws when it is called on the main thread.
    super.assertNotMainThread()
    val _db = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `HistoryItem`")
      super.setTransactionSuccessful()
    } finally {
      // Ending the transaction in finally closes it even if the DELETE throws. In that case
      // setTransactionSuccessful was never reached, so the delete is rolled back.
      super.endTransaction()
      // A full WAL checkpoint first writes the deleted pages into the main file, so VACUUM can
      // then shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction, so it is skipped if the connection is still in
      // one.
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
