/*
 * Callbacks for a local video list. Delete, play and share take a video as a string. Upload gets
 * the VideoInfo and the LocalVideoHolder that shows that video.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.common.interfaces

import com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels.VideoInfo
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.adapters.LocalVideoAdapter

interface LocalAdapterInterface {
    fun updateCardCheckLocal()
    fun deleteEventLocal(videoData: String)
    fun playVideoLocal(videoData: String)
    fun shareVideoLocal(videoData: String)
    fun uploadVideoOnCloud(
        videoInfo: VideoInfo,
        holderLocal: LocalVideoAdapter.LocalVideoHolder
    )
}
