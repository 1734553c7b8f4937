/*
 * Room entity mapping one video row: name, duration, creation date, sync and active flags, and URI
 * strings.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "videos", indices = [Index(value = ["videoName"], unique = true)])
data class VideoInfo(
    @ColumnInfo(name = "videoName") var name: String,
    var duration: Long,
    var dateCreated: Date,
    @ColumnInfo(name = "isSynced") var synced: Boolean,
    var isActive: Boolean,
    var videoUri: String,
    var thumbnailUri: String
) {
    /**
     * Room treats 0 as unset and generates the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
