/*
 * Continues a cloud screenshot delete after an earlier storage removal succeeds. It marks the
 * screenshot as not synced, starts removing the file at thumbnailPath, and shows a confirmation
 * toast. DeleteCloudScreenshotQueryConsumer gets this listener and reads activity and
 * screenShotInfo from it.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.Consumer
import com.amplifyframework.storage.result.StorageRemoveResult
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels.ScreenShotInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteCloudScreenshotStorageListener(val activity: MainActivity, val screenShotInfo: ScreenShotInfo, val thumbnailPath: String): Consumer<StorageRemoveResult> {

    override fun accept(it: StorageRemoveResult) {
        activity.mainViewModel.setScreenShotSyncedStatus(screenShotInfo.name, false)

        Amplify.Storage.remove(
            thumbnailPath,
            DeleteCloudScreenshotQueryConsumer(this),
            DeleteCloudScreenshotStorageErrorConsumer
        )
        // The toast is launched before the thumbnail removal answers, so it appears even if that
        // removal later fails.
        activity.lifecycleScope.launch(Dispatchers.Main.immediate) {
            Toast.makeText(activity, "Screenshot deleted", Toast.LENGTH_SHORT).show()
        }
    }
}
