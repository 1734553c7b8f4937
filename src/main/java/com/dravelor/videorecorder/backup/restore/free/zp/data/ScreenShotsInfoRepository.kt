/*
 * Gives callers one object over the screenshots DAO. It gets the DAO once, at construction, from
 * the database built for the Application, and then forwards each call unchanged. Observable reads
 * return Room's LiveData directly, while the list snapshot, the lookup and the writes are suspend
 * functions that must be called from a coroutine. deleteScreenShot removes the row.
 * setScreenShotActiveStatus only changes isActive, which hides the row from the local and cloud
 * lists but keeps it in getAllScreenShots.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.data

import android.app.Application
import androidx.lifecycle.LiveData
import com.dravelor.videorecorder.backup.restore.free.zp.data.database.ScreenRecorderInfoDatabase
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels.ScreenShotInfo

class ScreenShotsInfoRepository(app: Application) {

    /**
     * Set once in init and shared by every method.
     */
    private val screenShotInfoDAO: ScreenShotInfoDAO

    init {
        val database = ScreenRecorderInfoDatabase.getDatabase(app)
        screenShotInfoDAO = database.getScreenShotInfoDao()
    }


    fun getAllScreenShots(): LiveData<List<ScreenShotInfo>> {
        return screenShotInfoDAO.allScreenShots
    }

    fun getLocalScreenshotsCount(): LiveData<Int> {
        return screenShotInfoDAO.getLocalScreenshotsCount()
    }

    fun getCloudScreenshotsCount(): LiveData<Int> {
        return screenShotInfoDAO.getCloudScreenshotsCount()
    }


    fun getAllLocalScreenShots(): LiveData<List<ScreenShotInfo>> {
        return screenShotInfoDAO.getAllLocalScreenShots()
    }

    fun getAllCloudScreenShots(): LiveData<List<ScreenShotInfo>> {
        return screenShotInfoDAO.getAllCloudScreenShots()
    }

    /**
     * Returns oldest first, the reverse of getAllScreenShots.
     */
    suspend fun getAllScreenShotsWithoutLiveData(): List<ScreenShotInfo> {
        return screenShotInfoDAO.allScreenShotsWithoutLiveData
    }


    suspend fun getScreenShotInfo(name: String): ScreenShotInfo {
        return screenShotInfoDAO.getScreenShot(name)
    }

    suspend fun saveScreenShot(screenShotInfo: ScreenShotInfo) {
        screenShotInfoDAO.saveScreenShot(screenShotInfo)
    }

    suspend fun saveScreenShots(screenShotsInfo: List<ScreenShotInfo>) {
        screenShotInfoDAO.saveScreenShots(screenShotsInfo)
    }

    suspend fun deleteScreenShot(name: String) {
        screenShotInfoDAO.deleteScreenShot(name)
    }

    /**
     * A name that matches no row updates zero rows and raises no error.
     */
    suspend fun setScreenShotActiveStatus(name: String, isActive: Boolean) {
        screenShotInfoDAO.updateScreenShotActiveStatus(name, isActive)
    }

    suspend fun setScreenShotSyncedStatus(name: String, isSynced: Boolean) {
        screenShotInfoDAO.updateScreenShotSyncedStatus(name, isSynced)
    }
}
