/*
 * Callbacks for a local screenshot list. Delete takes a ScreenShotInfo, and display takes a URI
 * string. Share and upload both accept a null ScreenShotInfo, so implementations must check for
 * it. Upload also gets the row's LocalScreenShotHolder.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.common.interfaces

import com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels.ScreenShotInfo
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.adapters.LocalScreenShotAdapter

interface LocalScreenshotAdapterInterface {
    fun updateCardCheckLocal()
    fun deleteEventLocal(screenShotInfo: ScreenShotInfo)
    fun displayScreenShot(screenShotUri: String)
    fun shareScreenshotLocal(screenShotInfo: ScreenShotInfo?)
    fun uploadScreenshotOnCloud(screenShotInfo: ScreenShotInfo?, holder: LocalScreenShotAdapter.LocalScreenShotHolder)
}
