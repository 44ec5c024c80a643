/*
 * Room database holding ScheduleDataEntity rows in the file schedulejourney.db, built lazily once
 * and shared through getDbInstance.
 */
package com.cyderen.sdk.lbs.journey.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.cyderen.sdk.core.BMFramework
import com.cyderen.sdk.lbs.journey.bean.ScheduleDataEntity

@Database(entities = [ScheduleDataEntity::class],version = 1,exportSchema = false)
abstract class ScheduleDataBase : RoomDatabase() {
    companion object {
        private val DATABASE_NAME = "schedulejourney.db"
        @Volatile
        private var instance: ScheduleDataBase? = null

        @JvmStatic
        fun getDbInstance(): ScheduleDataBase {
            // Double-checked locking: the volatile field plus the second null check inside the
            // lock stop concurrent first callers from each building a database.
            if (instance == null) {
                synchronized(ScheduleDataBase::class) {
                    if (instance == null) {
                        // allowMainThreadQueries lets the synchronous DAO calls run on the UI
                        // thread without Room rejecting them.
                        instance = Room.databaseBuilder(BMFramework.getAppContext(), ScheduleDataBase::class.java, DATABASE_NAME).allowMainThreadQueries().build()
                    }
                }
            }
            return instance!!
        }
    }


    abstract fun getScheduleDao(): ScheduleDao;
}
