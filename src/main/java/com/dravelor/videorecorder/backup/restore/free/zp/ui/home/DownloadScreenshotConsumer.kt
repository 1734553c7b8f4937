/*
 * Completes a screenshot download: shows a toast, fetches the thumbnail if none is recorded, then
 * stores the local file URI and marks the screenshot active via the view model. The thumbnail
 * download is asynchronous and saves the same ScreenShotInfo object again on success, so that save
 * may land after the main one.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.Consumer
import com.amplifyframework.storage.result.StorageDownloadFileResult
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.LoggedInUser
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels.ScreenShotInfo
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class DownloadScreenshotConsumer(
    private val activity: MainActivity,
    private val screenShotInfo: ScreenShotInfo,
    private val screenshotOutputFile: File
) : Consumer<StorageDownloadFileResult> {
    override fun accept(value: StorageDownloadFileResult) {
        activity.lifecycleScope.launch(Dispatchers.Main.immediate) {
            Toast.makeText(activity, "Screenshot Downloaded", Toast.LENGTH_SHORT).show()
        }
        // An empty thumbnailUri means no local thumbnail yet; the remote key is the user's phone
        // number, then media/screenshots/thumbnails/, then the name plus .png.
        if (screenShotInfo.thumbnailUri == "") {
            //download thumbnail if not present
            val remotePath =
                "${LoggedInUser.user?.phoneNumber}/media/screenshots/" + "thumbnails/${screenShotInfo.name + ".png"}"
            val outputFile =
                activity.getOutputScreenshotThumbnailFile(screenShotInfo.name + ".png")
            // A null file from the activity throws here, inside accept.
            Amplify.Storage.downloadFile(remotePath, outputFile!!, {
                screenShotInfo.thumbnailUri = Uri.fromFile(outputFile).toString()
                activity.mainViewModel.saveScreenShotInfo(screenShotInfo)
                Timber.d("Screenshot downloaded-Uri: ${screenShotInfo.thumbnailUri}")
            }, { error ->
                Timber.d("Unable to download screenshot thumbnail $error")
            })
        }
        // Runs whether or not a thumbnail fetch was started or succeeded.
        screenShotInfo.uri = Uri.fromFile(screenshotOutputFile).toString()
        screenShotInfo.isActive = true
        activity.mainViewModel.saveScreenShotInfo(screenShotInfo)
        activity.lifecycleScope.launch(Dispatchers.Main.immediate) {
            downloadFinished()
        }
    }

}
