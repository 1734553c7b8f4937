/*
 * Handles a failed video download by logging the exception and showing a retry toast on the main
 * thread through the activity's lifecycle scope, so the toast is skipped once that scope is
 * cancelled.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.amplifyframework.core.Consumer
import com.amplifyframework.storage.StorageException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

internal class DownloadCloudVideoErrorConsumer(private val activity: MainActivity):
    Consumer<StorageException> {
    override fun accept(it: StorageException) {
        Timber.d("Unable to download video: $it")
        activity.lifecycleScope.launch(Dispatchers.Main.immediate) {
            Toast.makeText(activity,"Unable to download video, try again",
                Toast.LENGTH_SHORT).show()
        }
    }
}
