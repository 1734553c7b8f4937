package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import androidx.lifecycle.lifecycleScope
import com.amplifyframework.core.Consumer
import com.amplifyframework.storage.StorageException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Reports a failed screenshot download. The toast is posted to the activity's lifecycle scope, so
 * it is dropped once the activity is destroyed.
 */
internal class DownloadCloudScreenshotErrorConsumer(private val activity: MainActivity):
    Consumer<StorageException> {
    override fun accept(it: StorageException) {
        Timber.d("Unable to download screenshot: $it")
        activity.lifecycleScope.launch(Dispatchers.Main.immediate) {
            showDownloadFailedToast(activity)
        }
    }
}
