package mint.woman.female.workout.utils

import schema.RoomOpenHelperDelegate
import helper.RoomOpenHelper
import sqlconfig.SupportSQLiteConfiguration
import data.WorkoutDay
import database.DatabaseConfiguration
import database.InvalidationTracker
import sqlite.SupportSQLiteOpenHelper
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

@Suppress("DEPRECATION", "ClassName", "LocalVariableName")
class UserDatabase_Impl : UserDatabase() {
  /**
   * The DAO is built on the first userDao() call and reused afterwards.
   */
  private val _userDao: Lazy<WorkoutDay> = lazy {
    WorkoutDay(this)
  }


  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The two hash strings identify the schema and are compared on open with what the database
    // file records, so they must change with any schema change.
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
    // "UserObject" is the only table tracked for invalidation; there are no shadow tables or
    // views.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "UserObject")
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // WorkoutDay declares no required type converters.
    _typeConvertersMap.put(WorkoutDay::class.java, Collections.emptyList())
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

  public override fun userDao(): WorkoutDay = _userDao.value

  companion object {
    @JvmField
    val ZERO: Int = 0
  }
}
