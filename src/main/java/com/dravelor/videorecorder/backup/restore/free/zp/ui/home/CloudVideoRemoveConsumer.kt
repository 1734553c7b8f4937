/*
 * Handles a successful video removal from Amplify storage by starting removal of the matching
 * thumbnail, clearing the video's synced flag in the view model and showing a confirmation toast.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import androidx.lifecycle.lifecycleScope
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.Consumer
import com.amplifyframework.storage.result.StorageRemoveResult
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels.VideoInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CloudVideoRemoveConsumer(
    val activity: MainActivity,
    private val thumbnailPath: String,
    val videoInfo: VideoInfo
) :
    Consumer<StorageRemoveResult> {
    override fun accept(value: StorageRemoveResult) {
        // Thumbnail removal runs asynchronously; the next lines do not wait for its outcome.
        Amplify.Storage.remove(
            thumbnailPath,
            DeleteCloudVideoQueryConsumer(this),
            DeleteCloudVideoStorageErrorConsumer
        )
        activity.mainViewModel.setVideoSyncedStatus(videoInfo.name, false)
        activity.lifecycleScope.launch(Dispatchers.Main.immediate) {
            // The label is needed because inside launch this is the coroutine scope, not the
            // consumer.
            DeleteCloudVideoToast(this@CloudVideoRemoveConsumer).show()
        }
    }
}
