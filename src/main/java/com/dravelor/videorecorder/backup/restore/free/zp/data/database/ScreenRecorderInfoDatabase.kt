/*
 * Room database over the screenshot and video entity tables, with one lazily built shared
 * instance. Callers obtain it through getDatabase, then reach each table through its DAO accessor,
 * and field conversions go through DateConverter.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.dravelor.videorecorder.backup.restore.free.zp.data.ScreenShotInfoDAO
import com.dravelor.videorecorder.backup.restore.free.zp.data.VideoInfoDAO
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels.ScreenShotInfo
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels.VideoInfo

/**
 * ROOM Database for storing all the video and screenshots information.
 */
@Database(
    entities = [ScreenShotInfo::class, VideoInfo::class],
    version = 1,
    exportSchema = false
)
@TypeConverters(DateConverter::class)
abstract class ScreenRecorderInfoDatabase : RoomDatabase() {

    abstract fun getScreenShotInfoDao(): ScreenShotInfoDAO
    abstract fun getVideoInfoDao(): VideoInfoDAO

    companion object {
        @Volatile
        private var instance: ScreenRecorderInfoDatabase? = null

        fun getDatabase(context: Context): ScreenRecorderInfoDatabase {
            if (instance == null) {
                synchronized(this) {
                    // Another thread may have built it while this one waited for the lock
                    if (instance == null) {
                        // applicationContext is used so the long-lived singleton does not hold on
                        // to an Activity or other short-lived context.
                        instance = Room.databaseBuilder(
                            context.applicationContext,
                            ScreenRecorderInfoDatabase::class.java,
                            "screen_recorder_info.db"
                        ).build()
                    }
                }
            }
            // Non-null here because either the check saw a built instance or this call just built
            // one.
            return instance!!
        }

    }
}
