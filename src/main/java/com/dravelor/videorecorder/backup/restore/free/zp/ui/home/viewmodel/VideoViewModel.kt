/*
 * Serves video records from VideoInfoRepository to the UI as LiveData and passes writes on to the
 * repository. The synced list is derived by filtering the full list on the synced flag, while the
 * local list comes straight from the repository. Each write launches in viewModelScope and returns
 * at once, so callers are not told when it finishes, and pending work is cancelled when the view
 * model is cleared.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.dravelor.videorecorder.backup.restore.free.zp.data.VideoInfoRepository
import com.dravelor.videorecorder.backup.restore.free.zp.data.database.VideoInfoOperations
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels.VideoInfo
import kotlinx.coroutines.launch

class VideoViewModel(app : Application) : AndroidViewModel(app),
    VideoInfoOperations {
    private val videoInfoRepository = VideoInfoRepository(app)
    val uiState = MutableLiveData<UiState>()

    var localVideoList: LiveData<List<VideoInfo>> = videoInfoRepository.getAllLocalVideos()
    // Every backed-up video, also those not on this device, so they can be restored.
    var cloudVideoList: LiveData<List<VideoInfo>> =
        videoInfoRepository.getAllVideos().map { videos -> videos.filter { it.synced } }

    override fun getAllVideos() {
    }

    /**
     * Returns a new LiveData on each call with no value at first; observers get the record only
     * after the launched lookup completes.
     */
    override fun getVideoInfo(name: String): LiveData<VideoInfo> {
        val result = MutableLiveData<VideoInfo>()
        viewModelScope.launch {
            result.value = videoInfoRepository.getVideoInfo(name)
        }
        return result
    }

    override fun saveVideoInfo(videoInfo: VideoInfo) {
        viewModelScope.launch {
            videoInfoRepository.saveVideo(videoInfo)
        }
    }

    override fun saveVideosInfo(videos: List<VideoInfo>) {
        viewModelScope.launch {
            videoInfoRepository.saveVideos(videos)
        }
    }

    override fun deleteVideoInfo(name: String) {
        TODO("Not yet implemented")
    }

    /**
     * cloudVideoList keeps only entries whose synced is true, so this flag decides whether a video
     * appears there.
     */
    override fun setVideoSyncedStatus(name: String, isSynced: Boolean) {
        viewModelScope.launch {
            videoInfoRepository.setVideoSyncedStatus(name, isSynced)
        }
    }

    override fun setVideoActiveStatus(name: String, isActive: Boolean) {
        viewModelScope.launch {
            videoInfoRepository.setVideoActiveStatus(name, isActive)
        }
    }

    /**
     * Runs in the caller's coroutine rather than viewModelScope and returns a one-off list that is
     * not observed for later changes.
     */
    override suspend fun getVideosWithoutLiveData(): List<VideoInfo> {
        return videoInfoRepository.getAllVideosWithoutLiveData()
    }
}
