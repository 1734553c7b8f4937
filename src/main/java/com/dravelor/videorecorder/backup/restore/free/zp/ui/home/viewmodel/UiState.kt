/*
 * Models the states a video screen can show: loading, a list of local videos, a list of cloud
 * videos, a single video, or an error message.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home.viewmodel

import com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels.VideoInfo

sealed class UiState {
    object Loading: UiState()
    data class SuccessLocalVideos(val localVideosList: List<VideoInfo>) : UiState()
    data class SuccessVideo(val videoInfo: VideoInfo) : UiState()
    data class SuccessCloudVideos(val cloudVideosList: List<VideoInfo>) : UiState()
    data class Error(val message: String) : UiState()
}
