package com.dravelor.videorecorder.backup.restore.free.zp.data.database

import androidx.lifecycle.LiveData
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels.VideoInfo

/**
 * An interface that define the CRUD Operations for Video Info Table.
 *
 * As we know this interface forces the classes implementing it to have the CRUD functions.
 *
 */
interface VideoInfoOperations {

    fun deleteVideoInfo(name: String)

    fun getAllVideos()

    /**
     * The LiveData result lets observers receive later changes to the named video.
     */
    fun getVideoInfo(name: String): LiveData<VideoInfo>

    /**
     * Gives a one-time list instead of LiveData, and must be called from a coroutine.
     */
    suspend fun getVideosWithoutLiveData(): List<VideoInfo>

    fun saveVideoInfo(videoInfo: VideoInfo)

    fun saveVideosInfo(videos: List<VideoInfo>)

    fun setVideoActiveStatus(name: String, isActive: Boolean)

    fun setVideoSyncedStatus(name: String, isSynced: Boolean)

}
