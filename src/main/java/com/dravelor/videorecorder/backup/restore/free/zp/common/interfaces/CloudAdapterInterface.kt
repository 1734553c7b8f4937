/*
 * Callbacks through which a cloud video list hands actions back to its host. Delete, play and
 * share take a video as a string. Thumbnail download gets the VideoInfo and the CloudVideoHolder
 * to fill.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.common.interfaces

import com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels.VideoInfo
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.adapters.CloudVideoAdapter

interface CloudAdapterInterface {
    fun updateCardCheckCloud()
    fun deleteEventCloud(videoData: String)
    fun playVideoCloud(videoData: String)
    fun shareVideoCloud(videoData: String)
    fun downloadThumbnail(
        videoInfo: VideoInfo,
        holder: CloudVideoAdapter.CloudVideoHolder
    )
}
