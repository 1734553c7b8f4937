/*
 * Room entity mapping one screenshot row: name, creation date, sync and active flags, and URI
 * strings.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Date

/**
 * The unique name index makes inserting a second row with an existing name a conflict.
 */
@Entity(tableName = "screenshots", indices = [Index(value = ["screenShotName"], unique = true)])
data class ScreenShotInfo(
    @ColumnInfo(name = "screenShotName") var name: String,
    var dateCreated: Date,
    @ColumnInfo(name = "isSynced") var synced: Boolean,
    var isActive: Boolean,
    var thumbnailUri: String,
    var uri: String
) {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
