package com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels

import java.util.Date

/**
 * One video record; both URIs are stored as plain strings.
 */
data class VideoInfo(
    var name: String,
    var duration: Long,
    var dateCreated: Date,
    var synced: Boolean,
    var isActive: Boolean,
    var videoUri: String,
    var thumbnailUri: String
)
