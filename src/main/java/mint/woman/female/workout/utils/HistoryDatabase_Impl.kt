package mint.woman.female.workout.utils

import schema.RoomOpenHelperDelegate
import helper.RoomOpenHelper
import sqlconfig.SupportSQLiteConfiguration
import app.signin.HistoryDao
import database.DatabaseConfiguration
import database.InvalidationTracker
import sqlite.SupportSQLiteOpenHelper
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

@Suppress("DEPRECATION", "ClassName", "LocalVariableName")
class HistoryDatabase_Impl : HistoryDatabase() {
  /**
   * The DAO is built on the first historyDao() call and reused afterwards.
   */
  private val _historyDao: Lazy<HistoryDao> = lazy {
    HistoryDao(this)
  }


  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The two hash strings identify the schema and are compared on open with what the database
    // file records, so they must change with any schema change.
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
    // "HistoryItem" is the only table tracked for invalidation; there are no shadow tables or
    // views.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "HistoryItem")
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // The DAO declares no required type converters.
    _typeConvertersMap.put(HistoryDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * There are no auto-migration specs and no auto-migrations, so schema changes need manual
   * migrations or a rebuild.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<*> {
    val _autoMigrationSpecsSet: HashSet<Any> = HashSet<Any>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: LinkedHashMap<*, *>): List<*> {
    val _autoMigrations: MutableList<Any> = mutableListOf<Any>()
    return _autoMigrations
  }

  public override fun historyDao(): HistoryDao = _historyDao.value

  companion object {
    @JvmField
    val ZERO: Int = 0
  }
}
