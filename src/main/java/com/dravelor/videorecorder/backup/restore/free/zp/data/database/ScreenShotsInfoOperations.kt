package com.dravelor.videorecorder.backup.restore.free.zp.data.database

import com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels.ScreenShotInfo

/**
 * An interface that define the CRUD Operations for ScreenShots Info Table.
 *
 * As we know this interface forces the classes implementing it to have the CRUD functions.
 *
 */
interface ScreenShotsInfoOperations {

    /**
     * Single-row operations pick a screenshot by its name alone.
     */
    fun deleteScreenShotInfo(name: String)

    /**
     * Returns nothing, unlike the video counterpart's lookup.
     */
    fun getAllScreenShots()

    fun getScreenShotInfo(name: String)

    fun saveScreenShotInfo(screenShotInfo: ScreenShotInfo)

    fun saveScreenShotsInfo(screenShots: List<ScreenShotInfo>)

    /**
     * Changes one flag on the named screenshot.
     */
    fun setScreenShotActiveStatus(name: String, isActive: Boolean)

    fun setScreenShotSyncedStatus(name: String, isSynced: Boolean)

}
