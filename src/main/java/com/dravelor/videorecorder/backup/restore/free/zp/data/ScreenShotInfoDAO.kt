/*
 * Declares the Room queries over the screenshots table: LiveData reads that Room runs again
 * whenever the table changes, a one-shot list read, and suspend writes keyed by screenShotName.
 * Each row carries two flags, isActive and isSynced, which the filtered lists and counts select
 * on. The update methods set one flag at a time and leave the rest of the row as it is.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels.ScreenShotInfo

@Dao
interface ScreenShotInfoDAO {

    /**
     * Newest id first, and inactive rows are included.
     */
    @get:Query("SELECT * FROM screenshots ORDER BY id DESC")
    val allScreenShots: LiveData<List<ScreenShotInfo>>

    /**
     * Oldest id first, unlike the LiveData lists, and the query runs again each time the property
     * is read.
     */
    @get:Query("SELECT * FROM screenshots ORDER BY id ASC")
    val allScreenShotsWithoutLiveData: List<ScreenShotInfo>


    @Query("SELECT * FROM screenshots WHERE isActive = 1 ORDER BY id DESC")
    fun getAllLocalScreenShots(): LiveData<List<ScreenShotInfo>>

    /**
     * A row needs both flags set, so a synced row that was deactivated drops out of this list.
     */
    @Query("SELECT * FROM screenshots WHERE isSynced = 1 AND isActive = 1 ORDER BY id DESC")
    fun getAllCloudScreenShots(): LiveData<List<ScreenShotInfo>>

    /**
     * Counts active rows, as getAllLocalScreenShots lists them.
     */
    @Query("SELECT COUNT(*) FROM screenshots WHERE isActive = 1")
    fun getLocalScreenshotsCount(): LiveData<Int>

    /**
     * Unlike getAllCloudScreenShots this ignores isActive, so a synced but inactive row is counted
     * here but not listed there.
     */
    @Query("SELECT COUNT(*) FROM screenshots WHERE isSynced = 1")
    fun getCloudScreenshotsCount(): LiveData<Int>


    @Query("SELECT * FROM screenshots WHERE screenShotName = :name")
    suspend fun getScreenShot(name: String?): ScreenShotInfo


    /**
     * REPLACE deletes any row whose key clashes and inserts this one, so saving an existing record
     * overwrites every column.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveScreenShot(screenShotInfo: ScreenShotInfo)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveScreenShots(screenShots: List<ScreenShotInfo>)


    @Query("UPDATE screenshots SET isSynced = :isSynced WHERE screenShotName = :name")
    suspend fun updateScreenShotSyncedStatus(name: String, isSynced: Boolean)

    @Query("UPDATE screenshots SET isActive = :isActive WHERE screenShotName = :name")
    suspend fun updateScreenShotActiveStatus(name: String, isActive: Boolean)

    @Query("DELETE FROM screenshots WHERE screenShotName = :name")
    suspend fun deleteScreenShot(name: String)
}
