/*
 * Mirrors the screenshot DAO for the videos table, keyed by videoName. It has observable lists and
 * counts filtered on isActive and isSynced, a one-shot list, a lookup, REPLACE inserts,
 * single-flag updates and a delete.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels.VideoInfo

@Dao
interface VideoInfoDAO {

    /**
     * Newest id first, and Room emits it again after any write to videos.
     */
    @get:Query("SELECT * FROM videos ORDER BY id DESC")
    val allVideos: LiveData<List<VideoInfo>>

    @get:Query("SELECT * FROM videos ORDER BY id ASC")
    val allVideosWithoutLiveData: List<VideoInfo>

    @Query("SELECT * FROM videos WHERE isActive = 1 ORDER BY id DESC")
    fun getAllLocalVideos(): LiveData<List<VideoInfo>>

    /**
     * Both flags must be 1, so deactivating a synced video removes it from this list.
     */
    @Query("SELECT * FROM videos WHERE isSynced = 1 AND isActive = 1 ORDER BY id DESC")
    fun getAllCloudVideos(): LiveData<List<VideoInfo>>

    /**
     * Counts active rows, as getAllLocalVideos lists them.
     */
    @Query("SELECT COUNT(*) FROM videos WHERE isActive = 1")
    fun getLocalVideosCount(): LiveData<Int>

    /**
     * Counts synced rows even when they are inactive, so the count can be larger than the cloud
     * list.
     */
    @Query("SELECT COUNT(*) FROM videos WHERE isSynced = 1")
    fun getCloudVideosCount(): LiveData<Int>

    @Query("SELECT * FROM videos WHERE videoName = :name")
    suspend fun getVideo(name: String?): VideoInfo


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveVideo(videoInfo: VideoInfo)

    /**
     * Inserts the whole list in one call; each item that clashes on its key replaces the stored
     * row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveVideos(videos: List<VideoInfo>)


    @Query("UPDATE videos SET isSynced = :isSynced WHERE videoName = :name")
    suspend fun updateVideoSyncedStatus(name: String, isSynced: Boolean)

    /**
     * Room stores booleans as 0 or 1, which is what the isActive = 1 filters compare against.
     */
    @Query("UPDATE videos SET isActive = :isActive WHERE videoName = :name")
    suspend fun updateVideoActiveStatus(name: String, isActive: Boolean)

    @Query("DELETE FROM videos WHERE videoName = :name")
    suspend fun deleteVideo(name: String)
}
