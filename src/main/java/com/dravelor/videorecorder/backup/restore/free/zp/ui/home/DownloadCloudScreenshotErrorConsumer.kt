package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import androidx.lifecycle.lifecycleScope
import android.widget.Toast
import com.amplifyframework.core.Consumer
import com.amplifyframework.storage.StorageException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Reports a failed screenshot download. The toast and the failure action are posted to the
 * activity's lifecycle scope, so both are dropped once the activity is destroyed.
 */
internal class DownloadCloudScreenshotErrorConsumer constructor(private val activity: MainActivity):
    Consumer<StorageException> {
    override fun accept(it: StorageException) {
        timber.log.Timber.d("Unable to download screenshot: $it")
        activity.lifecycleScope.launch(Dispatchers.Main.immediate) {
            Toast.makeText( activity,"Some error occurred, Unable to login",
                Toast.LENGTH_SHORT).show()
        }
        // A separate coroutine, so the failure action still runs even if showing the toast throws.
        activity.lifecycleScope.launch(Dispatchers.Main.immediate) {
            showDownloadFailedToast(activity)
        }
    }
}
