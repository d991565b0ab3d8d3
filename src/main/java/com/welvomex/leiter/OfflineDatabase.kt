/*
 * Room database with one table of PendingInspection rows, each holding a ladder id, a body string
 * and an auto-numbered id. getInstance builds the database once per process from the application
 * context, using double-checked locking on the volatile INSTANCE. The DAO inserts rows, loads them
 * all in id order, and deletes one by id.
 */
package com.welvomex.leiter

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.*

@Database(entities = [PendingInspection::class], version = 1, exportSchema = false)
abstract class OfflineDatabase : RoomDatabase() {
  abstract fun pendingInspectionDao(): PendingInspectionDao

  companion object {
    @Volatile
    private var INSTANCE: OfflineDatabase? = null

    fun getInstance(context: Context): OfflineDatabase {
      return INSTANCE ?: synchronized(this) {
        // If the schema version changes with no migration, Room drops and recreates the table, so
        // queued rows are lost.
        INSTANCE ?: Room.databaseBuilder(
          context.applicationContext,
          OfflineDatabase::class.java,
          "offline_database",
        ).fallbackToDestructiveMigration().build().also { INSTANCE = it }
      }
    }
  }
}

/** A submit that could not reach the server. */
@Entity
data class PendingInspection(@PrimaryKey(autoGenerate = true) val id: Long = 0, val ladderId: String, val body: String)

@Dao
interface PendingInspectionDao {
  @Insert
  suspend fun insert(pending: PendingInspection)

  @Query("SELECT * FROM PendingInspection ORDER BY id")
  suspend fun loadAll(): List<PendingInspection>

  @Query("DELETE FROM PendingInspection WHERE id = :id")
  suspend fun delete(id: Long)
}
