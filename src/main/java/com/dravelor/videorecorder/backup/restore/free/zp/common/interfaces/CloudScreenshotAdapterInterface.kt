/*
 * Callbacks for a cloud screenshot list. Delete and thumbnail download take a ScreenShotInfo, and
 * display takes a URI string. Share accepts a null ScreenShotInfo, so implementations must handle
 * that case.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.common.interfaces

import com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels.ScreenShotInfo
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.adapters.CloudScreenShotAdapter

interface CloudScreenshotAdapterInterface {
    fun updateCardCheckCloud()
    fun deleteEventCloud(screenShotInfo: ScreenShotInfo)
    fun displayScreenShot(screenShotUri: String)
    fun shareScreenshotCloud(screenShotInfo: ScreenShotInfo?)
    fun downloadThumbnail(screenShotInfo: ScreenShotInfo, holder: CloudScreenShotAdapter.CloudScreenshotHolder)
}
