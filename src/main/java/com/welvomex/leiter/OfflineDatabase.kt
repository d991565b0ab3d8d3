package com.welvomex.leiter

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [PendingInspection::class], version = 1, exportSchema = false)
abstract class OfflineDatabase : RoomDatabase() {
  abstract fun pendingInspectionDao(): PendingInspectionDao

  companion object {
    @Volatile
    private var INSTANCE: OfflineDatabase? = null

    fun getInstance(context: Context): OfflineDatabase {
      // Double-checked locking: checks again under the lock so only one instance is ever built.
      return INSTANCE ?: synchronized(this) {
        INSTANCE ?: Room.databaseBuilder(
          context.applicationContext,
          OfflineDatabase::class.java,
          "offline_database",
        ).fallbackToDestructiveMigration(true).build().also { INSTANCE = it }
      }
    }
  }
}
