/*
 * Wraps the videos DAO in the same way as the screenshot repository. The DAO comes from the
 * database once, in init, and every method passes its arguments through and returns the DAO's
 * result. LiveData getters serve observers, while the snapshot, lookup and write methods suspend.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.data

import android.app.Application
import androidx.lifecycle.LiveData
import com.dravelor.videorecorder.backup.restore.free.zp.data.database.ScreenRecorderInfoDatabase
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels.VideoInfo

class VideoInfoRepository(app: Application) {

    private val videoInfoDAO: VideoInfoDAO

    init {
        val database = ScreenRecorderInfoDatabase.getDatabase(app)
        videoInfoDAO = database.getVideoInfoDao()
    }


    fun getAllVideos(): LiveData<List<VideoInfo>> {
        return videoInfoDAO.allVideos
    }

    fun getLocalVideosCount(): LiveData<Int> {
        return videoInfoDAO.getLocalVideosCount()
    }

    fun getCloudVideosCount(): LiveData<Int> {
        return videoInfoDAO.getCloudVideosCount()
    }

    fun getAllLocalVideos(): LiveData<List<VideoInfo>> {
        return videoInfoDAO.getAllLocalVideos()
    }

    fun getAllCloudVideos(): LiveData<List<VideoInfo>> {
        return videoInfoDAO.getAllCloudVideos()
    }

    /**
     * Oldest first, read once and not observed.
     */
    suspend fun getAllVideosWithoutLiveData(): List<VideoInfo> {
        return videoInfoDAO.allVideosWithoutLiveData
    }


    suspend fun getVideoInfo(name: String): VideoInfo? {
        return videoInfoDAO.getVideo(name)
    }

    suspend fun saveVideo(videoInfo: VideoInfo) {
        videoInfoDAO.saveVideo(videoInfo)
    }

    suspend fun saveVideos(videos: List<VideoInfo>) {
        videoInfoDAO.saveVideos(videos)
    }

    /**
     * Removes the row outright; setVideoActiveStatus keeps it and only hides it from the
     * active-filtered queries.
     */
    suspend fun deleteVideo(name: String) {
        videoInfoDAO.deleteVideo(name)
    }

    suspend fun setVideoActiveStatus(name: String, isActive: Boolean) {
        videoInfoDAO.updateVideoActiveStatus(name, isActive)
    }

    /**
     * Only the isSynced column changes, and an unknown name updates no row.
     */
    suspend fun setVideoSyncedStatus(name: String, isSynced: Boolean) {
        videoInfoDAO.updateVideoSyncedStatus(name, isSynced)
    }
}
