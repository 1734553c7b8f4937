/*
 * Shows a short toast when a screenshot storage delete fails. The toast is launched through the
 * activity's lifecycle scope on the main dispatcher, so it appears on the UI thread and is dropped
 * if that scope is already cancelled.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.amplifyframework.core.Consumer
import com.amplifyframework.storage.StorageException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteCloudScreenshotFailureListener(private val activity: MainActivity): Consumer<StorageException> {
    override fun accept(it: StorageException) {
        activity.lifecycleScope.launch(Dispatchers.Main.immediate) {
            Toast.makeText(activity, "Unable to delete Screenshot, try again", Toast.LENGTH_SHORT).show()
        }
    }
}
