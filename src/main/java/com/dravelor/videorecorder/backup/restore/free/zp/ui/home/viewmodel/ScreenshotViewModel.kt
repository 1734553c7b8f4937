/*
 * Exposes screenshot records from ScreenShotsInfoRepository to the UI as two LiveData lists, and
 * passes write requests on to that repository. Both lists are assigned once in init, replacing the
 * empty MutableLiveData placeholders, so observers should subscribe after construction to get the
 * repository streams. Each write launches a coroutine in viewModelScope, so the call returns at
 * once and the work is cancelled if the ViewModel is cleared.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.dravelor.videorecorder.backup.restore.free.zp.data.ScreenShotsInfoRepository
import com.dravelor.videorecorder.backup.restore.free.zp.data.database.ScreenShotsInfoOperations
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels.ScreenShotInfo
import kotlinx.coroutines.launch

class ScreenshotViewModel(app: Application):
    AndroidViewModel(app), ScreenShotsInfoOperations {

    /**
     * Declared var with an empty placeholder only so that init can swap in the repository's
     * stream.
     */
    var localScreenshotList: LiveData<List<ScreenShotInfo>> = MutableLiveData()
    var cloudScreenshotList: LiveData<List<ScreenShotInfo>> = MutableLiveData()

    private val screenshotInfoRepo = ScreenShotsInfoRepository(app)

    init {
        localScreenshotList = screenshotInfoRepo.getAllLocalScreenShots()
        // Every backed-up screenshot, also those not on this device, so they can be restored.
        cloudScreenshotList =
            screenshotInfoRepo.getAllScreenShots().map { screens -> screens.filter { it.synced } }
    }

    override fun getScreenShotInfo(name: String) {
        TODO("Not yet implemented")
    }

    override fun getAllScreenShots() {
        TODO("Not yet implemented")
    }

    override fun saveScreenShotInfo(screenShotInfo: ScreenShotInfo) {
        // The caller gets no result or error back from this launch.
        viewModelScope.launch {
            screenshotInfoRepo.saveScreenShot(screenShotInfo)
        }
    }

    override fun saveScreenShotsInfo(screenShots: List<ScreenShotInfo>) {
        viewModelScope.launch {
            screenshotInfoRepo.saveScreenShots(screenShots)
        }
    }

    override fun deleteScreenShotInfo(name: String) {
        viewModelScope.launch {
            screenshotInfoRepo.deleteScreenShot(name)
        }
    }

    override fun setScreenShotSyncedStatus(name: String, isSynced: Boolean) {
        viewModelScope.launch {
            screenshotInfoRepo.setScreenShotSyncedStatus(name, isSynced)
        }
    }

    override fun setScreenShotActiveStatus(name: String, isActive: Boolean) {
        viewModelScope.launch {
            screenshotInfoRepo.setScreenShotActiveStatus(name, isActive)
        }
    }
}
