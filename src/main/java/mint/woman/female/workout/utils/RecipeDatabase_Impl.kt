/*
 * Supplies the concrete RecipeDatabase: it builds the SQLite open helper by wrapping a
 * RecipeOpenHelperDelegate in a RoomOpenHelper and passing the result to the factory held in
 * config. It also sets up change tracking over the Recipe table, declares RecipeTypeConverters as
 * required, and reports no auto-migrations or migration specs.
 */
package mint.woman.female.workout.utils

import delegate.RecipeOpenHelperDelegate

import roomhelper.RoomOpenHelper

import converters.RecipeTypeConverters

import android.content.Context
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration

import openhelper.OpenHelperConfiguration

import room.DatabaseConfiguration
import room.InvalidationTracker

import sqlite.SupportSQLiteOpenHelper

@Suppress("NAME_SHADOWING", "DEPRECATION")
class RecipeDatabase_Impl : RecipeDatabase() {
    
    companion object { const val DEFAULT_VALUE: Int = 0 }
    
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val handle = RecipeOpenHelperDelegate(this@RecipeDatabase_Impl)
        // identity hash and legacy hash of the schema
        val openHelperCallback = RoomOpenHelper(config, handle,
            "6c01f779aed61545eaa3be87250deada",
            "3950865b9562dab7b2e779fe16880729")
        val context: Context = config.context
        val configuration = OpenHelperConfiguration(context, config.name, openHelperCallback, false, false)
        // The helper comes from the factory in config, so the caller's configuration chooses the
        // SQLite backend, not this class.
        return config.sqliteOpenHelperFactory.create(configuration)
    }
    
    override fun createInvalidationTracker(): InvalidationTracker {
        // Both maps stay empty, so the tracker watches only the Recipe table, with no shadow or
        // view tables mapped onto it.
        val shadowTablesMap = HashMap<String, Set<String>>(0)
        val viewTablesMap = HashMap<String, Set<String>>(0)
        return InvalidationTracker(this, shadowTablesMap, viewTablesMap, "Recipe")
    }
    
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        // RecipeTypeConverters is the only required converter and is paired with an empty list.
        return hashMapOf<Class<*>, List<Class<*>>>(RecipeTypeConverters::class.java to emptyList())
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        // The given specs map is ignored, and a new empty list is returned on each call.
        return ArrayList()
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet()
    }
}
