package com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels

import java.util.Date

/**
 * One screenshot record; both URIs are stored as plain strings.
 */
data class ScreenShotInfo(
    var name: String,
    var dateCreated: Date,
    var synced: Boolean,
    var isActive: Boolean,
    var thumbnailUri: String,
    var uri: String
)
